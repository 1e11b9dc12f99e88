package com.zenlabex.rsrandom;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.media.SoundPool;
import android.os.AsyncTask;
import android.os.Handler;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TableRow;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import c.a.a.a.k;
import c.a.a.a.o;
import app.ui.BillingFlowClickListener;
import com.google.android.material.snackbar.Snackbar;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Random;

public class MainTsActivity extends AppCompatActivity {
    // finds the wheel sector holding the angle and stores the angle's distance to the sector bounds
    public static int sectorAt(MainTsActivity activity, float angle) {
        int sectorCount = activity.segmentCount;
        int sectorIndex = 0;
        // This is half of one sector's width. With 8 segments it is 22.5, so sector 1 spans 22.5
        // to 67.5.
        float sectorSize = (360f / sectorCount) / 2.0f;
        // segmentCount * 2 half-widths is always 360, so this threshold is 359 for any positive
        // segmentCount.
        float danger = (activity.segmentCount * 2) * sectorSize - 1.0f;
        // Angles outside the two ranges near 0 and 360 are matched against sectors 1 to
        // segmentCount-1. An angle that matches none leaves the method returning 0 with both
        // fields unchanged.
        if ((!(angle >= danger) || !(angle < 360.0f)) && (!(angle >= 0.0f) || !(angle < 1.0f * sectorSize))) {
            int startDeg = 1;
            int endDeg = 3;
            for (int i = 1; i < activity.segmentCount; i++) {
                float startDegF = startDeg * sectorSize;
                float endDegF = endDeg * sectorSize;
                // With 8 segments, an angle of 30 gives sector 1, density 7.5 and offsetBeforeEnd
                // 37.5.
                if (angle >= startDegF && angle < endDegF) {
                    sectorIndex = i;
                    activity.density = angle - startDegF;
                    activity.offsetBeforeEnd = endDegF - angle;
                    break;
                }
                startDeg += 2;
                endDeg += 2;
            }
        } else {
            if (angle >= danger && angle < 360.0f) {
                activity.density = angle - sectorSize;
                activity.density = sectorSize * 2.0f;
            } else if (angle >= 0.0f && angle < 1.0f * sectorSize) {
                activity.offsetBeforeEnd = sectorSize - angle;
                activity.density = sectorSize * 2.0f;
            }
            activity.density -= activity.offsetBeforeEnd;
        }
        return sectorIndex;
    }

    /**
     * Builds the purchase dialog from billingSkus and historyItems and shows it. It does nothing
     * once billing is stopped. isDeveloper must be non-null, since it is unboxed.
     */
    public static void showBillingDialog(MainTsActivity activity) {
        Log.d("log", "billingDialogCreateNEW");
        if (activity.isBillingStopped()) {
            activity.logConnectionStopped();
            return;
        }
        activity.billingDialog = new Dialog(activity, R.style.TsDialog);
        activity.billingDialog.setContentView(R.layout.ts_app_dialog);

        FrameLayout fl = activity.billingDialog.findViewById(R.id.containerFL);

        activity.styleDialog(activity.billingDialog, "", "big", "premium");


        // The SKU rows are added to containerBillingLL in billingSkus order. Each row is tagged
        // with its SKU string so that product data can be matched to it below.
        View iv = activity.inflater.inflate(R.layout.ts_billing4, null);
        fl.addView(iv);


        // developer mode gives access to history button
        if (activity.isDeveloper) {
            activity.billingDialog.findViewById(R.id.historyIB).setVisibility(View.VISIBLE);
        }


        int noPremiumTintText = activity.textColor;
        int premiumTintActive = activity.accentColor2;
        int tint = (activity.isPremium) ? premiumTintActive : noPremiumTintText;


        ((TextView) fl.findViewById(R.id.premResultTV)).setText(activity.lastAction);
        ((TextView) fl.findViewById(R.id.premResultTV)).setTextColor(tint);
        ((ImageView) fl.findViewById(R.id.premIconIV)).setImageTintList(ColorStateList.valueOf(tint));

        LinearLayout ll = (LinearLayout) fl.findViewById(R.id.containerBillingLL);


        for (int i = 0; i < activity.billingSkus.length; i++) {
            View view = activity.inflater.inflate(R.layout.ts_billing4_item, null);
            view.setTag(activity.billingSkus[i]);
            ll.addView(view);
        }


        // Each item's id must match a billingSkus tag; otherwise findViewWithTag returns null and
        // the row access below fails. The id must also name a string resource, because
        // getIdentifier returns 0 for an unknown name and getString(0) throws.
        for (o p : activity.historyItems) {
            FrameLayout inv = ll.findViewWithTag(p.a());

            // localized product name

            int resId = activity.getResources().getIdentifier(p.a(), "string", activity.getPackageName());
            String prodId = activity.getString(resId);

            // local title text
            String titleTV = activity.getResources().getString(R.string.premium_en) + " - ";
            String prodTitle = titleTV + (prodId.toUpperCase());

            ((TextView) inv.findViewWithTag("title")).setText(prodTitle);


            // item content + tags
            TextView v = ((TextView) inv.findViewById(R.id.buyTV));
            v.setBackgroundTintList(ColorStateList.valueOf(activity.accentColor3));

            // label content
            String itemCardText = prodId + "\n" + p.b.optString("price");
            v.setText(itemCardText);


            // A product title may carry a status after " / ". NOT AVAILABLE dims the row and
            // retags the buy button. NOT VISIBLE hides the row. DEVELOPER hides it unless
            // developer mode is on. Any other status is only displayed.
            String[] description = p.b.optString("title").split(" / ");
            if (description.length > 1) {
                String dtag = description[1];
                TextView flag = ((TextView) inv.findViewById(R.id.enableStatusTV));
                flag.setVisibility(View.VISIBLE);
                flag.setText(dtag);

                if (dtag.equals("NOT AVAILABLE")) {
                    flag.setAlpha(0.4f);
                    v.setTag("NOT AVAILABLE");

                    inv.findViewById(R.id.itemLL).setAlpha(0.3f);
                } else if (dtag.equals("NOT VISIBLE")) {
                    inv.setVisibility(View.GONE);
                } else if (dtag.equals("DEVELOPER")) {
                    if (!activity.isDeveloper) {
                        inv.setVisibility(View.GONE);
                    }
                }

            }

            // For premium users every row is marked unavailable. The loop then skips the
            // description badge and the click listener, so no purchase flow is attached.
            if (activity.isPremium) {
                TextView flag = ((TextView) inv.findViewById(R.id.enableStatusTV));
                flag.setVisibility(View.VISIBLE);
                flag.setText("NOT AVAILABLE");
                flag.setAlpha(0.4f);

                v.setTag("ACTIVE PREMIUM");

                inv.findViewById(R.id.itemLL).setAlpha(0.3f);
                continue;
            }


            // The part before " / " becomes the description hint. A second part replaces the title
            // status in the same enableStatusTV badge: HIT is tinted green, SALE red, anything
            // else accentColor3.
            description = p.b.optString("description").split(" / ");
            ((TextView) inv.findViewWithTag("description")).setHint(description[0]);
            if (description.length > 1) {
                String desc = description[1];
                TextView flag = ((TextView) inv.findViewById(R.id.enableStatusTV));
                flag.setVisibility(View.VISIBLE);
                flag.setText(desc);
                int tint2 = activity.accentColor3;
                if (desc.equals("HIT")) tint2 = 0xff00ff00;
                if (desc.equals("SALE")) tint2 = 0xffff0000;
                flag.setBackgroundTintList(ColorStateList.valueOf(tint2));
            }


            // Rows hidden by their title status still get this listener; only premium users skip
            // it.
            v.setOnClickListener(new BillingFlowClickListener(activity, p));

        }


        // The benefit grid is filled by fixed child positions, so reordering cells in
        // ts_premium_benefits breaks this. Cells 1, 4 and 7 get the accent tint. Rows start at 9,
        // 12, 15, 18 and 21: an icon number in the first cell and a value in the next one.
        // benefitIcons and benefitValues need at least 5 entries each.
        if (activity.isPremium) {
            ll.setVisibility(View.GONE);


            LinearLayout premContainer = activity.billingDialog.findViewById(R.id.resultContainerLL);
            activity.inflater.inflate(R.layout.ts_premium_benefits, premContainer, true);

            GridLayout gl = activity.billingDialog.findViewById(R.id.gl);

            gl.getChildAt(1).setBackgroundTintList(ColorStateList.valueOf(activity.accentColor3));
            gl.getChildAt(4).setBackgroundTintList(ColorStateList.valueOf(activity.accentColor3));
            gl.getChildAt(7).setBackgroundTintList(ColorStateList.valueOf(activity.accentColor3));


            TextView v = (TextView) gl.getChildAt(9);
            v.setText(Integer.toString(activity.benefitIcons[0]));
            TextView v2 = (TextView) gl.getChildAt(10);
            v2.setText(Integer.toString((activity.benefitValues[0])));
            v2.setBackgroundTintList(ColorStateList.valueOf(activity.accentColor3));

            v = (TextView) gl.getChildAt(12);
            v.setText(Integer.toString(activity.benefitIcons[1]));
            v2 = (TextView) gl.getChildAt(13);
            v2.setText(Integer.toString((activity.benefitValues[1])));
            v2.setBackgroundTintList(ColorStateList.valueOf(activity.accentColor3));


            v = (TextView) gl.getChildAt(15);
            v.setText(Integer.toString(activity.benefitIcons[2]));
            v2 = (TextView) gl.getChildAt(16);
            v2.setText(Integer.toString((activity.benefitValues[2])));
            v2.setBackgroundTintList(ColorStateList.valueOf(activity.accentColor3));


            v = (TextView) gl.getChildAt(18);
            v.setText(Integer.toString(activity.benefitIcons[3]));
            v2 = (TextView) gl.getChildAt(19);
            v2.setText(Integer.toString((activity.benefitValues[3])));
            v2.setBackgroundTintList(ColorStateList.valueOf(activity.accentColor3));


            v = (TextView) gl.getChildAt(21);
            v.setText(Integer.toString(activity.benefitIcons[4]));
            v2 = (TextView) gl.getChildAt(22);
            v2.setText(Integer.toString((activity.benefitValues[4])));
            v2.setBackgroundTintList(ColorStateList.valueOf(activity.accentColor3));


        }

        // The dialog is shown before the loading dialog is hidden, so something stays on screen in
        // between.
        activity.billingDialog.show();
        activity.hideLoadingDialog();
    }
    /**
     * Unlike showBillingDialog, this only creates and styles billingDialog; it adds no content and
     * does not show it. startBillingSetup is called with "dialog". The log text is the same as in
     * showBillingDialog, so the two calls cannot be told apart in the log.
     */
    public static void showPremiumDialog(MainTsActivity activity) {
        Log.d("log", "billingDialogCreateNEW");
        if (activity.isBillingStopped()) {
            activity.logConnectionStopped();
            return;
        }

        activity.billingDialog = new Dialog(activity, R.style.TsDialog);
        activity.billingDialog.setContentView(R.layout.ts_app_dialog);
        activity.styleDialog(activity.billingDialog, "", "big", "premium");

        activity.startBillingSetup("dialog");
    }


    /**
     * doInBackground does nothing. The only effect is applyTheme, which runs in onPreExecute on
     * the UI thread before the empty background step.
     */
    public class PreloadTask extends AsyncTask<Void, Void, Void> {
        @Override
        public Void doInBackground(Void... params) {
            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            applyTheme(
                    MainTsActivity.this
            );
        }
    }

    /**
     * This is the same as PreloadTask: only applyTheme in onPreExecute does any work.
     */
    public class RefreshTask extends AsyncTask<Void, Void, Void> {
        @Override
        public Void doInBackground(Void... params) {
            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);

        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            applyTheme(
                    MainTsActivity.this
            );
        }
    }

    public static long timestamp;
    public static Boolean debugFlag = false;
    public static String mode = "number";
    public int value1;
    public TextView textView1;
    public TextView textView2;
    /**
     * This is written by sectorAt: the angle's distance from the start of its sector.
     */
    public float density;
    public FrameLayout frameLayout1;
    /**
     * This is written by sectorAt: the distance from the angle to the end of its sector.
     */
    public float offsetBeforeEnd;
    public FrameLayout frameLayout2;
    public FrameLayout frameLayout3;
    public FrameLayout frameLayout4;
    public FrameLayout frameLayout5;
    public FrameLayout frameLayout6;
    public FrameLayout frameLayout7;
    public FrameLayout frameLayout8;
    public Display display;
    public ProgressBar progressBar1;
    public FrameLayout frameLayout9;
    public Point point;
    public ProgressBar progressBar2;
    public FrameLayout frameLayout10;
    public int value2;
    public ProgressBar progressBar3;
    public FrameLayout frameLayout11;
    public String text1;
    public LayoutInflater inflater;
    public ProgressBar progressBar4;
    public ImageView imageView1;
    public FrameLayout frameLayout12;
    public TableRow tableRow;
    public String[] textArray1;
    public ImageView imageView2;
    public ImageView imageView3;
    public CoordinatorLayout coordinatorLayout;
    public ImageView imageView4;
    public ImageView imageView5;
    public ConstraintLayout constraintLayout;
    public ImageView imageView6;
    public ImageView imageView7;
    public EditText editText1;
    public String text2;
    public ImageView imageView8;
    public FrameLayout frameLayout13;
    public ImageView imageView9;
    public LinearLayout linearLayout1;
    public TextView textView3;
    public TextView textView4;
    public TextView textView5;
    public TextView textView6;
    public String text3;
    public Button button;
    public FrameLayout frameLayout14;
    public FrameLayout frameLayout15;
    public ImageView imageView10;
    public ImageView imageView11;
    public ImageButton imageButton1;
    public FrameLayout frameLayout16;
    public ImageButton imageButton2;
    public TextView textView7;
    public int value3;
    public TextView textView8;
    public int value4;
    public FrameLayout frameLayout17;
    public int value5;
    public FrameLayout frameLayout18;
    public int value6;
    public int value7;
    public TextView textView9;
    public int value8;
    public FrameLayout frameLayout19;
    public int value9;
    public EditText editText2;
    public int value10;
    public FrameLayout frameLayout20;
    public int value11;
    public LinearLayout linearLayout2;
    public int value12;
    public LinearLayout linearLayout3;
    public int value13;
    public FrameLayout frameLayout21;
    public int value14;
    public CheckBox checkBox1;
    public FrameLayout frameLayout22;
    public Animation animation1;
    public CheckBox checkBox2;
    public CheckBox checkBox3;
    public CheckBox checkBox4;
    public CheckBox checkBox5;
    public TextView textView10;
    public TextView textView11;
    public LinearLayout linearLayout4;
    public TextView textView12;
    public ImageView imageView12;
    public ImageView imageView13;
    public c.b.b.a.a.f0.b_2 adInstance1;
    public ImageView imageView14;
    public ImageView imageView15;
    public c.b.b.a.a.a0.a_2 adInstance2;
    public FrameLayout frameLayout23;
    public FrameLayout frameLayout24;
    public float floatValue1;
    public int value15;
    public ImageView imageView16;
    public String text4 = "";
    public String text5 = "";
    public Boolean flag1;
    public Boolean isDeveloper;
    public Snackbar snackbar;
    public String text6;
    public Handler handler;
    public float floatValue2;
    public float floatValue3;
    public int value16;
    /**
     * sectorAt divides 360 by this, so it must be positive. With 0 the float division gives
     * infinity and every angle maps to sector 0.
     */
    public int segmentCount;
    /**
     * When true, purchase rows are disabled and the benefit grid is shown instead of the SKU list.
     */
    public boolean isPremium;
    public String lastAction;
    public int value17;
    public Bitmap bitmap1;
    public String[] textArray2;
    public String[] textArray3;
    public String[] textArray4;
    public Date date;
    public SoundPool soundPool;
    public int value18;
    public Animation animation2;
    public Animation animation3;
    public Animation animation4;
    public Animation animation5;
    public Animation animation6;
    public Animation animation7;
    public Animation animation8;
    public Animation animation9;
    public Animation animation10;
    public Animation animation11;
    public Animation animation12;
    public Animation animation13;
    public Animation animation14;
    public Animation animation15;
    public Animation animation16;
    public Animation animation17;
    public Animation animation18;
    public Animation animation19;
    public Animation animation20;
    public Menu optionsMenu;
    public Boolean flag2;
    public Boolean flag3;
    public Boolean flag4;
    public String text7;
    public int value19;
    public Boolean flag5;
    public Boolean flag6;
    public String text8;
    public String text9;
    public String text10;
    public String text11;
    public Boolean flag7;
    public Boolean flag8;
    public String text12;
    public int accentColor2;
    public int accentColor3;
    public int value20;
    public String text13;
    public Boolean flag9;
    public int value21;
    public int value22;
    public int value23;
    public int value24;
    public int value25;
    public int value26;
    public Random random;
    public String text14;
    public int value27;
    public int value28;
    public int value29;
    public String text15;
    public String text16;
    public int[] intArray1;
    public String text17;
    public ArrayList list1;
    public ArrayList list2;
    public int value30;
    public int value31;
    public int value32;
    public LinearLayout linearLayout5;
    public String text18;
    public Dialog dialog1;
    public Dialog dialog2;
    public Dialog dialog3;
    public Dialog billingDialog;
    public Dialog dialog4;
    public Dialog dialog5;
    public Boolean flag10;
    public String text19;
    public ArrayList list3;
    public ArrayList list4;
    public int value33;
    public int[] intArray2;
    public int[] benefitIcons;
    public int[] benefitValues;
    public int value34;
    public int value35;
    public int value36;
    public float floatValue4;
    public int value37;
    public View view;
    public ImageView imageView17;
    public TextView textView13;
    public TextView textView14;
    public EditText editText3;
    public SharedPreferences prefsSaveData;
    public SharedPreferences.Editor prefsEditorSaveData;
    public File cachefile;
    public Boolean flag11;
    public Boolean flag12;
    public String text20;
    public int value38;
    public int value39;
    public String text21;
    public String text22;
    public Bitmap bitmap2;
    public Bitmap bitmap3;
    public Bitmap bitmap4;
    public Bitmap bitmap5;
    public Bitmap bitmap6;
    public int textColor;
    public int value40;
    public int value41;
    public int value42;
    public int value43;
    public int value44;
    public int value45;
    public c.a.a.a.c_2 billingClient;
    public String text23;
    /**
     * Products shown in the billing dialog; each id must match an entry in billingSkus.
     */
    public List<o> historyItems;
    public List<k> historyEntries;
    public c.a.a.a.j billingResponse1;
    public c.a.a.a.j billingResponse2;
    /**
     * Sets the order of rows in the billing dialog and the tags used to find them.
     */
    public String[] billingSkus;
    public SeekBar.OnSeekBarChangeListener seekBarChangeListener;
    public View.OnTouchListener touchListener1;
    public View.OnTouchListener touchListener2;
    public Animation.AnimationListener animationListener1;
    public Animation.AnimationListener animationListener2;
}
