package com.zenlabex.rsrandom;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.StrictMode;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import app.util.DiceHelper;
import app.ui.AcknowledgeClickListener;
import app.ui.AcknowledgeListener;
import app.ui.BillingFlowClickListener;
import app.ui.BillingSetupListener;
import app.ui.CancelDialogListener;
import app.ui.DismissDialogListener;
import app.ui.ProgressAnimationListener;
import app.ui.PurchaseClickListener;
import app.ui.PurchaseHistoryListener2;
import app.ui.PurchaseHistoryListener;
import app.ui.PurchaseUpdateListener;
import app.ui.RouletteAnimListener;
import app.ui.RouletteSpinListener;
import app.ui.SaveItemListener;
import app.ui.StoreLinkClickListener;
import app.ui.StoreRedirectListener;
import app.ui.TextColorListener;
import app.ui.ToggleLayoutClickListener;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.widget.ImageViewCompat;
import c.a.a.a.a0;
import c.a.a.a.c_2;
import c.a.a.a.d_2;
import c.a.a.a.f0;
import c.a.a.a.g;
import c.a.a.a.h;
import c.a.a.a.k0;
import c.a.a.a.k;
import c.a.a.a.o;
import c.a.a.a.x;
import c.a.a.a.y;
import org.jsoup.Connection;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import c.b.b.a.a.f;
import c.b.b.a.a.l;
import c.b.b.a.e.a.u80;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.snackbar.SnackbarContentLayout;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.concurrent.ExecutorService;

public class MainTsActivity extends AppCompatActivity {

    // finds the wheel sector holding the angle and stores the angle's distance to the sector bounds
    public static int sectorAt(MainTsActivity activity, float angle) {
        int sectorCount = activity.segmentCount;
        int sectorIndex = 0;
        // This is half of one sector's width. With 8 segments it is 22.5, so sector 1 spans 22.5
        // to 67.5.
        float halfSector = (360f / sectorCount) / 2.0f;
        // Sector 0 wraps round 0: it starts one half-width below 360, at 337.5 with 8 segments.
        float sectorZeroStart = (activity.segmentCount * 2 - 1) * halfSector;
        // Angles outside the two ranges near 0 and 360 are matched against sectors 1 to
        // segmentCount-1. An angle outside 0 to 360 matches none and leaves the method returning
        // 0 with both fields unchanged.
        if ((!(angle >= sectorZeroStart) || !(angle < 360.0f)) && (!(angle >= 0.0f) || !(angle < 1.0f * halfSector))) {
            int startMultiple = 1;
            int endMultiple = 3;
            for (int i = 1; i < activity.segmentCount; i++) {
                float startDegF = startMultiple * halfSector;
                float endDegF = endMultiple * halfSector;
                // With 8 segments, an angle of 30 gives sector 1, offsetAfterStart 7.5 and offsetBeforeEnd
                // 37.5.
                if (angle >= startDegF && angle < endDegF) {
                    sectorIndex = i;
                    activity.offsetAfterStart = angle - startDegF;
                    activity.offsetBeforeEnd = endDegF - angle;
                    break;
                }
                startMultiple += 2;
                endMultiple += 2;
            }
        } else {
            if (angle >= sectorZeroStart && angle < 360.0f) {
                activity.offsetBeforeEnd = 360.0f + halfSector - angle;
                activity.offsetAfterStart = halfSector * 2.0f;
            } else if (angle >= 0.0f && angle < 1.0f * halfSector) {
                activity.offsetBeforeEnd = halfSector - angle;
                activity.offsetAfterStart = halfSector * 2.0f;
            }
            activity.offsetAfterStart -= activity.offsetBeforeEnd;
        }
        return sectorIndex;
    }

    /**
     * Builds the purchase dialog from billingSkus and skuDetailsList and shows it. It does nothing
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
        int premiumTintActive = activity.appAccentColor;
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
        for (o skuDetails : activity.skuDetailsList) {
            FrameLayout skuRow = ll.findViewWithTag(skuDetails.a());

            // localized product name

            int resId = activity.getResources().getIdentifier(skuDetails.a(), "string", activity.getPackageName());
            String productName = activity.getString(resId);

            // local title text
            String titlePrefix = activity.getResources().getString(R.string.premium_en) + " - ";
            String prodTitle = titlePrefix + (productName.toUpperCase());

            ((TextView) skuRow.findViewWithTag("title")).setText(prodTitle);


            // item content + tags
            TextView buyButton = ((TextView) skuRow.findViewById(R.id.buyTV));
            buyButton.setBackgroundTintList(ColorStateList.valueOf(activity.themedAccentColor));

            // label content
            String itemCardText = productName + "\n" + skuDetails.b.optString("price");
            buyButton.setText(itemCardText);


            // A product title may carry a status after " / ". NOT AVAILABLE dims the row and
            // retags the buy button. NOT VISIBLE hides the row. DEVELOPER hides it unless
            // developer mode is on. Any other status is only displayed.
            String[] description = skuDetails.b.optString("title").split(" / ");
            if (description.length > 1) {
                String titleStatus = description[1];
                TextView statusBadge = ((TextView) skuRow.findViewById(R.id.enableStatusTV));
                statusBadge.setVisibility(View.VISIBLE);
                statusBadge.setText(titleStatus);

                if (titleStatus.equals("NOT AVAILABLE")) {
                    statusBadge.setAlpha(0.4f);
                    buyButton.setTag("NOT AVAILABLE");

                    skuRow.findViewById(R.id.itemLL).setAlpha(0.3f);
                } else if (titleStatus.equals("NOT VISIBLE")) {
                    skuRow.setVisibility(View.GONE);
                } else if (titleStatus.equals("DEVELOPER")) {
                    if (!activity.isDeveloper) {
                        skuRow.setVisibility(View.GONE);
                    }
                }

            }

            // For premium users every row is marked unavailable. The loop then skips the
            // description badge and the click listener, so no purchase flow is attached.
            if (activity.isPremium) {
                TextView statusBadge = ((TextView) skuRow.findViewById(R.id.enableStatusTV));
                statusBadge.setVisibility(View.VISIBLE);
                statusBadge.setText("NOT AVAILABLE");
                statusBadge.setAlpha(0.4f);

                buyButton.setTag("ACTIVE PREMIUM");

                skuRow.findViewById(R.id.itemLL).setAlpha(0.3f);
                continue;
            }


            // The part before " / " becomes the description hint. A second part replaces the title
            // status in the same enableStatusTV badge: HIT is tinted green, SALE red, anything
            // else themedAccentColor.
            description = skuDetails.b.optString("description").split(" / ");
            ((TextView) skuRow.findViewWithTag("description")).setHint(description[0]);
            if (description.length > 1) {
                String desc = description[1];
                TextView statusBadge = ((TextView) skuRow.findViewById(R.id.enableStatusTV));
                statusBadge.setVisibility(View.VISIBLE);
                statusBadge.setText(desc);
                int tint2 = activity.themedAccentColor;
                if (desc.equals("HIT")) tint2 = 0xff00ff00;
                if (desc.equals("SALE")) tint2 = 0xffff0000;
                statusBadge.setBackgroundTintList(ColorStateList.valueOf(tint2));
            }


            // Rows hidden by their title status still get this listener; only premium users skip
            // it.
            buyButton.setOnClickListener(new BillingFlowClickListener(activity, skuDetails));

        }


        // The benefit grid is filled by fixed child positions, so reordering cells in
        // ts_premium_benefits breaks this. Cells 1, 4 and 7 get the accent tint. Rows start at 9,
        // 12, 15, 18 and 21: an icon number in the first cell and a value in the next one.
        // freeCountLimits and premiumCountLimits need at least 5 entries each.
        if (activity.isPremium) {
            ll.setVisibility(View.GONE);


            LinearLayout premContainer = activity.billingDialog.findViewById(R.id.resultContainerLL);
            activity.inflater.inflate(R.layout.ts_premium_benefits, premContainer, true);

            GridLayout gl = activity.billingDialog.findViewById(R.id.gl);

            gl.getChildAt(1).setBackgroundTintList(ColorStateList.valueOf(activity.themedAccentColor));
            gl.getChildAt(4).setBackgroundTintList(ColorStateList.valueOf(activity.themedAccentColor));
            gl.getChildAt(7).setBackgroundTintList(ColorStateList.valueOf(activity.themedAccentColor));


            TextView freeCell = (TextView) gl.getChildAt(9);
            freeCell.setText(Integer.toString(activity.freeCountLimits[0]));
            TextView premiumCell = (TextView) gl.getChildAt(10);
            premiumCell.setText(Integer.toString((activity.premiumCountLimits[0])));
            premiumCell.setBackgroundTintList(ColorStateList.valueOf(activity.themedAccentColor));

            freeCell = (TextView) gl.getChildAt(12);
            freeCell.setText(Integer.toString(activity.freeCountLimits[1]));
            premiumCell = (TextView) gl.getChildAt(13);
            premiumCell.setText(Integer.toString((activity.premiumCountLimits[1])));
            premiumCell.setBackgroundTintList(ColorStateList.valueOf(activity.themedAccentColor));


            freeCell = (TextView) gl.getChildAt(15);
            freeCell.setText(Integer.toString(activity.freeCountLimits[2]));
            premiumCell = (TextView) gl.getChildAt(16);
            premiumCell.setText(Integer.toString((activity.premiumCountLimits[2])));
            premiumCell.setBackgroundTintList(ColorStateList.valueOf(activity.themedAccentColor));


            freeCell = (TextView) gl.getChildAt(18);
            freeCell.setText(Integer.toString(activity.freeCountLimits[3]));
            premiumCell = (TextView) gl.getChildAt(19);
            premiumCell.setText(Integer.toString((activity.premiumCountLimits[3])));
            premiumCell.setBackgroundTintList(ColorStateList.valueOf(activity.themedAccentColor));


            freeCell = (TextView) gl.getChildAt(21);
            freeCell.setText(Integer.toString(activity.freeCountLimits[4]));
            premiumCell = (TextView) gl.getChildAt(22);
            premiumCell.setText(Integer.toString((activity.premiumCountLimits[4])));
            premiumCell.setBackgroundTintList(ColorStateList.valueOf(activity.themedAccentColor));


        }

        // The dialog is shown before the loading dialog is hidden, so something stays on screen in
        // between.
        activity.billingDialog.show();
        activity.hideLoadingDialog();
    }
    /**
     * Unlike showBillingDialog, this only creates and styles billingDialog; it adds no content and
     * does not show it. connectBilling is called with "dialog". The log text is the same as in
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
        activity.purchaseProgressLayout = activity.billingDialog.findViewById(R.id.loadingDialogFL);
        activity.styleDialog(activity.billingDialog, "", "big", "premium");

        activity.connectBilling("dialog");
    }


    /**
     * doInBackground does nothing. The only effect is openLoadingDialog, which runs in onPreExecute on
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
            openLoadingDialog(
                    MainTsActivity.this
            );
        }
    }

    /**
     * This is the same as PreloadTask: only openLoadingDialog in onPreExecute does any work.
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
            openLoadingDialog(
                    MainTsActivity.this
            );
        }
    }

    public static long timestamp;
    public static Boolean themeRestartPending = false;
    public static String mode = "number";
    public int value1;
    public TextView textView1;
    public TextView textView2;
    /**
     * This is written by sectorAt: the angle's distance from the start of its sector.
     */
    public float offsetAfterStart;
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
    public Boolean isDeveloper = false;
    public Snackbar snackbar = null;
    public String text6;
    public Handler handler = null;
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
    public Date date = null;
    public SoundPool soundPool = null;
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
    public Menu optionsMenu = null;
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
    public int appAccentColor;
    public int themedAccentColor;
    public int value20;
    public String text13;
    public Boolean flag9;
    public int value21;
    public int value22;
    public int value23;
    public int value24;
    public int value25;
    public int value26;
    public Random random = null;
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
    public c.a.a.a.c_2 billingClient = null;
    public String text23;
    /**
     * Products shown in the billing dialog; each id must match an entry in billingSkus.
     */
    public List<o> skuDetailsList;
    public List<k> historyEntries;
    public c.a.a.a.j billingResponse1;
    public c.a.a.a.j billingResponse2;
    public SeekBar.OnSeekBarChangeListener seekBarChangeListener;
    public View.OnTouchListener touchListener1;
    public View.OnTouchListener touchListener2;
    public Animation.AnimationListener animationListener1;
    public Animation.AnimationListener animationListener2;
    public FrameLayout adContainer;
    public ImageView imageView;
    public TextView titleTextView;
    public TextView statusText = null;
    public LinearLayout bgLinearLayout;
    public int lockErrorSoundId;
    public LinearLayout panelLayout;
    public Boolean debugMode = false;
    public int historyLimit = 0;
    public Bitmap shareBitmap;
    public String[] imageNames;
    public Date lastDate;
    public int backgroundColor;
    public String fullText;
    public String revealedResults = "";
    public ArrayList itemList;
    public Dialog settingsDialog = null;
    public View historyItemView;
    public TextView hintTextView;
    public SharedPreferences prefs = null;//файл сохранений SharedPreferences
    public SharedPreferences.Editor prefsEditor = null;//редактор сохранений SharedPreferences
    public String adState = "null";
    public int adCounter = 0;
    public String adUnitId;
    public String billingResult;

    //метод отображения окна покупок
    public static void showBillingDialog2(final MainTsActivity activity)
    {
        // While billing is stopped, the dialog is neither shown nor refilled, and the loading
        // dialog is not hidden here.
        if(activity.isBillingStopped()) activity.logConnectionStopped();
        else
        {
            FrameLayout containerFL = activity.billingDialog.findViewById(R.id.containerFL);
            if (activity.billingDialog != null && !activity.billingDialog.isShowing()) activity.billingDialog.show();
            else if(activity.billingDialog != null && activity.billingDialog.isShowing()) containerFL.removeAllViews();
            // If the dialog was already showing, the old content is removed first, so a refresh
            // replaces the layout instead of stacking a second copy.
            containerFL.addView(activity.inflater.inflate(R.layout.ts_billing4, null));//наполнение диалога содержимым по умолчанию
            if(activity.isDeveloper) activity.billingDialog.findViewById(R.id.historyIB).setVisibility(View.VISIBLE);

            // Any result containing "error" takes this branch. Only the two exact strings below
            // get their own message; every other error gets the general one.
            if(activity.billingResult.contains("error"))//в случае возникновения ошибки при подключении
            {
                activity.playSound("sound", activity.lockErrorSoundId);
                String errorMessage;
                final LinearLayout errorLinearLayout = activity.billingDialog.findViewById(R.id.errorLL);
                errorLinearLayout.setVisibility(View.VISIBLE);
                final TextView errorCodeTV = errorLinearLayout.findViewById(R.id.errorCodeTV);
                final TextView errorMessageTV = errorLinearLayout.findViewById(R.id.errorMessageTV);
                if (activity.billingResult.equals("internet connection error"))
                    errorMessage = activity.getResources().getString(R.string.error_connection_message);
                else if(activity.billingResult.equals("acknowledged error"))
                {
                    errorMessage = activity.getResources().getString(R.string.error_acknowledged);
                    final FrameLayout fl = activity.billingDialog.findViewById(R.id.extraErrorButton);
                    fl.setVisibility(View.VISIBLE);
                    TextView tv = (TextView) fl.getChildAt(0);
                    tv.setText(R.string.acknowledge);
                    tv.setOnClickListener(new AcknowledgeClickListener(activity));
                }
                else errorMessage = activity.getResources().getString(R.string.error_message_total);
                errorMessageTV.setText(errorMessage);
                // The raw result code is shown in brackets, e.g. "[internet connection error]".
                errorCodeTV.setHint("["+activity.billingResult+"]");
                AlphaAnimation animationIn = new AlphaAnimation(0, 1);
                animationIn.setDuration(500);
                errorLinearLayout.setAnimation(animationIn);
            }
            else
            {
                activity.billingDialog.findViewById(R.id.premStatusLL).setVisibility(View.VISIBLE);//отображение статуса покупок пользователя
                int color;
                if(activity.isPremium)
                {
                    color = activity.appAccentColor;
                    //далее загрузка меню новых разблокированных бонусов от премиума
                    final LinearLayout resultContainerLL = activity.billingDialog.findViewById(R.id.resultContainerLL);
                    final LayoutInflater inflater = activity.inflater;
                    inflater.inflate(R.layout.ts_premium_benefits, resultContainerLL, true);
                    //раскрашивание кнопок бонусного меню
                    GridLayout gl = activity.billingDialog.findViewById(R.id.gl);
                    // Children are addressed by index, so the child order in ts_premium_benefits
                    // must stay fixed. Tinted buttons are at 1, 4 and 7, and the benefit rows use
                    // pairs three apart: 9/10, 12/13, 15/16, 18/19 and 21/22.
                    gl.getChildAt(1).setBackgroundTintList(ColorStateList.valueOf(activity.themedAccentColor));
                    gl.getChildAt(4).setBackgroundTintList(ColorStateList.valueOf(activity.themedAccentColor));
                    gl.getChildAt(7).setBackgroundTintList(ColorStateList.valueOf(activity.themedAccentColor));
                    TextView freeCell0 = (TextView) gl.getChildAt(9);
                    // freeCountLimits and premiumCountLimits need at least five entries each, one per row
                    // from index 0 to 4.
                    TextView premiumCell0 = (TextView) DiceHelper.layoutCell(activity.freeCountLimits[0], freeCell0, gl, 10);
                    premiumCell0.setText(Integer.toString(activity.premiumCountLimits[0]));
                    premiumCell0.setBackgroundTintList(ColorStateList.valueOf(activity.themedAccentColor));
                    TextView freeCell1 = (TextView) gl.getChildAt(12);
                    TextView premiumCell1 = (TextView) DiceHelper.layoutCell(activity.freeCountLimits[1], freeCell1, gl, 13);
                    premiumCell1.setText(Integer.toString(activity.premiumCountLimits[1]));
                    premiumCell1.setBackgroundTintList(ColorStateList.valueOf(activity.themedAccentColor));
                    TextView freeCell2 = (TextView) gl.getChildAt(15);
                    TextView premiumCell2 = (TextView) DiceHelper.layoutCell(activity.freeCountLimits[2], freeCell2, gl, 16);
                    premiumCell2.setText(Integer.toString(activity.premiumCountLimits[2]));
                    premiumCell2.setBackgroundTintList(ColorStateList.valueOf(activity.themedAccentColor));
                    TextView freeCell3 = (TextView) gl.getChildAt(18);
                    TextView premiumCell3 = (TextView) DiceHelper.layoutCell(activity.freeCountLimits[3], freeCell3, gl, 19);
                    premiumCell3.setText(Integer.toString(activity.premiumCountLimits[3]));
                    premiumCell3.setBackgroundTintList(ColorStateList.valueOf(activity.themedAccentColor));
                    TextView freeCell4 = (TextView) gl.getChildAt(21);
                    TextView premiumCell4 = (TextView) DiceHelper.layoutCell(activity.freeCountLimits[4], freeCell4, gl, 22);
                    premiumCell4.setText(Integer.toString(activity.premiumCountLimits[4]));
                    premiumCell4.setBackgroundTintList(ColorStateList.valueOf(activity.themedAccentColor));
                    //раскрашивание кнопок бонусного меню
                    //показ иконки премиума на основании тега диалога - при первой покупке
                    FrameLayout dialogFL = activity.billingDialog.findViewById(R.id.dialogFL);
                    // A "buy" tag marks the first display after a purchase. Switching it to "load"
                    // lets the premium toast and the bingo sound play only once. The tag must be
                    // non-null here.
                    if(dialogFL.getTag().toString().equals("buy"))
                    {
                        Toast toast = new Toast(activity.getApplicationContext());
                        toast.setDuration(Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        ImageView view = new ImageView(activity);
                        // A square with the side equal to the screen width, taken from screenSize.x.
                        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(activity.screenSize.x,activity.screenSize.x, Gravity.CENTER);
                        view.setLayoutParams(params);
                        view.setImageTintMode(PorterDuff.Mode.MULTIPLY);
                        view.setImageTintList(ColorStateList.valueOf(activity.appAccentColor));
                        view.setImageDrawable(activity.getResources().getDrawable(R.drawable.icon_premium));
                        toast.setView(view);
                        toast.show();
                        dialogFL.setTag("load");
                        activity.playSound("sound", activity.winSoundId);
                    }
                }//вывод сообщения об активной подписке
                else//метод заполнения диалога покупок данными
                {
                    color = activity.hintColor;
                    LinearLayout containerBillingLL = containerFL.findViewById(R.id.containerBillingLL);
                    // One row is created for each label and tagged with it, even when no details
                    // arrive for that label. Rows are found later by this tag.
                    for(int i = 0; i < activity.billingSkus.length; i++)
                    {
                        View item = activity.inflater.inflate(R.layout.ts_billing4_item, null);
                        item.setTag(activity.billingSkus[i]);
                        containerBillingLL.addView(item);
                    }
                    for(o skuDetails: activity.skuDetailsList)
                    {
                        String purchaseSku = skuDetails.getSku();
                        // Each SKU in skuDetailsList must match a label in billingSkus, or the
                        // lookup returns null and the next calls on itemFL fail.
                        FrameLayout itemFL = (FrameLayout) containerBillingLL.findViewWithTag(purchaseSku);
                        //делаю заголовок и перевожу в верхний регистр
                        String sku = skuDetails.getSku();
                        // Needs a string resource named exactly like the SKU. getIdentifier
                        // returns 0 otherwise, and getString then throws
                        // Resources.NotFoundException.
                        String productName = activity.getString(activity.getResources().getIdentifier(sku, "string", activity.getPackageName()));
                        String text = activity.getResources().getString(R.string.premium_en)+" - "+productName.toUpperCase();
                        ((TextView) itemFL.findViewWithTag("title")).setText(text);
                        TextView buyTV = itemFL.findViewById(R.id.buyTV);
                        buyTV.setBackgroundTintList(ColorStateList.valueOf(activity.appAccentColor));//устанавливаю цвет фона кнопки
                        buyTV.setText(skuDetails.getPrice());//устанавливаю текст кнопки - текущую цену товара
                        Boolean developerOnly = false;
                        // premium_00 stays hidden for non-developers. For developers it is shown
                        // but marked, so its description is replaced below.
                        if(purchaseSku.equals("premium_00"))
                        {
                            if(!activity.isDeveloper) itemFL.setVisibility(View.GONE);
                            else developerOnly = true;
                        }
                        //статус товара передается в заголовке после " / "
                        String purchaseTitle = skuDetails.getTitle();
                        // The title carries a status after " / ". A title without the separator
                        // leaves the item in its normal, buyable state.
                        String[] titleParts = purchaseTitle.split(" / ");
                        if(titleParts.length > 1)
                        {
                            String titleStatus = titleParts[1];
                            if(titleStatus.equals("NOT AVAILABLE"))//если товар недоступен по технически причинам
                            {
                                TextView enableStatusTV = itemFL.findViewById(R.id.enableStatusTV);
                                enableStatusTV.setVisibility(View.VISIBLE);
                                enableStatusTV.setText(titleStatus);
                                enableStatusTV.setAlpha(0.4f);
                                // This tag on the buy button is what marks the item as
                                // unavailable; the dialog only dims the row visually.
                                buyTV.setTag("NOT AVAILABLE");
                                itemFL.findViewById(R.id.itemLL).setAlpha(0.3f);
                            }
                            else if(titleStatus.equals("NOT VISIBLE"))//если товар скрыт
                            {
                                itemFL.setVisibility(View.GONE);
                            }
                            else if(titleStatus.equals("DEVELOPER"))//если товар только для разработчика
                            {
                                if(!activity.isDeveloper) itemFL.setVisibility(View.GONE);
                                // This flag is set for developers as well, so any DEVELOPER item
                                // gets the "Only for developer" description, not just premium_00.
                                developerOnly = true;
                            }
                            // Only premium_00 can switch the whole dialog into maintenance mode.
                            // With "TECHNICAL WORK DEVELOPER", developers still see the list under
                            // the message, while everyone else gets the list and status hidden.
                            if(purchaseSku.equals("premium_00") && titleStatus.contains("TECHNICAL WORK"))//выполняются технические работы
                            {
                                final LinearLayout errorLL = activity.billingDialog.findViewById(R.id.errorLL);
                                errorLL.setVisibility(View.VISIBLE);
                                errorLL.findViewById(R.id.errorButtonsLL).setVisibility(View.GONE);
                                TextView errorMessageTV = errorLL.findViewById(R.id.errorMessageTV);
                                final String errorMessage = "Technical work is progress";
                                errorMessageTV.setText(errorMessage);
                                if(titleStatus.equals("TECHNICAL WORK") || (titleStatus.equals("TECHNICAL WORK DEVELOPER") && !activity.isDeveloper))
                                {
                                    activity.billingDialog.findViewById(R.id.premStatusLL).setVisibility(View.GONE);
                                    containerBillingLL.setVisibility(View.GONE);
                                }
                                activity.playSound("sound", activity.lockErrorSoundId);
                            }
                        }
                        //делаю описание, метка товара передается после " / "
                        String[] description = skuDetails.getDescription().split(" / ");
                        TextView dialogDescriptionTV = (TextView) itemFL.findViewWithTag("description");
                        // split always returns at least one element, so description[0] exists even
                        // when the text has no " / ".
                        dialogDescriptionTV.setHint(description[0]);
                        if(developerOnly) dialogDescriptionTV.setHint("Only for developer");
                        if(description.length > 1)
                        {
                            String enableStatus = description[1];
                            TextView enableStatusTV = itemFL.findViewById(R.id.enableStatusTV);
                            enableStatusTV.setVisibility(View.VISIBLE);
                            enableStatusTV.setText(enableStatus);
                            int badgeColor;
                            // HIT and SALE get fixed opaque green and red. Any other label uses
                            // themedAccentColor.
                            if(enableStatus.equals("HIT")) badgeColor = 0xFF00FF00;//Зеленый цвет. HIT
                            else if(enableStatus.equals("SALE")) badgeColor = 0xFFFF0000;//Красный цвет. SALE
                            else badgeColor = activity.themedAccentColor;
                            enableStatusTV.setBackgroundTintList(ColorStateList.valueOf(badgeColor));
                        }
                        buyTV.setOnClickListener(new PurchaseClickListener(activity, skuDetails));
                    }
                    // This exact result means premium was found on another device. The purchase
                    // list is hidden behind an explanation, and the continue button switches back
                    // to the list.
                    if(activity.billingResult.equals("premium in other device sku details successfully"))
                    {
                        containerBillingLL.setVisibility(View.GONE);
                        // historyEntries must hold at least one record here. It is set to null at
                        // the end of this block, so it has to be filled again before this result
                        // is shown a second time.
                        k activeSubscription = activity.historyEntries.get(0);
                        long startMillis = activeSubscription.getPurchaseTime();//получаем время начала покупки
                        SimpleDateFormat dateFormat = new SimpleDateFormat("dd.MM.yyyy HH:mm");
                        String startTime = dateFormat.format(startMillis);//получаем строку даты начала подписки
                        String subscriptionName = activeSubscription.getSkus().get(0).replace("_", " ").toUpperCase();//получаем строку имени подписки
                        // The part after the first "_" is read as a day count, e.g. "premium_30"
                        // gives "30". A SKU without "_" throws ArrayIndexOutOfBoundsException, and
                        // a non-numeric part throws NumberFormatException.
                        String durationTime = activeSubscription.getSkus().get(0).split("_")[1];
                        // 24L keeps the multiplication in long: 30 days is 30*86,400,000 =
                        // 2,592,000,000 ms, which is above the int limit. premium_00 is treated as
                        // 10 minutes, or 600,000 ms.
                        long periodMillis = activeSubscription.getSkus().get(0).equals("premium_00") ? 10*60*1000L: Integer.parseInt(durationTime)*24L*60*60*1000;//получаем милисекунды срока подписки
                        String finishTime = dateFormat.format(startMillis + periodMillis);//получаем строку окончания подписки
                        String detectedMessage = activity.getResources().getString(R.string.purchase_detected)+" "+subscriptionName+"\n" +
                                activity.getResources().getString(R.string.start_time)+" "+startTime+"\n" +
                                activity.getResources().getString(R.string.end_time)+" "+finishTime+"\n\n" +
                                activity.getResources().getString(R.string.if_you_made_a_purchase_from_another_device_it_will_take_some_time_for_synchronization)+"\n\n" +
                                activity.getResources().getString(R.string.if_you_make_a_new_purchase_the_previous_one_will_be_deleted)+"\n\n" +
                                activity.getResources().getString(R.string.if_you_think_there_was_an_error_or_the_purchase_was_canceled_click_continue);
                        final LinearLayout errorLL = activity.billingDialog.findViewById(R.id.errorLL);
                        errorLL.setVisibility(View.VISIBLE);
                        errorLL.findViewById(R.id.errorCodeTV).setVisibility(View.GONE);

                        TextView errorMessageTV = errorLL.findViewById(R.id.errorMessageTV);
                        errorMessageTV.setText(detectedMessage);
                        TextView errorClickMainTV = activity.billingDialog.findViewById(R.id.errorClickMainTV);
                        errorClickMainTV.setText(R.string.continue_click);
                        errorClickMainTV.setOnClickListener(new ToggleLayoutClickListener(activity,containerBillingLL, errorLL));
                        activity.historyEntries = null;
                    }
                }//вывод сообщения о том что подписка отсутствует
                // Applies to both the premium and non-premium paths: appAccentColor is used when
                // premium, hintColor when not.
                TextView premResultTV = containerFL.findViewById(R.id.premResultTV);//вывод сообщения о результате подключения
                premResultTV.setText(activity.lastAction);
                premResultTV.setTextColor(color);
                ImageView premIconIV = containerFL.findViewById(R.id.premIconIV);//устанавливаю цвет иконки
                premIconIV.setImageTintList(ColorStateList.valueOf(color));
            }

            // Reached on every path except the billing-stopped one, including errors.
            activity.hideLoadingDialog();
        }
    }

    //метод отображения и заполнения окна истории
    public static void showHistoryDialog(final MainTsActivity activity)
    {
        Log.d("tag", "History_Load");
        activity.playSound("soundKey", activity.keySoundId);
        activity.settingsDialog = new Dialog(activity, R.style.TsDialog);
        activity.settingsDialog.setContentView(R.layout.ts_app_dialog);

        final FrameLayout containerFL = activity.settingsDialog.findViewById(R.id.containerFL);
        activity.inflater.inflate(R.layout.ts_history_new, containerFL, true);

        activity.styleDialog(activity.settingsDialog, activity.getResources().getString(R.string.history), "big", "total");
        activity.settingsDialog.findViewById(R.id.shadowTopIV).setBackgroundTintList(ColorStateList.valueOf(activity.mainColor));
        activity.settingsDialog.findViewById(R.id.shadowBottomIV).setBackgroundTintList(ColorStateList.valueOf(activity.mainColor));
        LinearLayout containerLL = activity.settingsDialog.findViewById(R.id.containerLL);
        containerLL.setTag("history");
        TextView helpTV = activity.settingsDialog.findViewById(R.id.helpTV);//текст("Нет истории")
        CheckBox typeCHB = activity.settingsDialog.findViewById(R.id.typeCHB);//чекбокс фильтр истории
        // Entries are separated by "/-/-/" and fields inside an entry by "#%#%#". The second field
        // is the mode, so every entry needs at least two fields when the type filter is off.
        String historyValue = activity.prefs.getString("HISTORY VALUE", "");//получаем строку из шейред префс с историей
        Boolean showAll = activity.prefs.getBoolean("HISTORY ALL", true);
        typeCHB.setChecked(showAll);
        if(!historyValue.equals(""))
        {
            int count = 0;
            String[] historyArray = historyValue.split("/-/-/");//делим строку на подстроки
            // Takes the smaller of the entry count and historyLimit. A limit of 0 or below shows
            // the "no history" text, even when history is stored.
            int itemsCount = historyArray.length > activity.historyLimit ? activity.historyLimit : historyArray.length;//не больше лимита истории
            if(itemsCount>0)
            {
                for(int i = 0; i < itemsCount; i ++)
                {
                    String[] currentEvent = historyArray[i].split("#%#%#");//получаем одну подстроку
                    // The code below reads historyItemView right after this call, so the call must
                    // leave the row for this entry in that field.
                    activity.addHistoryItem(containerLL, showAll, currentEvent);
                    if(!showAll)
                    {
                        // With the filter off, only entries whose mode matches the current mode
                        // get a running number. Rows from other modes are still added but get no
                        // number here.
                        if(mode.equals(currentEvent[1]))
                        {
                            count ++;
                            TextView countTV = activity.historyItemView.findViewById(R.id.countTV);
                            countTV.setText(Integer.toString(count));
                        }
                    }//при фильтре по типу считаются только записи текущего режима
                    else
                    {
                        TextView countTV = activity.historyItemView.findViewById(R.id.countTV);
                        // With "HISTORY ALL", numbering is simply the position in the list,
                        // starting at 1.
                        countTV.setText(Integer.toString(i+1));
                    }
                    containerLL.addView(activity.historyItemView);
                }
                // Cleared so the field does not keep pointing at the last row of this dialog.
                activity.historyItemView = null;
            }
            else
            {
                helpTV.setVisibility(View.VISIBLE);
            }//вывод в окне просмотра хистории "нет истории"
        }
        else helpTV.setVisibility(View.VISIBLE);//вывод в окне просмотра хистории "нет истории"
    }

    //метод отправки изображения через другие приложения
    public static void shareImage(MainTsActivity activity)
    {
        // Setting an empty VM policy removes the file URI exposure check. Without it, passing
        // Uri.fromFile to another app throws FileUriExposedException on API 24 and above.
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        // The same file name is used every time, so each share overwrites the previous image.
        File sharingFile = new File(activity.getExternalCacheDir()+"/"+ activity.getResources().getString(R.string.app_name)+".png");
        final Intent shareIntent = new Intent(Intent.ACTION_SEND);
        try (FileOutputStream out = new FileOutputStream(sharingFile))
        {
            activity.shareBitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
            out.close();
            shareIntent.setType("image/*");
            shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(sharingFile));
            shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        catch (IOException e) { e.printStackTrace(); return; }
        // Reached only when the picture was written, so the intent carries its type and stream.
        activity.startActivity(Intent.createChooser(shareIntent, activity.getResources().getString(R.string.share)));
    }

    //метод проверки и включения рекламы каждый день
    public static void checkDailyAd(MainTsActivity activity)
    {
        //записываем в преференции дату первой загрузки
        activity.lastDate = new Date();
        // The first-run timestamp is written once and never changed here. Later runs compare
        // against it.
        String firstDownloadDate = activity.prefs.getString("DATE FIRST DOWNLOAD", "");
        if(firstDownloadDate.equals(""))//выполняется при первой загрузке
        {
            SimpleDateFormat format = new SimpleDateFormat("dd.MM.yyyy.HH.mm.ss", Locale.getDefault()) ;
            activity.prefsEditor = activity.prefs.edit();
            activity.prefsEditor.putString("DATE FIRST DOWNLOAD" , format.format(activity.lastDate));
            activity.prefsEditor.apply();//Asynchronous commit, без учета результата
            // On the very first launch no ad is shown.
            if(activity.adContainer.getVisibility() == View.VISIBLE) activity.adContainer.setVisibility(View.GONE);
        }//выполняется при последующей загрузке
        else if(!firstDownloadDate.replace(".","").substring(0,2).equals(new SimpleDateFormat("dd", Locale.getDefault()).format(activity.lastDate))
                || !firstDownloadDate.replace(".","").substring(8,10).equals(new SimpleDateFormat("HH", Locale.getDefault()).format(activity.lastDate)))
        {
            String todayDate = new SimpleDateFormat("dd.MM.yyyy").format(activity.lastDate);
            String lastAdDate = activity.prefs.getString("DATE WITH AD", "");//берем дату последнего показа рекламы
            // "DATE WITH AD" is compared at day precision (dd.MM.yyyy), so at most one load per
            // calendar day passes this check. The key is not written in this method.
            if(!lastAdDate.equals(todayDate))//сегодня реклама еще не показывалась
            {
                activity.adUnitId = !activity.debugMode ? "ca-app-pub-0000000000000000/0000000000" : "ca-app-pub-3940256099942544/5224354917";
                activity.adState = "adRewardLoad";
                activity.loadRewardAd();
                // Returns without touching adContainer, so its visibility is left to the reward-ad
                // loading.
                return;
            }
            else activity.adContainer.setVisibility(View.GONE);//сегодня рекламу уже загружали
        }
        else if(activity.adContainer.getVisibility() == View.VISIBLE) activity.adContainer.setVisibility(View.GONE);
    }
    public LinearLayout countLimitLayout;

    public ImageView resultImage;
    public ImageView multiResultBgImage;
    public ImageView finishFrameTopImage;
    public ImageView finishFrameBgImage;
    public ImageView finishFrameBottomImage;

    public TextView titleText = null;

    public EditText inputEditText;
    public FrameLayout multiResultFrame;

    public Dialog appSettingsDialog;
    public Boolean clickReady = true;
    public Boolean progressStartPending;

    public int finishFrameSoundId;

    public int resultValue = 0;
    public float touchY = 0.0f;
    public int selectedCount;
    public String[] themeNames;
    public String[] colorNames = {"#FFFF00", "#808000", "#FF8C00", "#FF4500", "#FF69B4", "#FF00FF", "#CD5C5C", "#FF0000", "#800000", "#A52A2A", "#800080", "#4B0082", "#000080", "#0000FF", "#008080", "#6A5ACD", "#00FFFF", "#00FF00", "#006400", "#008000"};
    public String autoModeSetting;
    public String appColor;
    public int themeIndex;
    public int styleIndex;
    public String styleName;
    public String historyValue = "";
    public int dialogColor;
    public int panelColor;

    public Boolean historyEnabled;

    public void App_Color_Enter(View view) {

        if (!clickReady) {return;}

        String tag = view.getTag().toString();
        // Re-tapping the selected swatch is ignored. "random" always passes, because the random
        // path re-applies the stored color.
        if (tag.equals(appColor) && !tag.equals("random")) {return;}

        clickReady = false;
        view.startAnimation(clickAnimation);

        CheckBox checkBox = settingsDialog.findViewById(R.id.randomColorCHB);

        // In random mode, only the "random" tag proceeds, and it re-applies the current color.
        // Tapping a fixed swatch just animates the random row.
        if (checkBox.isChecked()) {
            if (!tag.equals("random")) {
                startClickAnimation(settingsDialog.findViewById(R.id.randomColorLL));
                return;
            } else {
                tag = appColor;
            }
        }

        // Kept so the check mark can be removed from the old swatch below.
        String previousColor = appColor;
        appColor = tag;
        // Swatch tags must be color strings that Color.parseColor accepts. Otherwise it throws
        // IllegalArgumentException.
        appAccentColor = Color.parseColor(appColor);

        playSound("soundKey", checkboxSoundId);
        applyColorTheme();
        applyModeTint();

        if ((appSettingsDialog != null) && (appSettingsDialog.isShowing())) {
            FrameLayout frameLayout = appSettingsDialog.findViewById(R.id.containerFL);
            ImageView imageView = frameLayout.findViewWithTag("color");
            imageView.setBackgroundTintList(ColorStateList.valueOf(appAccentColor));

            imageView = appSettingsDialog.findViewById(R.id.bgIV);
            imageView.setBackgroundTintList(ColorStateList.valueOf(themedAccentColor));
            imageView.setImageTintList(ColorStateList.valueOf(themedAccentColor));

            ImageButton imageButton = appSettingsDialog.findViewById(R.id.cancelIB);
            imageButton.setImageTintList(ColorStateList.valueOf(themedAccentColor));

            SwitchCompat switchCompat = frameLayout.findViewWithTag("soundKey");
            applyTintByType(switchCompat, "switchCompat");

            switchCompat = frameLayout.findViewWithTag("history");
            applyTintByType(switchCompat, "switchCompat");

            switchCompat = frameLayout.findViewWithTag("keyboardDefault");
            applyTintByType(switchCompat, "switchCompat");

            TextView textView = frameLayout.findViewWithTag("style");
            applyTintByType(textView, "textView");

            textView = frameLayout.findViewWithTag("theme");
            applyTintByType(textView, "textView");
        }

        if ((multiResultFrame.getVisibility() == View.VISIBLE) && (autoModeSetting.equals("OFF"))) {
            multiResultBgImage.setImageTintList(ColorStateList.valueOf(themedAccentColor));
        }

        if ((settingsDialog != null) && (settingsDialog.isShowing())) {
            ImageView imageView = settingsDialog.findViewById(R.id.bgIV);
            imageView.setBackgroundTintList(ColorStateList.valueOf(themedAccentColor));
            imageView.setImageTintList(ColorStateList.valueOf(themedAccentColor));

            ImageButton imageButton = settingsDialog.findViewById(R.id.cancelIB);
            imageButton.setImageTintList(ColorStateList.valueOf(themedAccentColor));

            // In random mode, App_Color_Random moves the check marks itself. Each swatch in bodyLL
            // must carry its color string as its tag, or the lookup returns null.
            if (!checkBox.isChecked()) {
                LinearLayout linearLayout = settingsDialog.findViewById(R.id.bodyLL);
                ImageButton previousSwatch = linearLayout.findViewWithTag(previousColor);
                previousSwatch.setImageDrawable(null);
                ImageButton selectedSwatch = linearLayout.findViewWithTag(appColor);
                selectedSwatch.setImageDrawable(getResources().getDrawable(R.drawable.ic_done));
            }
        }

        // Stored in both modes, so the last applied color survives a restart.
        prefsEditor = prefs.edit();
        prefsEditor.putString("APP COLOR", appColor);
        prefsEditor.apply();
    }

    public void App_Color_Random(View view) {

        if (!clickReady) {return;}

        clickReady = false;
        view.startAnimation(clickAnimation);

        CheckBox checkBox = settingsDialog.findViewById(R.id.randomColorCHB);
        boolean randomColor = false;

        if (!checkBox.isChecked()) {
            random = new Random();

            checkBox.setChecked(true);
            LinearLayout linearLayout = settingsDialog.findViewById(R.id.bodyLL);
            ImageButton imageButton = linearLayout.findViewWithTag(appColor);
            imageButton.setImageDrawable(null);

            int randomInt = random.nextInt(colorNames.length);
            String color = colorNames[randomInt];

            if (color.equals(appColor)) {
                randomInt = random.nextInt(colorNames.length);
                color = colorNames[randomInt];
            }

            appColor = color;

            imageButton = linearLayout.findViewWithTag(appColor);
            imageButton.setImageDrawable(getResources().getDrawable(R.drawable.ic_done));

            AlphaAnimation buttonAnimation = new AlphaAnimation(0.5f, 1.0f);
            imageButton.startAnimation(buttonAnimation);

            showToast(getResources().getString(R.string.random_color_on_application_launch));
            View randomView = new View(getApplicationContext());
            // The "random" tag gets past the same-color check in App_Color_Enter, and because the
            // checkbox is now checked, that method swaps it for appColor. So the color chosen
            // above is the one applied.
            randomView.setTag("random");

            clickReady = true;
            App_Color_Enter(randomView);

            randomColor = true;

        } else {
            playSound("soundKey", checkboxSoundId);
            checkBox.setChecked(false);

            prefsEditor = prefs.edit();
            prefsEditor.putString("APP COLOR", appColor);
            prefsEditor.apply();
        }

        // Written on both paths: true after enabling random mode, false after disabling it.
        prefsEditor = prefs.edit();
        prefsEditor.putBoolean("APP COLOR RANDOM", randomColor);
        prefsEditor.apply();
    }

    public final void saveHistory() {
        if (historyEnabled) {
            Date date = new Date();
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd.MM.yyyy.HH.mm.ss", Locale.getDefault());
            String dateStr = simpleDateFormat.format(date);

            String name = inputEditText.getText().toString();
            // An empty field falls back to its hint, so the stored name matches what was
            // displayed.
            if (name.equals("")) {
                name = inputEditText.getHint().toString();
            }

            historyValue = historyValue.trim();

            String historyValueAll = prefs.getString("HISTORY VALUE", "");
            String[] storedEntries = historyValueAll.split("/-/-/");

            // Keep at most 60 entries: drop the oldest one
            if (storedEntries.length >= 60) {
                // replace removes the oldest entry together with its leading separator. At 60
                // stored entries, one is dropped and one is added, keeping 60.
                historyValueAll = historyValueAll.replace("/-/-/" + storedEntries[storedEntries.length - 1], "");
            }

            // Entry layout is date#%#%#mode#%#%#name#%#%#value. Entries are joined with /-/-/,
            // newest first.
            String entryText = "";
            entryText += dateStr;
            entryText += "#%#%#";
            entryText += mode;
            entryText += "#%#%#";
            entryText += name;
            entryText += "#%#%#";
            entryText += historyValue;

            String allValues = entryText;
            // An empty store gets the entry alone, with no trailing separator. Splitting "" yields
            // one empty element, so an empty store counts as one entry above.
            if (!historyValueAll.equals("")) {
                allValues = entryText + "/-/-/" + historyValueAll;
            }

            // The open dialog is updated only when it shows the history list. Any exception there
            // is swallowed so the save at the end still runs.
            if ((settingsDialog != null) && (settingsDialog.isShowing())) {
                try {
                    LinearLayout linearLayout = settingsDialog.findViewById(R.id.containerLL);

                    if (linearLayout.getTag().equals("history")) {
                        boolean isAll = prefs.getBoolean("HISTORY ALL", true);
                        String[] entryFields = entryText.split("#%#%#");

                        // The next line inserts historyItemView, so addHistoryItem must leave
                        // the new row in that field.
                        addHistoryItem(linearLayout, isAll, entryFields);
                        linearLayout.addView(historyItemView, 0);

                        settingsDialog.findViewById(R.id.helpTV).setVisibility(View.GONE);

                        // Renumber the visible history entries
                        int count = 0;
                        for (int i = 0; i < linearLayout.getChildCount(); i++) {
                            historyItemView = linearLayout.getChildAt(i);

                            if (historyItemView.getVisibility() == View.VISIBLE) {
                                TextView textView = historyItemView.findViewById(R.id.countTV);
                                // Hidden rows use up no number.
                                textView.setText(Integer.toString(++count));
                            }
                        }
                        historyItemView = null;
                    }
                } catch (Exception ignored) {
                }
            }

            prefsEditor = prefs.edit();
            prefsEditor.putString("HISTORY VALUE", allValues);
            prefsEditor.apply();
        }
    }

    public void History_Show_Cancel(View view) {
        if (!historyEnabled) {return;}
        switch (view.getTag().toString()) {
            case "show":
                clickReady = false;
                view.startAnimation(clickAnimation);

                // RefreshTask opens the loading dialog in onPreExecute on this thread. The dialog is
                // built 300 ms later.
                new RefreshTask().execute();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showHistoryDialog(MainTsActivity.this);

                        hideLoadingDialog();
                        settingsDialog.show();
                    }
                }, 300);
                break;

            case "cancel":
                settingsDialog.cancel();
                break;
        }
    }

    public void Keyboard_Custom_Press_Key(View view) {

        String tag = view.getTag().toString();
        // The click sound plays before the clickReady check, so ignored presses still sound.
        playSound("soundKey", keySoundId);

        if (tag.equals("number")) {
            if (!clickReady) {return;}

            Button button = (Button) view;
            String number = button.getText().toString();
            String hintTextString = itemTV.getText().toString() + number;

            clickReady = false;
            button.startAnimation(clickAnimation);
            handleKeyInput(hintTextString);

        } else if (tag.equals("delete")) {
            if (!clickReady) {return;}

            String hintTextString = itemTV.getText().toString();
            // Delete on an empty hint passes the empty string through unchanged.
            if (hintTextString.length() > 0) {
                hintTextString = hintTextString.substring(0, hintTextString.length() - 1);
            }

            handleKeyInput(hintTextString);

        } else if (tag.equals("done")) {
            settingsDialog.cancel();
            settingsDialog.dismiss();
        }
    }



    public c.a.a.a.j adLoaderA;

    public final void endBillingConnection() {
        Log.d("log", "billingConnectionEndNEW");
        // Connection state 2 means connected
        if ((billingClient != null) && (((d_2) billingClient).a == 2)) {
            d_2 clientImpl = (d_2) billingClient;
            try {
                clientImpl.d.a();
                if (clientImpl.g != null) {
                    clientImpl.g.b();
                }
                // g is nulled after unbinding, so the service is unbound at most once.
                if (clientImpl.g != null && clientImpl.f != null) {
                    c.b.b.a.e.e.a_2.a("BillingClient", "Unbinding from service.");
                    clientImpl.e.unbindService(clientImpl.g);
                    clientImpl.g = null;
                }
                clientImpl.f = null;
                ExecutorService executorService = clientImpl.r;
                if (executorService != null) {
                    executorService.shutdownNow();
                    clientImpl.r = null;
                }
            } catch (Exception e) {
                String message = String.valueOf(e);
                c.b.b.a.e.e.a_2.b("BillingClient", "There was an exception while ending connection: " + message);
            } finally {
                // Connection state 3 means closed
                clientImpl.a = 3;
            }
        }

        // The literal text "null" is stored rather than a null reference, so later contains() and
        // equals() calls on billingResult cannot throw.
        billingResult = "null";
        billingClient = null;

        adLoaderA = null;
        purchase = null;

        Log.d("log", "null");
    }

    public final void handleBillingDialogResult() {
        Log.d("log", "billingDialogResultNEW: " + billingResult);

        // Error strings are checked first, so any result containing "error" ends here, including
        // "sku details error" and "unknown error".
        if (billingResult.contains("error")) {
            if (billingResult.equals("acknowledged error")) {
                if (adLoaderA != null) {
                    handler.sendEmptyMessage(6660);
                    handlePurchase(adLoaderA);

                } else {
                    // Re-dispatching as "unknown error" falls into the generic branch below. It
                    // cannot loop, because that text never equals "acknowledged error".
                    billingResult = "unknown error";
                    handleBillingDialogResult();
                }

                return;
            }

            handler.sendEmptyMessage(66612);

        } else if (billingResult.equals("need in consume")) {
            if (adLoaderA != null) {
                consumePurchase(adLoaderA, "dialog");

            } else {
                billingResult = "unknown error";
                handleBillingDialogResult();
            }

        } else if (billingResult.equals("premium is ready") || billingResult.equals("premium is null")) {
            queryProductDetails();

        } else if (billingResult.equals("check other devices")) {
            Log.d("log", "queryPurchaseHistoryAsync");
            billingClient.a("inapp", new PurchaseHistoryListener2(MainTsActivity.this, "dialog"));

        } else if (billingResult.equals("premium in other device")) {
            queryProductDetails();

        } else if (billingResult.equals("sku details successfully") || billingResult.equals("premium in other device sku details successfully")) {
            handler.sendEmptyMessage(66612);
        }
    }

    public final void handleBillingInitResult() {
        Log.d("log", "billingInitResultNEW: " + billingResult);

        if (billingResult.contains("error")) {
            if (prefs.getBoolean("PREMIUM", false)) {
                Snackbar snackbar = Snackbar.make(coordinatorLayout, R.string.error_check_premium_status, 5000);

                ((SnackbarContentLayout) ((ViewGroup) snackbar.getView()).getChildAt(0)).getMessageView().setTextColor(textColor);
                ((SnackbarContentLayout) ((ViewGroup) snackbar.getView()).getChildAt(0)).getActionView().setTextColor(themedAccentColor);
                snackbar.getView().setBackgroundTintList(ColorStateList.valueOf(mainColor));

                View.OnClickListener onClickListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        View viewNEW = new View(getApplicationContext());
                        // The Details action passes a new untagged View.
                        billingDialogLoadClickNEW(viewNEW);
                    }
                };
                snackbar.setAction(snackbar.getContext().getText(R.string.details), onClickListener);
                snackbar.show();
            }

            handler.sendEmptyMessage(6664);

        } else if (billingResult.equals("need in consume")) {
            if (adLoaderA != null) {
                consumePurchase(adLoaderA, "init");

                // Returns without ending the connection, leaving it open for consumePurchase.
                return;
            } else {
                billingResult = "unknown error";
                handleBillingInitResult();

                return;
            }

        } else if (billingResult.equals("premium is ready")) {
            handler.sendEmptyMessage(6664);

            String snackbarText = getResources().getString(R.string.premium_en);
            String string = getResources().getString(R.string.actively);
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(snackbarText);
            stringBuilder.append(" ");
            stringBuilder.append(string);
            snackbarText = stringBuilder.toString();

            try {
                Snackbar snackbar = Snackbar.make(coordinatorLayout, "", 0);

                FrameLayout frameLayout = (FrameLayout) inflater.inflate(R.layout.ts_snackbar_custom, null);
                frameLayout.setPadding(0, 0, 0, 0);

                TextView textView = new TextView(MainTsActivity.this);
                textView.setGravity(Gravity.CENTER);
                textView.setText(snackbarText);
                frameLayout.addView(textView);

                ((Snackbar.SnackbarLayout) snackbar.getView()).addView(frameLayout);

                snackbar.show();
            } catch (Exception ignored) {
            }

        } else if (billingResult.equals("premium is null")) {
            handler.sendEmptyMessage(6663);
        } else {
            // Unlisted results return early and leave the billing connection open. Only the
            // handled branches reach endBillingConnection.
            return;
        }

        endBillingConnection();
    }

    public final void queryProductDetails() {
        Log.d("log", "billingProductsDetailsNEW");
        if (isBillingStopped()) {
            logConnectionStopped();
            return;
        }

        ArrayList<String> stringArrayList = new ArrayList<>();

        for (String e : billingSkus) {
            stringArrayList.add(e);
        }

        List<String> list = new ArrayList<>(stringArrayList);
        c.a.a.a.p skuDetailsListener = new c.a.a.a.p() {
            @Override
            public void a(g detailsResult, List<o> detailsList) {
                if (isBillingStopped()) {
                    logConnectionStopped();
                    return;
                }

                if ((detailsResult.a == 0) && (detailsList != null)) {
                    // skuDetailsList is replaced only on a successful, non-null result.
                    skuDetailsList = detailsList;

                    // This produces "premium in other device sku details successfully", which
                    // handleBillingDialogResult also accepts.
                    if (billingResult.equals("premium in other device")) {
                        StringBuilder stringBuilder = new StringBuilder();
                        stringBuilder.append(billingResult);
                        stringBuilder.append(" sku details successfully");
                        billingResult = stringBuilder.toString();

                    } else {
                        billingResult = "sku details successfully";
                    }
                } else {
                    billingResult = "sku details error";
                }

                handleBillingDialogResult();
            }
        };

        // Query the in-app product details through the billing client
        d_2 clientImpl = (d_2) billingClient;
        g queryResult;
        if (!clientImpl.a()) {
            queryResult = x.m;
        } else if (TextUtils.isEmpty("inapp")) {
            c.b.b.a.e.e.a_2.b("BillingClient", "Please fix the input params. SKU type can't be empty.");
            queryResult = x.f;
        } else {
            ArrayList<y> skuParams = new ArrayList<>();
            for (String sku : list) {
                if (TextUtils.isEmpty(sku)) {
                    // An empty label throws out of this method uncaught. Every entry of
                    // billingSkus must be non-empty.
                    throw new IllegalArgumentException("SKU must be set.");
                }
                skuParams.add(new y(sku));
            }
            // A non-null return means the query was scheduled and the listener will be called
            // later. Otherwise the listener gets the error result with a null list, which lands in
            // "sku details error".
            if (clientImpl.a(new f0(clientImpl, "inapp", skuParams, skuDetailsListener), 30000L,
                    new k0(skuDetailsListener), clientImpl.b()) != null) {
                return;
            }
            queryResult = clientImpl.c();
        }
        skuDetailsListener.a(queryResult, null);
    }
	public FrameLayout rouletteFrame;
	public Point screenSize;
	public ImageView rouletteImage;
	public String[] itemLabels;
	public ImageView decorImage;
	public ImageView centerImage;
	public String premiumTitle;
	public ImageView overlayImage;
	public String currentLabel;
	public Button spinButton;
	public FrameLayout actionFrame;
	public FrameLayout progressContainer;
	public LinearLayout listLayout;
	public int extraCount;
	public Boolean isActive;
	public String lastValue;
	public float scaleFactor;
	public String[] settingValues = null;
	public Animation fadeAnimation;
	public Animation clearAnimation;
	public Animation clickAnimation;
	public int soundVolume = 3;
	public String themeName;
	public String spinState = "stop";
	public int currentIndex;
	public String resultText = "";
	public String activeInputKey = "";
	public int[] backgroundResIds = new int[3];
	public LinearLayout dialogRow;
	public ArrayList choiceList = null;
	public ArrayList activeItems = null;
	public int maxCount = 50;
	public float disabledAlpha;
	public TextView infoText;
	public int stepValue;
	public SeekBar.OnSeekBarChangeListener seekBarListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean changed) {
            
            
            switch (seekBar.getTag().toString()) {
                
                
                case "history" -> statusText.setText(Integer.toString(progress + 10));
                case "sound" -> {
                    
                    if (soundVolume == 0 && progress > soundVolume) {
                        settingsDialog.findViewById(R.id.minusIV).setAlpha(1f);
                    } else if (soundVolume == 10 && progress < soundVolume) {
                        settingsDialog.findViewById(R.id.plusIV).setAlpha(1f);
                    } else if (progress == 0) {
                        settingsDialog.findViewById(R.id.minusIV).setAlpha(0.2f);
                    } else if (progress == 10) {
                        settingsDialog.findViewById(R.id.plusIV).setAlpha(0.2f);
                    }
                    soundVolume = progress;
                    
                    
                    MenuItem soundItem = optionsMenu.findItem(R.id.action_sound);
                    
                    
                    String icon = progress == 0 ? "ic_menu_sound_false" : progress <= 6 ? "ic_menu_sound_middle" : "ic_menu_sound_true";
                    soundItem.setIcon(getResources().getIdentifier(icon, "drawable", getPackageName()));
                    String vol = "volume_" + Integer.toString(progress);
                    
                    
                    volumeIcon.setImageResource(getResources().getIdentifier(vol, "drawable", getPackageName()));
                    
                    statusText.setText(Integer.toString(soundVolume * 10) + " %");
                }
                default -> {
                }
            }
            if (seekBar.getTag().toString().equals("sound"))
                playSound("sound", keySoundId);
            else
                playSound("soundKey", keySoundId);
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            switch (seekBar.getTag().toString()) {
                case "history" -> {
                    playSound("sound", limitSoundId);
                    
                    
                    historyLimit = seekBar.getProgress() + 10;
                    statusText.setText("");
                    
                    
                    prefsEditor = prefs.edit();
                    prefsEditor.putInt("HISTORY LIMIT", seekBar.getProgress());
                }
                case "sound" -> {
                    soundVolume = seekBar.getProgress();
                    prefsEditor = prefs.edit();
                    prefsEditor.putInt("SOUND VOLUME", soundVolume);
                }
                case "roulette duration" -> {
                    
                    
                    
                    settingValues[0] = Integer.toString(seekBar.getProgress());
                    saveRouletteSettings();
                    return;
                }
                case "roulette speed" -> {
                    settingValues[2] = Integer.toString(seekBar.getProgress());
                    saveRouletteSettings();
                    return;
                }
                case "animation duration" -> {
                    
                    
                    animationDuration = (seekBar.getProgress() * animationDurationFactor) + animationDurationOffset;
                    prefsEditor = prefs.edit();
                    prefsEditor.putString("ANIMATION DURATION", Integer.toString(seekBar.getProgress()));
                }
                default -> {
                    
                    
                    return;
                }
            }
            
            
            prefsEditor.apply();
        }
    };

	public class ReloadTask extends AsyncTask<Void, Void, Void> {
		@Override
		public void onPreExecute() {
			super.onPreExecute();
			openLoadingDialog(MainTsActivity.this);
		}

		@Override
		public Void doInBackground(Void... voids) {
			return null;
		}

		@Override
		public void onPostExecute(Void aVoid) {
			super.onPostExecute(aVoid);
		}
	}

	public void Roulette_Edit_Item(final View view) {
		String tag = view.getTag().toString();
		if (tag.equals("edit") || tag.equals("add")) {
			subDialog = new Dialog(this, R.style.TsDialogAplha);
			subDialog.setContentView(R.layout.ts_roulette_add_edit_item);

			subDialog.findViewById(R.id.parentFL).setLayoutParams(new LinearLayout.LayoutParams(screenSize.x, screenSize.y));
			subDialog.show();
			((ScrollView) subDialog.findViewById(R.id.sv)).setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View view, MotionEvent motionEvent) {
					return true;
				}
			});
			ViewCompat.setBackgroundTintList(subDialog.findViewById(R.id.rouletteAddEditItemFL), ColorStateList.valueOf(mainColor));
			ImageViewCompat.setImageTintList((ImageView) subDialog.findViewById(R.id.addItemSaveIV), ColorStateList.valueOf(themedAccentColor));
			ImageViewCompat.setImageTintList((ImageView) subDialog.findViewById(R.id.textClearIV), ColorStateList.valueOf(textExtraColor));

			EditText editText = (EditText) subDialog.findViewById(R.id.itemET);
			editText.addTextChangedListener(new TextWatcher() {
				@Override
				public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
				}

				@Override
				public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
					if (count == 1) {
						subDialog.findViewById(R.id.textClearIV).setVisibility(View.VISIBLE);
					} else if (count == 0) {
						subDialog.findViewById(R.id.textClearIV).setVisibility(View.INVISIBLE);
					}
				}

				@Override
				public void afterTextChanged(Editable editable) {
				}
			});
			if (tag.equals("edit")) {
				// The row is the grandparent of the tapped edit button; keeping it in
				// historyItemView tells the save branch to update in place, while null means add a
				// new row.
				editText.setText(((TextView) ((View) view.getParent().getParent()).findViewById(R.id.itemNameTV)).getText().toString());
				historyItemView = (View) view.getParent().getParent();
			} else {
				historyItemView = null;
			}
			if (editText.getText().toString().length() > 0) {
				subDialog.findViewById(R.id.textClearIV).setVisibility(View.VISIBLE);
			}
			editText.requestFocus();
			((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(editText, 0);
		} else if (tag.equals("itemSave")) {
			String item = ((TextView) subDialog.findViewById(R.id.itemET)).getText().toString();
			// Empty text is ignored and the dialog stays open.
			if (item.equals("")) {
				return;
			}
			if (historyItemView != null) {
				((TextView) historyItemView.findViewById(R.id.itemNameTV)).setText(item);
				// The row tag is its index in activeItems, so the edited name replaces the entry
				// at that same position.
				int position = Integer.parseInt(historyItemView.getTag().toString());
				activeItems.set(position, item);
				subDialog.dismiss();
				subDialog = null;
				historyItemView = null;
			} else {
				LinearLayout layout = (LinearLayout) settingsDialog.findViewById(R.id.containerLL);
				View addItem = inflater.inflate(R.layout.ts_roulette_edit_item, layout, false);
				addItem.setBackgroundResource(backgroundResIds[1]);
				addItem.setBackgroundTintList(ColorStateList.valueOf(appAccentColor));
				addItem.setBackgroundTintList(ColorStateList.valueOf(themedAccentColor));
				addItem.setBackgroundResource(backgroundResIds[1]);

				ImageView imageView = (ImageView) addItem.findViewById(R.id.bgIV);
				imageView.setBackgroundTintList(ColorStateList.valueOf(mainExtraColor));
				imageView.setImageTintList(ColorStateList.valueOf(themedAccentColor));

				// The new row's tag is the list size before the add, which is the index the item
				// gets in activeItems just below.
				int counter = activeItems.size();
				addItem.setTag(Integer.toString(counter));
				((TextView) addItem.findViewById(R.id.itemNumberTV)).setText(Integer.toString(counter + 1) + ". ");
				((TextView) addItem.findViewById(R.id.itemNameTV)).setText(item);
				layout.addView(addItem);
				activeItems.add(item);
				int newItemCount = activeItems.size();
				String maxCountString;
				// The counter shows the larger of the item count and maxCount, so with maxCount 10
				// it reads "4 / 10" for 4 items and "12 / 12" for 12; the add button is hidden
				// once the count reaches maxCount.
				if (newItemCount >= maxCount) {
					maxCountString = Integer.toString(newItemCount);
					settingsDialog.findViewById(R.id.addItemIV).setVisibility(View.GONE);
				} else {
					maxCountString = Integer.toString(maxCount);
				}
				((TextView) settingsDialog.findViewById(R.id.counterTV)).setText(Integer.toString(newItemCount) + " / " + maxCountString);
				subDialog.dismiss();
				subDialog = null;
			}
		} else if (tag.equals("itemDelete")) {
			if (currentLabel.equals("")) {
				showToast(getResources().getString(R.string.select_items_to_be_deleted));
				return;
			} else {
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setMessage(getResources().getString(R.string.continue_deleting));
				builder.setCancelable(true);
				builder.setNeutralButton(R.string.cancel, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.cancel();
					}
				});
				builder.setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.cancel();
					}
				});
				builder.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						playSound("sound", clearSoundId);
						// Drop the first and last character, then split the selected tags on "--"
						String selectedTags = currentLabel.substring(1, currentLabel.length() - 1);
						itemLabels = selectedTags.split("--");
						dialogRow = (LinearLayout) settingsDialog.findViewById(R.id.containerLL);
						// Every selected row is removed before any renumbering, because rows are
						// found by their index tag and renumbering first would make later tags
						// match the wrong rows.
						for (int i = 0; i < itemLabels.length; i++) {
							dialogRow.removeView(dialogRow.findViewWithTag(itemLabels[i]));
						}
						// Renumber the remaining rows and rebuild the item list
						activeItems = new ArrayList();
						for (int i = 0; i < dialogRow.getChildCount(); i++) {
							View itemRow = dialogRow.getChildAt(i);
							itemRow.setTag(Integer.toString(i));
							((TextView) itemRow.findViewById(R.id.itemNumberTV)).setText(Integer.toString(i + 1) + ". ");
							String item = ((TextView) itemRow.findViewById(R.id.itemNameTV)).getText().toString();
							activeItems.add(item);
						}
						CheckBox selectAllCheckBox = (CheckBox) settingsDialog.findViewById(R.id.totalCHB);
						if (selectAllCheckBox.isChecked()) {
							selectAllCheckBox.setChecked(false);
							selectAllCheckBox.setAlpha(disabledAlpha);
						}
						currentLabel = "";
						itemLabels = null;
						dialogRow = null;
						if (!themeName.equals("classic")) {
							progressContainer.setVisibility(View.VISIBLE);
							ImageView iv = progressContainer.findViewById(R.id.progressStatusIV);
							DiceHelper.setIcon(MainTsActivity.this, R.drawable.ic_clear, iv);
							iv.startAnimation(clearAnimation);
						}
						int total = activeItems.size();
						String max;
						if (total >= maxCount) {
							max = Integer.toString(total);
						} else {
							max = Integer.toString(maxCount);
						}
						((TextView) settingsDialog.findViewById(R.id.counterTV)).setText(Integer.toString(total) + " / " + max);
						TextView textView = (TextView) settingsDialog.findViewById(R.id.deleteCounterTV);
						textView.setText("[ 0 ]");
						textView.setVisibility(View.GONE);
						if (total < maxCount) {
							settingsDialog.findViewById(R.id.addItemIV).setVisibility(View.VISIBLE);
						}
					}
				});
				builder.create().show();
			}
		} else if (tag.equals("save")) {
			// The edited list replaces choiceList and activeItems is cleared, so a later save with
			// no edits reuses the last saved list.
			if (activeItems != null) {
				choiceList = activeItems;
				activeItems = null;
			}
			premiumTitle = "";
			// Items are stored joined with a trailing "%@" after each, e.g. ["a","b"] becomes
			// "a%@b%@"; this is the same form that the shuffle compares against.
			for (int i = 0; i < choiceList.size(); i++) {
				premiumTitle += choiceList.get(i).toString() + "%@";
			}
			segmentCount = choiceList.size();
			prefsEditor = prefs.edit();
			prefsEditor.putString("ROULETTE ITEMS", premiumTitle);
			prefsEditor.apply();
			settingsDialog.dismiss();
			settingsDialog = null;
			ImageView iv = rouletteFrame.findViewById(R.id.rouletteCenterSpinIV);
			// With fewer than two items the roulette cannot spin: the wheel images are cleared,
			// the center shows an add icon and its tag marks it as empty.
			if (segmentCount < 2) {
				centerImage.setImageDrawable(getResources().getDrawable(R.drawable.ic_add));
				iv.setTag("nullRoulette");
				rouletteImage.setImageDrawable(null);
				decorImage.setImageDrawable(null);
				spinButton.setAlpha(0.9f);
				actionFrame.setAlpha(0.5f);
				return;
			} else {
				centerImage.setImageResource(getResources().getIdentifier("roulette_center_" + themeName, "drawable", getPackageName()));
				iv.setTag("spinCenter");
				spinButton.setAlpha(1f);
				actionFrame.setAlpha(1f);
				activeInputKey = "mix";
				new BuildRouletteViewsTask().execute();
			}
		} else if (tag.equals("back")) {
			String message = getResources().getString(R.string.save_changes);
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setMessage(message);
			builder.setCancelable(true);
			builder.setNeutralButton(R.string.cancel, new CancelDialogListener(this));
			builder.setNegativeButton(R.string.no, new DismissDialogListener(this));
			builder.setPositiveButton(R.string.yes, new SaveItemListener(this));
			builder.create().show();
		}
		// Reached for every tag except the early returns: empty item text, nothing selected for
		// deletion, and saving fewer than two items.
		playSound("sound", checkboxSoundId);
	}

	public void Roulette_Mix_Items(final View view) {
		// Shuffling only runs in roulette mode, with at least two items, and not while a spin is
		// in progress.
		if (segmentCount < 2 || !mode.equals("roulette") || spinState.equals("start")) {
			return;
		}
		clickReady = false;
		view.startAnimation(clickAnimation);
		String shuffledText = "";
		// With two items the only other order is the swap, so no random draw is needed.
		if (segmentCount == 2) {
			shuffledText = choiceList.get(1).toString() + "%@" + choiceList.get(0).toString();
		} else {
			// The copy is consumed by the draw, which leaves choiceList itself untouched.
			ArrayList pool = new ArrayList();
			for (int i = 0; i < choiceList.size(); i++) {
				pool.add(choiceList.get(i));
			}
			for (int i = 0, n = pool.size(); i < n; i++) {
				// Drawing a random index from the shrinking copy and removing it picks each item
				// exactly once, so the result is a full reordering without repeats.
				int poolIndex = new Random().nextInt(pool.size());
				shuffledText += pool.get(poolIndex).toString() + "%@";
				pool.remove(poolIndex);
			}
		}
		// Shuffle again when the new order matches the current one
		// and another order exists (items that all read the same have none)
		if (shuffledText.equals(rouletteItemsText) && new java.util.HashSet(choiceList).size() > 1) {
			// A fresh View is passed so the retry's click animation runs on a view that is not on
			// screen.
			Roulette_Mix_Items(new View(this));
		} else {
			prefsEditor = prefs.edit();
			prefsEditor.putString("ROULETTE ITEMS", shuffledText);
			prefsEditor.apply();
			playSound("sound", checkboxSoundId);
			activeInputKey = "mix";
			new BuildRouletteViewsTask().execute();
		}
	}

	public void Roulette_Repeat_No(View view) {
		String name = view.getTag().toString();
		String value, modeName = getResources().getString(R.string.mode) + " '" + getResources().getString(R.string.no_repetitions) + "' ";
		clickReady = false;
		view.startAnimation(clickAnimation);
		// The tag holds the current on/off state as "true" or "false"; switching off is always
		// allowed, switching on requires isPremium.
		if (Boolean.parseBoolean(name) || isPremium) {
			playSound("soundKey", checkboxSoundId);
			boolean value1 = !Boolean.parseBoolean(name);
			value = Boolean.toString(value1);
			view.setTag(value);
			((ImageButton) view).setImageResource(getResources().getIdentifier("checkbox_repeat_" + value, "drawable", getPackageName()));
			String onOff = value1 ? getResources().getString(R.string.switched_on) : getResources().getString(R.string.switched_off);
			showToast(modeName + onOff);
		} else {
			value = modeName + getResources().getString(R.string.only_for).toLowerCase() + " " + getResources().getString(R.string.premium_en).toUpperCase();
			showToast(value);
		}
	}

	public void Roulette_Settings(View view) {
		clickReady = false;
		view.startAnimation(clickAnimation);
		playSound("soundKey", keySoundId);
		settingsDialog = new Dialog(this, R.style.TsDialog);

		settingsDialog.setContentView(R.layout.ts_app_dialog);
		FrameLayout container = (FrameLayout) settingsDialog.findViewById(R.id.containerFL);
		inflater.inflate(R.layout.ts_content_settings, container, true);
		LinearLayout bodyLL = (LinearLayout) container.findViewById(R.id.bodyLL);
		styleDialog(settingsDialog, getResources().getString(R.string.roulette_settings), "big", "total");
		((TextView) bodyLL.findViewById(R.id.durationTitleTV)).setText(getResources().getString(R.string.rotation_duration) + ":");
		// settingValues holds, by index: 0 duration progress, 1 duration auto flag, 2 speed
		// progress, 3 speed auto flag, 4 direction key, 5 launch key, 6 hide-result flag.
		boolean durationAuto = Boolean.parseBoolean(settingValues[1]);
		CheckBox durationCheckBox = (CheckBox) bodyLL.findViewById(R.id.durationCHB);
		durationCheckBox.setChecked(durationAuto);
		applyTintByType(durationCheckBox, "checkBoxAuto");

		SeekBar durationSlider = (SeekBar) bodyLL.findViewById(R.id.durationSB);
		// Both sliders share seekBarListener, so this tag is what tells them apart.
		durationSlider.setTag("roulette duration");
		durationSlider.setProgress(Integer.parseInt(settingValues[0]));
		durationSlider.setOnSeekBarChangeListener(seekBarListener);
		// The durationSlider is disabled while its auto checkbox is checked.
		durationSlider.setEnabled(!durationAuto);
		applyTintByType(durationSlider, "seekBar");

		((TextView) bodyLL.findViewById(R.id.speedTitleTV)).setText(getResources().getString(R.string.rotation_speed) + ":");
		boolean speedAuto = Boolean.parseBoolean(settingValues[3]);
		CheckBox speedCheckBox = (CheckBox) bodyLL.findViewById(R.id.speedCHB);
		speedCheckBox.setChecked(speedAuto);
		applyTintByType(speedCheckBox, "checkBoxAuto");

		SeekBar speedSlider = (SeekBar) bodyLL.findViewById(R.id.speedSB);
		speedSlider.setTag("roulette speed");
		speedSlider.setProgress(Integer.parseInt(settingValues[2]));
		speedSlider.setOnSeekBarChangeListener(seekBarListener);
		speedSlider.setEnabled(!speedAuto);
		applyTintByType(speedSlider, "seekBar");

		((TextView) bodyLL.findViewById(R.id.hideResultTitleTV)).setText(getResources().getString(R.string.hide_the_panel_with_the_result) + ":");

		SwitchCompat hideResultSC = bodyLL.findViewById(R.id.hideResultSC);
		hideResultSC.setChecked(Boolean.parseBoolean(settingValues[6]));
		applyTintByType(hideResultSC, "switchCompat");

		((TextView) bodyLL.findViewById(R.id.directionTitleTV)).setText(getResources().getString(R.string.rotation_direction) + ":");
		TextView directionTV = bodyLL.findViewById(R.id.directionValueTV);
		// The resource name is built from the stored key; if no such string exists getIdentifier
		// returns 0 and setText throws Resources.NotFoundException.
		directionTV.setText(getResources().getIdentifier("rotation_direction_" + settingValues[4] + "_en", "string", getPackageName()));
		applyTintByType(directionTV, "textView");

		((TextView) bodyLL.findViewById(R.id.launcherTitleTV)).setText(getResources().getString(R.string.roulette_launch) + ":");
		TextView launchTV = bodyLL.findViewById(R.id.launcherValueTV);
		launchTV.setText(getResources().getIdentifier("roulette_launch_" + settingValues[5] + "_en", "string", getPackageName()));
		applyTintByType(launchTV, "textView");
		settingsDialog.show();
	}

	public void Snackbar_Custom_Result_Cancel(View view) {
		if (snackbar != null) {
			if (snackbar.isShown()) {
				snackbar.dismiss();
			}
		}
	}

	public void Sound_Volume(View view) {
		// Only acts when clickReady is set and the button is fully opaque.
		if (clickReady && view.getAlpha() == 1) {
			String tag = view.getTag().toString();
			SeekBar seekBar = settingsDialog.findViewById(R.id.soundSB);
			int value = -1;
			// String switch on the button tag
			switch (tag.hashCode()) {
				case 103901296:
					// Each case re-checks the tag with equals, so a different tag with the same
					// hash still falls to the default.
					if (tag.equals("minus")) {
						value = 0;
					}
					break;
				case 3444122:
					if (tag.equals("plus")) {
						value = 1;
					}
					break;
			}
			switch (value) {
				case 0:
					// SeekBar.setProgress clamps to the bar's range, so stepping below 0 or above
					// the maximum leaves the value at the limit.
					seekBar.setProgress(soundVolume - 1);
					break;
				case 1:
					seekBar.setProgress(soundVolume + 1);
					break;
				// Any tag other than "minus" or "plus" resets the slider to 0.
				default:
					seekBar.setProgress(0);
					break;
			}
			seekBarListener.onStopTrackingTouch(seekBar);
			clickReady = false;
			view.startAnimation(clickAnimation);
		}
	}

    public TextView randomResultText;
    public Boolean canStart = false;
    public TextView countText;
    public TextView multiResultText;
    public TextView counterView;
    public int selectedIndex = 0;
    public int animationStep;
    public TextView counterText;
    public ImageView diceImage;
    public TextView diceResultText;
    public TextView multipleWinnersText;

    public FrameLayout contentFrame;
    public TextView minValueView;
    public TextView maxValueView;
    public Boolean multipleWinners = false;

    public ImageButton clearButton;
    public FrameLayout settingsFrame;
    public ImageView actionIcon;

    public FrameLayout diceFrame;
    public FrameLayout animationLayer;
    public FrameLayout boardFrame;
    public FrameLayout resultContainer;
    public String lotWinnerMarkers = "";

    public String animationSetting = "ON";

    public Animation animation;

    public int currentCount = 1;
    public int minValue = 0;
    public int maxValue = 0;
    public Animation diceProgressAnimation;
    public int animationDurationFactor = 20;
    public int animationDuration = 10;
    public float pointerAngle;
    public float startAngle;
    public int stepCount;
    public Boolean animationAutoDuration;

    public int multipleWinnersCount = 1;
    public int drawnCount;
    public int diceSum = 0;
    public int rangeSpan;

    public String noRepeatSetting;

    /**
     * This is the shared tap handler for the spin button and the center control. It branches first
     * on spinState ("start", "clear", otherwise a new draw) and then on mode.
     */
    public void Start_Total(View view) {

        // Only a fully opaque control reacts, and only while clickReady is set. Any other alpha
        // treats the tap as ignored.
        if (view.getAlpha() == 1.0F && clickReady) {

            counterView = (TextView) diceFrame.getChildAt(0);
            progressStartPending = false;
            startClickAnimation(actionFrame);
            // A tap on the center control is handled as if it came from the spin button.
            if (view.getTag().equals("spinCenter")) {
                view = spinButton;
            }

            if (spinState.equals("start")) {
                // A tap while a run is in the "start" state draws nothing new. It only moves
                // animationStep to the final step of the current duration.
                animationStep = animationDuration - 1;
            }
            else {
                // This tap clears the board left by a lot draw and hands the state back to "stop".
                if (spinState.equals("clear")) {
                    spinState = "stop";
                    progressContainer.setVisibility(View.VISIBLE);
                    ImageView clearIcon = progressContainer.findViewById(R.id.progressStatusIV);

                    DiceHelper.setIcon(MainTsActivity.this, R.drawable.ic_clear, clearIcon);
                    clearIcon.startAnimation(clearAnimation);
                    resetGame();
                }
                else {
                    if (!canStart) {
                        selectedIndex = Integer.parseInt(mode);
                    }

                    multiResultBgImage.setImageTintList(ColorStateList.valueOf(mainColor));
                    if (mode.equals("dice")) {
                        // A new step runs unless auto mode is OFF and every value of the run has
                        // already been shown. In that case control falls through to showing the
                        // final result.
                        if (!autoModeSetting.equals("OFF") || drawnCount != currentCount) {
                            setProgressLock(true);
                            animationStep = 0;
                            diceResultText.setVisibility(View.VISIBLE);
                            diceResultText.setText(Integer.toString(diceSum));
                            contentFrame.setVisibility(View.INVISIBLE);
                            settingsFrame.setVisibility(View.GONE);
                            countLimitLayout.setVisibility(View.GONE);
                            boardFrame.setVisibility(View.VISIBLE);
                            spinButton.setText(R.string.stop);
                            spinButton.setTag("stop");
                            DiceHelper.setIcon(MainTsActivity.this, R.drawable.ic_stop, actionIcon);
                            spinState = "start";
                            maxValueView.setEnabled(false);
                            minValueView.setEnabled(false);
                            clearButton.setVisibility(View.VISIBLE);

                            // The count is re-read from its field on every tap rather than fixed
                            // at the start of a run.
                            currentCount = DiceHelper.readInt(countText);
                            DiceHelper.appendAndShow(currentCount, new StringBuilder().append(drawnCount).append(" / "), counterText);
                            // Values are drawn only in auto mode or on the first step of a manual
                            // run. Later manual steps reveal the list drawn here one entry at a
                            // time.
                            if (autoModeSetting.equals("ON") || drawnCount == 0) {
                                diceSum = 0;
                                itemList = new ArrayList();
                                random = new Random();
                                int rollTotal = 0;
                                for (int dieIndex = 0; dieIndex < currentCount; dieIndex++) {
                                    // Each die is 1..6. The sum is shown at once, for example 2, 5
                                    // and 6 give 13.
                                    selectedIndex = random.nextInt(6) + 1;

                                    itemList.add(selectedIndex);
                                    // historyValue only grows here; each value is appended with a
                                    // trailing space.
                                    historyValue = historyValue + selectedIndex + " ";
                                    rollTotal = rollTotal + selectedIndex;
                                }

                                counterView.setText(Integer.toString(rollTotal));

                                // A fresh row is added for this run. Manual steps insert each
                                // revealed item into the last child of containerMultiLL, so the
                                // row must exist first.
                                LinearLayout resultRow = new LinearLayout(MainTsActivity.this);
                                resultRow.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT, 17.0F));

                                ((LinearLayout) findViewById(R.id.containerMultiLL)).addView(resultRow);

                            }
                            if (animationSetting.equals("ON")) {
                                if (animationAutoDuration) {
                                    // Worked example: a random 7 with factor 10 and animationDurationOffset 5
                                    // gives a duration of 75.
                                    animationDuration = new Random().nextInt(20) * animationDurationFactor + animationDurationOffset;
                                }
                                else {
                                    // The stored duration is a string that defaults to "3". A
                                    // non-numeric value makes parseInt throw
                                    // NumberFormatException.
                                    animationDuration = Integer.parseInt(prefs.getString("ANIMATION DURATION", "3")) * animationDurationFactor + animationDurationOffset;
                                }

                                diceImage.setVisibility(View.VISIBLE);
                                diceImage.startAnimation(rollAnimation);
                                animationLayer.startAnimation(diceProgressAnimation);
                                if (currentCount > 1) {
                                    multiResultFrame.setVisibility(View.VISIBLE);
                                }
                                playLoopingSound(progressSoundId);
                                startProgressAnimation();
                                return;
                            } else {
                                // With animation off the state goes straight to "stop". Auto mode
                                // adds up all values at once; diceSum was zeroed when they were
                                // drawn.
                                spinState = "stop";
                                if (autoModeSetting.equals("ON")) {
                                    drawnCount = currentCount;
                                    for (int valueIndex = 0; valueIndex < itemList.size(); valueIndex++) {
                                        diceSum = Integer.parseInt(itemList.get(valueIndex).toString()) + diceSum;
                                        diceResultText.setText(Integer.toString(diceSum));
                                    }
                                } else if (drawnCount < currentCount) {
                                    diceImage.setVisibility(View.VISIBLE);
                                    multiResultFrame.setVisibility(View.VISIBLE);
                                    selectedIndex = DiceHelper.pickAt(itemList, drawnCount);
                                    diceSum = diceSum + selectedIndex;
                                    diceResultText.setText(Integer.toString(diceSum));
                                    ImageViewCompat.setImageTintList(diceImage, ColorStateList.valueOf(appAccentColor));

                                    int diceResId = getResources().getIdentifier(DiceHelper.startBuilder("dice").append(selectedIndex).toString(), "drawable", getPackageName());
                                    diceImage.setImageResource(diceResId);

                                    LinearLayout multiContainer = (LinearLayout) findViewById(R.id.containerMultiLL);
                                    View itemView = inflater.inflate(R.layout.result_multi_item, multiContainer, false);
                                    ((LinearLayout) multiContainer.getChildAt(multiContainer.getChildCount() - 1)).addView(itemView);

                                    ((ImageButton) itemView).setImageResource(diceResId);
                                    spinButton.setText(R.string.next);
                                    spinButton.setTag("next");
                                    DiceHelper.setIcon(MainTsActivity.this, R.drawable.ic_next, actionIcon);
                                    clearButton.setVisibility(View.VISIBLE);
                                    playSound("sound", resultSoundId);

                                    drawnCount = drawnCount + 1;
                                    DiceHelper.appendAndShow(currentCount, new StringBuilder().append(drawnCount).append(" / "), counterText);

                                    return;
                                } else if (drawnCount != currentCount) {
                                    return;
                                }
                            }
                        }
                        // This is reached once every value is shown, or in auto mode without
                        // animation.
                        showDiceResult();
                    } else if (mode.equals("number")) {

                        String drawnText = "";
                        // Empty bound fields fall back to their hints before being parsed.
                        if (DiceHelper.textEquals(minValueView, "")) {
                            minValueView.setText(minValueView.getHint());
                        }
                        if (DiceHelper.textEquals(maxValueView, "")) {
                            maxValueView.setText(maxValueView.getHint());
                        }
                        if (!(DiceHelper.textEquals(minValueView, "") || DiceHelper.textEquals(maxValueView, ""))) {
                            minValue = DiceHelper.readInt(minValueView);
                            maxValue = DiceHelper.readInt(maxValueView);
                            // The bounds are saved as entered, before any ordering, so they come
                            // back exactly as typed.
                            prefsEditor = prefs.edit();
                            prefsEditor.putInt("RANDOM MIN VALUE", minValue);
                            prefsEditor.putInt("RANDOM MAX VALUE", maxValue);
                            prefsEditor.apply();
                            if (maxValue >= minValue) {
                                // rangeSpan is always the non-negative span between the two bounds.
                                // For example, 3 and 10 give 7, which means 8 possible values.
                                rangeSpan = maxValue - minValue;
                            } else {
                                rangeSpan = minValue - maxValue;
                            }
                        }
                        if (!autoModeSetting.equals("OFF") || drawnCount != currentCount) {
                            setProgressLock(true);
                            randomResultText.setMaxLines(1);
                            animationStep = 0;
                            randomResultText.setText("");
                            selectedIndex = 0;
                            contentFrame.setVisibility(View.INVISIBLE);
                            settingsFrame.setVisibility(View.GONE);
                            countLimitLayout.setVisibility(View.GONE);
                            boardFrame.setVisibility(View.VISIBLE);
                            spinButton.setAlpha(1.0F);
                            spinButton.setText(R.string.stop);
                            spinButton.setTag("stop");
                            DiceHelper.setIcon(MainTsActivity.this, R.drawable.ic_stop, actionIcon);
                            actionFrame.setAlpha(1.0F);
                            spinState = "start";
                            maxValueView.setEnabled(false);
                            minValueView.setEnabled(false);
                            clearButton.setVisibility(View.VISIBLE);

                            currentCount = DiceHelper.readInt(countText);
                            // With no-repeat on, the count is capped at the number of distinct
                            // values in the range, rangeSpan + 1. For example, range 1..5 with a count
                            // of 8 becomes 5. Without this cap the duplicate search below could
                            // never finish once every value is taken.
                            if (noRepeatSetting.equals("ON") && currentCount > 1 && currentCount > (rangeSpan + 1)) {
                                currentCount = rangeSpan + 1;
                            }
                            DiceHelper.appendAndShow(currentCount, new StringBuilder().append(drawnCount).append(" / "), counterText);
                            if (autoModeSetting.equals("ON") || drawnCount == 0) {
                                itemList = new ArrayList();
                                random = new Random();
                                for (int drawIndex = 0; drawIndex < currentCount; drawIndex++) {
                                    // nextInt(rangeSpan + 1) yields 0..rangeSpan inclusive, and that is
                                    // offset by the smaller bound. So min 10, max 3 gives rangeSpan 7
                                    // and values 3..10. The range works in either field order.
                                    selectedIndex = random.nextInt(rangeSpan + 1);
                                    if (maxValue >= minValue) {
                                        selectedIndex = selectedIndex + minValue;
                                    } else {
                                        selectedIndex = selectedIndex + maxValue;
                                    }
                                    if (noRepeatSetting.equals("ON")) {
                                        // Move on to the next value, wrapping within the range, until it has not been drawn yet.
                                        boolean duplicate = true;
                                        // Each collision moves the candidate up by one and wraps
                                        // from the larger bound back to the smaller one, then
                                        // rescans the whole list. The cap above guarantees a free
                                        // value exists, so the loop ends.
                                        while (duplicate) {
                                            duplicate = false;
                                            for (int scanIndex = 0; scanIndex < itemList.size(); scanIndex++) {
                                                if (selectedIndex == DiceHelper.pickAt(itemList, scanIndex)) {
                                                    selectedIndex = selectedIndex + 1;
                                                    if (maxValue >= minValue && selectedIndex > maxValue) {
                                                        selectedIndex = minValue;
                                                    } else if (minValue > maxValue && selectedIndex > minValue) {
                                                        selectedIndex = maxValue;
                                                    }
                                                    duplicate = true;
                                                    break;
                                                }
                                            }
                                        }
                                    }
                                    itemList.add(selectedIndex);
                                    historyValue = historyValue + selectedIndex + " ";
                                    // Values are joined with two spaces; the trim below drops the
                                    // separator left in front of the first one.
                                    drawnText = DiceHelper.withSeparator(drawnText, "  ").append(selectedIndex).toString();
                                }
                                counterView.setText(drawnText.trim());
                            }
                            if (animationSetting.equals("ON")) {
                                if (animationAutoDuration) {
                                    animationDuration = new Random().nextInt(20) * animationDurationFactor + animationDurationOffset;
                                }
                                else {
                                    animationDuration = Integer.parseInt(prefs.getString("ANIMATION DURATION", "3")) * animationDurationFactor + animationDurationOffset;
                                }
                                randomResultText.setVisibility(View.VISIBLE);
                                randomResultText.startAnimation(rollAnimation);

                                if (currentCount > 1) {
                                    multiResultFrame.setVisibility(View.VISIBLE);
                                }
                                playLoopingSound(progressSoundId);
                                startProgressAnimation();
                                return;
                            }
                            else {
                                spinState = "stop";
                                if (autoModeSetting.equals("ON")) {
                                    drawnCount = currentCount;
                                } else if (currentCount == 1) {
                                    drawnCount = currentCount;
                                } else if (drawnCount < currentCount) {
                                    multiResultFrame.setVisibility(View.VISIBLE);
                                    selectedIndex = DiceHelper.pickAt(itemList, drawnCount);
                                    randomResultText.setText(Integer.toString(selectedIndex));
                                    randomResultText.setTextColor(appAccentColor);
                                    // revealedResults builds the revealed sequence. Trimming removes
                                    // the leading separator when it starts empty, so "" becomes
                                    // "5" rather than "  5".
                                    String joinedResult = revealedResults + "  " + Integer.toString(selectedIndex);
                                    String trimmed = joinedResult.trim();
                                    revealedResults = trimmed;
                                    multiResultText.setText(trimmed);
                                    spinButton.setText(R.string.next);
                                    spinButton.setTag("next");
                                    DiceHelper.setIcon(MainTsActivity.this, R.drawable.ic_next, actionIcon);
                                    clearButton.setVisibility(View.VISIBLE);

                                    playSound("sound", resultSoundId);
                                    drawnCount = drawnCount + 1;
                                    DiceHelper.appendAndShow(currentCount, new StringBuilder().append(drawnCount).append(" / "), counterText);

                                    return;
                                } else if (drawnCount != currentCount) {
                                    return;
                                }
                            }
                        }
                        resetResult();
                    }
                    else if (mode.equals("lot")) {
                        settingsFrame.setVisibility(View.GONE);
                        countLimitLayout.setVisibility(View.GONE);
                        contentFrame.setVisibility(View.INVISIBLE);
                        setProgressLock(true);
                        // The "clear" state makes the next tap take the reset branch at the top of
                        // this method.
                        spinState = "clear";
                        spinButton.setAlpha(1.0F);
                        spinButton.setText(R.string.clear);
                        spinButton.setTag("clear");
                        DiceHelper.setIcon(MainTsActivity.this, R.drawable.ic_clear, actionIcon);
                        actionFrame.setAlpha(1.0F);
                        counterView.setText("");
                        currentCount = DiceHelper.readInt(countText);
                        itemList = new ArrayList();
                        int winnersDrawn = 0;

                        // Lots are held as zero-based indices 0..currentCount-1, and winners are
                        // recorded by these indices.
                        for (int lotIndex = 0; lotIndex < currentCount; lotIndex++) {
                            itemList.add(lotIndex);
                        }

                        random = new Random();
                        if (multipleWinners) {
                            multipleWinnersCount = DiceHelper.readInt(multipleWinnersText);

                            // There cannot be more winners than lots. The corrected value is
                            // written back to the field and to preferences so later runs start
                            // from it.
                            if (multipleWinnersCount > currentCount) {
                                multipleWinnersCount = currentCount;
                                multipleWinnersText.setText(Integer.toString(multipleWinnersCount));
                                prefsEditor = prefs.edit();
                                prefsEditor.putInt("MULTIPLE WINNERS VALUE", multipleWinnersCount);
                                prefsEditor.apply();
                            }

                            if (multipleWinnersCount > 1) {
                                // Each winner is removed from itemList after being picked, so one
                                // draw never repeats a lot. The cap above keeps the loop from
                                // running out of lots.
                                while (winnersDrawn < multipleWinnersCount) {
                                    selectedIndex = random.nextInt(itemList.size());
                                    String winner = itemList.get(selectedIndex).toString();
                                    itemList.remove(selectedIndex);
                                    lotWinnerMarkers = DiceHelper.joinParts(new StringBuilder(), lotWinnerMarkers, "-", winner, "-");
                                    winnersDrawn++;
                                }
                            }
                            else if (multipleWinnersCount == 1) {
                                // A single winner is drawn straight from 0..currentCount-1 without
                                // touching itemList.
                                selectedIndex = random.nextInt(currentCount);
                                lotWinnerMarkers = lotWinnerMarkers + "-" + Integer.toString(selectedIndex) + "-";
                            }
                        }
                        else {
                            // Without the multiple-winners option there is always exactly one
                            // winner.
                            multipleWinnersCount = 1;
                            selectedIndex = random.nextInt(currentCount);
                            lotWinnerMarkers = lotWinnerMarkers + "-" + Integer.toString(selectedIndex) + "-";
                        }
                        // drawnCount counts revealed winners here, so the counter starts at "0 /
                        // winners".
                        drawnCount = 0;
                        DiceHelper.appendAndShow(multipleWinnersCount, new StringBuilder().append(drawnCount).append(" / "), counterText);

                        // Lay the lots out in a roughly square grid.
                        int usableSize = frameSize - frameSize / 10;
                        // currentCount must be at least 1 here. It is a divisor, and nextInt above
                        // also requires a positive bound.
                        final int lotMargin = usableSize / 7 / currentCount;
                        final int gridPadding = usableSize / 10 / 2;
                        // The column count is the ceiling of the square root of the lot count. For
                        // example, 10 lots give 3 + 1 = 4 columns, while 9 lots give exactly 3.
                        int columns = (int) Math.floor(Math.sqrt((double) currentCount));
                        if ((currentCount - columns * columns) != 0) {
                            columns = columns + 1;
                        }
                        int lotSize = usableSize / columns - (lotMargin * 2);
                        if (currentCount == 1) {
                            // A single lot gets half the usable width instead of the per-column
                            // size.
                            lotSize = usableSize / 2;
                        }
                        if (currentCount == 2) {
                            columns = 2;
                        }

                        final LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

                        rowParams.gravity = Gravity.CENTER;
                        final LinearLayout.LayoutParams lotParams = new LinearLayout.LayoutParams(lotSize, lotSize);

                        lotParams.setMargins(lotMargin, lotMargin, lotMargin, lotMargin);

                        LinearLayout lotGrid = new LinearLayout(MainTsActivity.this);

                        lotGrid.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
                        lotGrid.setOrientation(LinearLayout.VERTICAL);
                        lotGrid.setTag("container");
                        lotGrid.setPadding(gridPadding, gridPadding, gridPadding, gridPadding);
                        resultContainer.addView(lotGrid);

                        int lotNumber = 0;
                        while (lotNumber < currentCount) {
                            LinearLayout lotRow = new LinearLayout(MainTsActivity.this);
                            lotRow.setLayoutParams(rowParams);
                            lotGrid.addView(lotRow);

                            for (int column = 0; column < columns; column++) {
                                lotNumber++;
                                historyItemView = inflater.inflate(R.layout.result_multi_lot_item_new, lotRow, false);
                                ViewCompat.setBackgroundTintMode(historyItemView, PorterDuff.Mode.MULTIPLY);
                                ViewCompat.setBackgroundTintList(historyItemView, ColorStateList.valueOf(appAccentColor));
                                lotRow.addView(historyItemView);

                                TextView lotView = (TextView) historyItemView;
                                lotView.setLayoutParams(lotParams);
                                lotView.setText(Integer.toString(lotNumber));
                                lotView.setTextColor(appAccentColor);

                                // Lots are numbered from 1 on screen, but winners were stored as
                                // zero-based indices, hence lotNumber - 1. The surrounding dashes
                                // keep "-1-" from matching inside "-11-".
                                StringBuilder stringBuilder = DiceHelper.startBuilder("-").append(Integer.toString(lotNumber - 1)).append("-");
                                lotView.setTag(lotWinnerMarkers.contains(stringBuilder.toString()) ? "BINGO" : "lot");
                                // The last row may be shorter than columns. Forcing column to columns ends
                                // the row as soon as every lot has been placed.
                                if (lotNumber >= currentCount) {
                                    column = columns;
                                }
                            }
                        }
                        animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_total);
                        animation.setDuration(50L);

                        animation.setAnimationListener(new ProgressAnimationListener(MainTsActivity.this));

                        playSound("sound", resultSoundId);
                    }
                    else if (mode.equals("coin")) {

                        if (!autoModeSetting.equals("OFF") || drawnCount != currentCount) {

                            setProgressLock(true);
                            animationLayer.setBackground(getResources().getDrawable(R.drawable.coin_total));
                            animationStep = 0;
                            contentFrame.setVisibility(View.INVISIBLE);
                            settingsFrame.setVisibility(View.GONE);
                            countLimitLayout.setVisibility(View.GONE);
                            boardFrame.setVisibility(View.VISIBLE);
                            spinButton.setText(R.string.stop);
                            spinButton.setTag("stop");
                            DiceHelper.setIcon(MainTsActivity.this, R.drawable.ic_stop, actionIcon);
                            spinState = "start";
                            maxValueView.setEnabled(false);
                            minValueView.setEnabled(false);
                            clearButton.setVisibility(View.VISIBLE);

                            currentCount = DiceHelper.readInt(countText);
                            DiceHelper.appendAndShow(currentCount, new StringBuilder().append(drawnCount).append(" / "), counterText);
                            if (autoModeSetting.equals("ON") || drawnCount == 0) {
                                itemList = new ArrayList();
                                random = new Random();
                                String drawnText = "";
                                String coinName = "";
                                for (int tossIndex = 0; tossIndex < currentCount; tossIndex++) {
                                    // 0 and 1 are the two faces. They select the names used in
                                    // history and the drawables "coin0"/"coin1" and
                                    // "coin_full0"/"coin_full1".
                                    selectedIndex = random.nextInt(2);
                                    itemList.add(selectedIndex);
                                    if (selectedIndex == 0) {
                                        coinName = "Dollar";
                                    } else if (selectedIndex == 1) {
                                        coinName = "Euro";
                                    }
                                    historyValue = DiceHelper.joinParts(new StringBuilder(), historyValue, coinName, " ");
                                    drawnText = DiceHelper.withSeparator(drawnText, "  ").append(selectedIndex).toString();
                                }
                                counterView.setText(drawnText.trim());
                                LinearLayout resultRow = new LinearLayout(MainTsActivity.this);
                                resultRow.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT, 17.0F));
                                ((LinearLayout) findViewById(R.id.containerMultiLL)).addView(resultRow);
                            }
                            if (animationSetting.equals("ON")) {
                                if (animationAutoDuration) {
                                    // Coin runs are shorter. The auto duration is halved and the
                                    // stored one is quartered. The multiplication happens before
                                    // the integer division, so 3 × 40 / 4 gives 30 before
                                    // animationDurationOffset is added.
                                    animationDuration = (new Random().nextInt(20) * animationDurationFactor / 2 + animationDurationOffset);
                                }
                                else {
                                    animationDuration = (Integer.parseInt(prefs.getString("ANIMATION DURATION", "3")) * animationDurationFactor / 4 + animationDurationOffset);
                                }
                                diceImage.setVisibility(View.VISIBLE);
                                animationLayer.setBackground(getResources().getDrawable(R.drawable.coin_total));
                                animationLayer.startAnimation(coinSmallAnimation);

                                if (currentCount > 1) {
                                    multiResultFrame.setVisibility(View.VISIBLE);
                                }
                                playLoopingSound(progressSoundId);
                                startProgressAnimation();
                                return;
                            } else {
                                spinState = "stop";
                                if (autoModeSetting.equals("ON")) {
                                    drawnCount = currentCount;
                                } else if (drawnCount < currentCount) {
                                    ImageViewCompat.setImageTintList(diceImage, ColorStateList.valueOf(appAccentColor));

                                    diceImage.setVisibility(View.VISIBLE);
                                    multiResultFrame.setVisibility(View.VISIBLE);
                                    selectedIndex = DiceHelper.pickAt(itemList, drawnCount);
                                    int coinResId = getResources().getIdentifier(DiceHelper.startBuilder("coin").append(selectedIndex).toString(), "drawable", getPackageName());
                                    diceImage.setImageResource(coinResId);
                                    LinearLayout multiContainer = (LinearLayout) findViewById(R.id.containerMultiLL);
                                    View itemView = inflater.inflate(R.layout.result_multi_item, multiContainer, false);
                                    ((LinearLayout) multiContainer.getChildAt(multiContainer.getChildCount() - 1)).addView(itemView);
                                    int coinFaceResId = getResources().getIdentifier(DiceHelper.startBuilder("coin_full").append(selectedIndex).toString(), "drawable", getPackageName());
                                    ((ImageButton) itemView).setImageResource(coinFaceResId);
                                    spinButton.setText(R.string.next);
                                    spinButton.setTag("next");
                                    DiceHelper.setIcon(MainTsActivity.this, R.drawable.ic_next, actionIcon);
                                    clearButton.setVisibility(View.VISIBLE);

                                    playSound("sound", resultSoundId);
                                    drawnCount = drawnCount + 1;
                                    DiceHelper.appendAndShow(currentCount, new StringBuilder().append(drawnCount).append(" / "), counterText);

                                    return;
                                } else if (drawnCount != currentCount) {
                                    return;
                                }
                            }
                        }
                        showCoinResult();
                    }
                    else if (mode.equals("roulette")) {
                        startSpin(view.getTag().equals("spinCenter") ? "spinCenter" : "spinButton");
                    }
                }
            }
        }
    }

    /**
     * Static, so the value outlives a recreated activity within the same process.
     */
    public static long lastBackPressTime;
    public int selectedSegment;
    public FrameLayout overlayFrame;
    public ImageView backgroundImage = null;
    public int viewWidth;
    public int viewHeight;
    public int itemWidth = 0;
    public int itemHeight = 0;
    public FrameLayout listFrame;
    public CheckBox animationCheckBox;
    public c.b.b.a.a.f0.b_2 rewardedAd;
    public c.b.b.a.a.a0.a_2 interstitialAd;
    public Boolean firstLaunch = true;
    public float currentAngle;
    public int spinDuration;
    public int spinCount;
    public int diceCount;
    public int diceSides;
    public int historyCount;
    public String languageCode;
    public ArrayList usedSegments;
    public int currentItemIndex;
    public String slideDirection = "right";
    public String interstitialAdId;
    public Bitmap cachedBitmap = null, decorBitmap, winBitmap;
    public c.a.a.a.j purchase;

    /**
     * This method handles the logic for starting the spin animation of the roulette wheel.
     * It checks the spin mode (repeat or not) and either initializes or continues the spin.
     * It also sets up the spin animation and handles progress animations and sound effects.
     *
     * @param trigger The identifier of the view that initiated the spin.
     */
    public void startSpin(String trigger) {

        // Hide the overlay frame when a spin starts
        if(overlayFrame.getVisibility() == View.VISIBLE) overlayFrame.setVisibility(View.GONE);

        // Repeat mode is stored in the tag of the repeat button
        boolean isRepeatSpin = Boolean.parseBoolean(
                rouletteFrame.findViewById(R.id.rouletteRepeatIB).getTag().toString());

        // If repeat spin is enabled
        if (isRepeatSpin) {

            // If item list is not already initialized
            if (itemList == null) {

                // Initialize temporary list to hold segment indices
                ArrayList<Integer> tempList = new ArrayList<>();

                // Initialize main item list
                itemList = new ArrayList<>();

                // Initialize the list of segments already used
                usedSegments = new ArrayList<>();

                // Create a list of all segment indices
                for (int i = 0; i < segmentCount; i++) {
                    tempList.add(i);
                }

                // Random generator for spin logic
                random = new Random();

                // Shuffle segments randomly into itemList
                for (int i = 0; i < segmentCount; i++) {
                    // Each pick removes one index from the pool, so itemList ends as a permutation
                    // of 0..segmentCount-1 with no duplicates. For example, 4 segments might give
                    // [2, 0, 3, 1]. selectedSegment is only a scratch position here.
                    selectedSegment = random.nextInt(tempList.size());
                    int randomIndex = tempList.get(selectedSegment);
                    itemList.add(randomIndex);
                    tempList.remove(selectedSegment);
                }

            } else {

                // Check whether every segment has already been used
                if (usedSegments != null && usedSegments.size() >= segmentCount) {

                    // If a bitmap is present, notify the handler
                    if (cachedBitmap != null) {
                        // usedSegments has reached segmentCount, so every segment has been drawn
                        // once in repeat mode and no new spin starts.
                        handler.sendEmptyMessage(1005);

                    } else {

                        // Else, run a scale animation on the counter TextView
                        TextView rouletteCounter = rouletteFrame.findViewById(R.id.rouletteCounterTV);
                        // Scales from 1x to 1.5x around the centre for 200 ms. Three repeats in
                        // REVERSE mode give four runs, 800 ms in total, ending back at 1x.
                        ScaleAnimation scaleAnimation = new ScaleAnimation(1f, 1.5f, 1f, 1.5f,
                                Animation.RELATIVE_TO_SELF, 0.5f,
                                Animation.RELATIVE_TO_SELF, 0.5f);
                        scaleAnimation.setDuration(200);
                        scaleAnimation.setRepeatCount(3);
                        scaleAnimation.setRepeatMode(Animation.REVERSE);
                        scaleAnimation.setAnimationListener(
                                new TextColorListener(MainTsActivity.this, rouletteCounter));
                        rouletteCounter.startAnimation(scaleAnimation);
                    }
                    // No segments left to spin
                    return;
                } else {

                    // Notify the handler before the next spin
                    handler.sendEmptyMessage(1005);
                }
            }
        }

        // Hide content frame if visible
        if (contentFrame.getVisibility() == View.VISIBLE) {
            contentFrame.setVisibility(View.INVISIBLE);
        }

        // The counter text view is the first child of the dice frame
        counterView = (TextView) diceFrame.getChildAt(0);
        rouletteActionButton.setVisibility(View.GONE);
        rouletteFrame.findViewById(R.id.rouletteSettingsFL).setVisibility(View.GONE);

        // Update clear button tag and icon
        clearButton.setTag("clear");
        clearButton.setImageDrawable(
                getResources().getDrawable(R.drawable.ic_clear)
        );

        // Disabled for the duration of the spin so the centre cannot start another one.
        rouletteFrame.findViewById(R.id.rouletteCenterSpinIV).setEnabled(false);

        // Mark the spin as running
        setProgressLock(true);

        // Spin setup (random or fixed based on settings)
        Boolean useRandomRotation = Boolean.parseBoolean(settingValues[1]);
        Boolean useRandomAngle = Boolean.parseBoolean(settingValues[3]);
        int turns;
        if (useRandomRotation) {
            // nextInt(10) gives 0..9 extra turns.
            turns = new Random().nextInt(10);
        } else {
            turns = Integer.parseInt(settingValues[0]);
        }
        float angle;
        if (useRandomAngle) {
            angle = new Random().nextInt(10);
        } else {
            // Integer division happens before the float conversion, so a setting of 7 gives 3.0,
            // not 3.5. A non-numeric setting throws NumberFormatException.
            angle = Integer.parseInt(settingValues[2]) / 2;
        }

        // Spin calculation logic
        if (isRepeatSpin) {
            selectedSegment = (Integer) itemList.get(0);
            if (itemList != null && itemList.size() > 0) {
                itemList.remove(0);
                // Recording the used segment is what lets the size check before the next spin see
                // that every segment has come up once.
                usedSegments.add(selectedSegment);
            }
            float sectorAngle = 360.0f / segmentCount;
            // The target is whole turns plus the chosen sector. For example, 8 segments give 45
            // degrees each, so turns 2 and segment 3 give 1080 + 720 + 135 = 1935.
            float base = 1080 + turns * 360;
            // The duration grows with the number of turns. With turns 2 it is 6000 + 0..999, so
            // 6000 to 6999 ms.
            spinDuration = random.nextInt(1000) + (5000 + 500 * turns);
            // Java's % keeps the sign, so after a left spin to -1935 the next start is -135. This
            // must be read before currentAngle is overwritten, because it makes the wheel continue
            // from where the last spin visually stopped.
            startAngle = currentAngle % 360;
            currentAngle = base + (sectorAngle * selectedSegment);
        } else {
            random = new Random();
            startAngle = currentAngle % 360;
            // Free mode ignores segments. With angle 3 the target is 1500 + 4500 + 0..719, so 6000
            // to 6719 degrees, over 8000 + 500 * turns + 0..5999 ms.
            currentAngle = 1500 + (1500 * angle) + (float) random.nextInt(720);
            spinDuration = random.nextInt(6000) + (8000 + 500 * turns);
        }

        // Determine spin direction
        if (trigger.equals("spinButton") || trigger.equals("spinCenter")) {
            // Only the spin button and the centre read the direction setting. Other callers reuse
            // the direction left by the previous spin.
            slideDirection = settingValues[4];
        }
        if (slideDirection.equals("reverse")) {
            int direction = new Random().nextInt(2);
            // "reverse" is replaced by a concrete side, so a later spin that does not reread the
            // setting keeps that same side.
            switch (direction) {
                case 0:
                    slideDirection = "right";
                    break;
                case 1:
                    slideDirection = "left";
                    break;
            }
        }
        if (slideDirection.equals("left")) {
            // A negative end angle makes RotateAnimation turn counterclockwise.
            currentAngle = -currentAngle;
        } else if (slideDirection.equals("right")) {
            float sectorAngle = 360.0f / segmentCount;
            if (isRepeatSpin) {
                float base = 1080 + turns * 360;
                // Right spins in repeat mode mirror the sector index. With 8 segments, segment 3
                // lands at 45 * 5 = 225 past the base, and segment 0 lands a full 360 past it.
                currentAngle = base + (sectorAngle * (segmentCount - selectedSegment));
            }
        }

        // Configure and run the rotation animation
        RotateAnimation rotationAnimation = new RotateAnimation(
                startAngle, currentAngle,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f
        );
        rotationAnimation.setDuration(spinDuration);
        // Without fill-after the wheel would snap back to 0 when the animation ends. The next spin
        // also relies on the final angle through currentAngle % 360.
        rotationAnimation.setFillAfter(true);
        // Starts fast and slows to a stop, like a wheel running down.
        rotationAnimation.setInterpolator(new DecelerateInterpolator());
        rotationAnimation.setAnimationListener(
                new RouletteSpinListener(MainTsActivity.this, isRepeatSpin)
        );

        // Set button and UI states for "start"
        spinButton.setAlpha(0.9f);
        clearButton.setVisibility(View.VISIBLE);
        // onBackPressed reads this to decide whether a double press clears the spin or exits.
        spinState = "start";
        spinButton.setText(R.string.start);
        // While a spin runs the tag is "stop". The ad callbacks treat only "start" or "clear" as
        // idle and otherwise defer the ad to a Ready state.
        spinButton.setTag("stop");
        DiceHelper.setIcon(MainTsActivity.this,
                R.drawable.ic_start, actionIcon);
        actionFrame.setAlpha(0.5f);

        // Final spin actions
        currentItemIndex = 0;
        rotatingFrame.startAnimation(rotationAnimation);
        playLoopingSound(progressSoundId);
        startProgressAnimation();
    }

    public void getPremiumHistory(View view){

        Log.d("log", "queryPurchaseHistoryAsync");

        // Purchase history of type "inapp" is passed to PurchaseHistoryListener, tagged "dialog".
        billingClient.a("inapp", new PurchaseHistoryListener
                (MainTsActivity.this, "dialog")
        );
    }

    public void getPremiumInfo(View v) {

        settingsDialog = new Dialog(MainTsActivity.this, R.style.TsDialog);
        settingsDialog.setContentView(R.layout.ts_app_dialog);
        FrameLayout mainContainer = settingsDialog.findViewById(R.id.containerFL);
        String title = isPremium ? getResources().getString(R.string.purchase_information) : "";
        styleDialog(settingsDialog, title, "big", "total");

        settingsDialog.show();

        if(isPremium) {
            inflater.inflate(R.layout.ts_billing4_my_purchase_info, mainContainer, true);
            LinearLayout purchaseContainer = mainContainer.findViewById(R.id.bodyLL);

            // Ensure purchase data is present
            if (purchase == null) return;

            String sku = (String) purchase.c().get(0);
            long purchaseTime = purchase.c.optLong("purchaseTime");
            // This constructor uses the device's default locale and time zone.
            SimpleDateFormat sdf = new SimpleDateFormat("dd.MM.yyyy HH:mm");

            // Calculate validity period
            String timeLeft = "";
            // The number after the underscore is the length in days, so "premium_30" gives 30.
            // durationDays is a long, so the product is computed in long: 30 days is 2,592,000,000
            // ms.
            long durationDays = Integer.parseInt(sku.split("_")[1]);
            long durationMillis = durationDays * 24 * 60 * 60 * 1000;

            // Special case for 10 minute test premium
            if (sku.equals("premium_00")) {
                // "premium_00" parses as 0 days and is given 600,000 ms instead.
                durationMillis = 10 * 60 * 1000;
            }

            long endTime = purchaseTime + durationMillis;
            long remainingMillis = endTime - System.currentTimeMillis();

            // Splits the remainder into days, hours and minutes, dropping seconds. For example,
            // 90,061,000 ms gives 1 day, 1 hour and 1 minute. Less than a minute, or an expired
            // purchase, leaves the text empty.
            if (remainingMillis >= (24 * 60 * 60 * 1000)) {
                long days = remainingMillis / (24 * 60 * 60 * 1000);
                timeLeft += Long.toString(days) + " " + getResources().getString(R.string.days) + " ";
                remainingMillis -= days * 24 * 60 * 60 * 1000;
            }
            if (remainingMillis >= (60 * 60 * 1000)) {
                long hours = remainingMillis / (60 * 60 * 1000);
                timeLeft += Long.toString(hours) + " " + getResources().getString(R.string.hours) + " ";
                remainingMillis -= hours * 60 * 60 * 1000;
            }
            if (remainingMillis >= (60 * 1000)) {
                long minutes = remainingMillis / (60 * 1000);
                timeLeft += Long.toString(minutes) + " " + getResources().getString(R.string.minutes);
            }

            // Display purchase details
            ((TextView) purchaseContainer.findViewById(R.id.period)).setText(((String) purchase.c().get(0)).replace("_", " "));
            ((TextView) purchaseContainer.findViewById(R.id.timeOfPurchase)).setText(sdf.format(purchaseTime));
            ((TextView) purchaseContainer.findViewById(R.id.endTime)).setText(sdf.format(endTime));
            ((TextView) purchaseContainer.findViewById(R.id.balance)).setText(timeLeft);
            ((TextView) purchaseContainer.findViewById(R.id.token)).setText(purchase.b());
        }
        else {
            inflater.inflate(R.layout.ts_premium_info, mainContainer, true);

            GridLayout gridLayout = settingsDialog.findViewById(R.id.gl);

            // Fill the grid cells pairwise with the icons and values; each call
            // takes the previous cell and returns the cell at the given index
            TextView refView = (TextView) gridLayout.getChildAt(9);
            // Indices advance by 3 per row, with icon and value two apart, so 11, 14, 17 and 20
            // are never filled.
            TextView cell10 = (TextView) DiceHelper.layoutCell(freeCountLimits[0], refView, gridLayout, 10);
            TextView cell12 = (TextView) DiceHelper.layoutCell(premiumCountLimits[0], cell10, gridLayout, 12);
            TextView cell13 = (TextView) DiceHelper.layoutCell(freeCountLimits[1], cell12, gridLayout, 13);
            TextView cell15 = (TextView) DiceHelper.layoutCell(premiumCountLimits[1], cell13, gridLayout, 15);
            TextView cell16 = (TextView) DiceHelper.layoutCell(freeCountLimits[2], cell15, gridLayout, 16);
            TextView cell18 = (TextView) DiceHelper.layoutCell(premiumCountLimits[2], cell16, gridLayout, 18);
            TextView cell19 = (TextView) DiceHelper.layoutCell(freeCountLimits[3], cell18, gridLayout, 19);
            TextView cell21 = (TextView) DiceHelper.layoutCell(premiumCountLimits[3], cell19, gridLayout, 21);
            TextView valueView = (TextView) DiceHelper.layoutCell(freeCountLimits[4], cell21, gridLayout, 22);
            // The fifth value is written as plain text into the cell placed at index 22.
            valueView.setText(Integer.toString(premiumCountLimits[4]));
        }
    }

    /**
     * This method loads an interstitial ad. If the first load fails, it retries once with
     * the reload ad unit id; if that fails too, it updates the ad state depending on the
     * dialogs and the spin state. If the ad loads, it is shown right away or kept ready.
     */
    public final void loadInterstitialAd() {

        // Load interstitial ad only if the user does not have a premium version
        if (isPremium) return;

        // Reload ad if it wasn't successfully loaded before
        if (adState.equals("adInterstitialReload")) {
            // Only the retry pass switches the ad unit id.
            interstitialAdId = debugMode ? "ca-app-pub-3940256099942544/1033173712" : "YOUR_AD_UNIT_ID";
        }

        try {

            // Create and load interstitial ad
            f.a_2 builder = new f.a_2();
            f adRequest = new f(builder);
            c.b.b.a.a.a0.a_2.a(this, interstitialAdId, adRequest, new c.b.b.a.a.a0.b_2() {

                // Handle ad load failure
                @Override
                public void a(c.b.b.a.a.m error) {
                    // If this was the first failure, try reloading the ad
                    if (adState.equals("adInterstitialLoad")) {
                        Log.d("log", "ad interstitial failed 1");
                        // Retry exactly once. The second failure finds "adInterstitialReload" and
                        // falls through to the else branch instead of recursing.
                        adState = "adInterstitialReload";
                        loadInterstitialAd();
                    } else {
                        // If reload fails, hide the ad container and manage state
                        Log.d("log", "ad interstitial failed 2");

                        // Hide the ad container if visible
                        if (adContainer.getVisibility() == View.VISIBLE) {
                            adContainer.setVisibility(View.GONE);
                        }

                        // Handle main dialog visibility
                        if (isBillingDialogShowing()) {
                            adState = "adInterstitialStop";
                            resetAdState();
                        } else {
                            // Handle game state (spin started or not)
                            String buttonTag = spinButton.getTag().toString();
                            if (buttonTag.equals("start") || buttonTag.equals("clear")) {
                                // With no ad available the app shows its own ad dialog and records
                                // that in the state.
                                adState = "adInterstitialFeikShowed";
                                showAdDialog();
                            } else {
                                adState = "adInterstitialFeikReady";
                            }
                        }
                    }
                }

                // Handle ad load success
                @Override
                public void a(Object ad) {
                    interstitialAd = (c.b.b.a.a.a0.a_2) ad;

                    // Hide the ad container if visible
                    if (adContainer.getVisibility() == View.VISIBLE) {
                        adContainer.setVisibility(View.GONE);
                    }

                    if (isBillingDialogShowing()) {
                        adState = "adInterstitialStop";
                        resetAdState();
                    }
                    // If the billing dialog is visible, discard the ad
                    else if (billingDialog != null && billingDialog.isShowing()) {
                        // The string "null" is stored, not a null reference, so later equals
                        // checks on adState still work.
                        adState = "null";
                        interstitialAd = null;
                    }
                    // Handle game state when ad is ready
                    else {
                        String buttonTag = spinButton.getTag().toString();
                        if (buttonTag.equals("start") || buttonTag.equals("clear")) {
                            showInterstitialAd();
                        } else {
                            adState = "adInterstitialReady";
                        }
                    }
                }
            });
        } catch (Exception e) {
            // Handle any exceptions that occur during the ad loading process
            // Hide the ad container if visible and reset ad count
            if (adContainer.getVisibility() == View.VISIBLE) {
                adContainer.setVisibility(View.GONE);
            }
            // A load that throws resets the counter and leaves adState unchanged.
            adCounter = 0;
        }
    }

    public final void loadRewardAd() {
        // Switch the ad unit id when reloading after a failure
        if (adState.equals("adRewardReload")) {
            // Use a different ad unit ID if in debug mode
            adUnitId = debugMode ? "ca-app-pub-3940256099942544/5224354917" : "YOUR_AD_UNIT_ID";
        }

        try {
            // Build the reward ad request and load it
            f.a_2 builder = new f.a_2();
            f adRequest = new f(builder);
            c.b.b.a.a.f0.b_2.a(this, adUnitId, adRequest, new c.b.b.a.a.f0.c_2() {

                // Callback for when the ad fails to load
                @Override
                public void a(c.b.b.a.a.m error) {
                    if (adState.equals("adRewardLoad")) {
                        // Retry loading the reward ad
                        Log.d("log", "ad reward failed 1");
                        adState = "adRewardReload";
                        // Same single retry as the interstitial path, keyed on "adRewardLoad".
                        loadRewardAd();
                    } else {
                        Log.d("log", "ad reward failed 2");

                        // Hide the ad container if visible
                        if (adContainer.getVisibility() == View.VISIBLE) {
                            adContainer.setVisibility(View.GONE);
                        }

                        // If the dialog is displayed, stop the reward ad
                        if (isBillingDialogShowing()) {
                            adState = "adRewardStop";
                            resetAdState();
                            // Returning here skips the "onAdFailedToLoad" log.
                            return;
                        } else {
                            // If no spin is running, show the ad dialog
                            String tag = spinButton.getTag().toString();
                            if (tag.equals("start") || tag.equals("clear")) {
                                adState = "adRewardFeikShowed";
                                showAdDialog();
                            } else {
                                adState = "adRewardFeikReady";
                            }
                        }
                        Log.d("log", "onAdFailedToLoad");
                    }
                }

                // Callback for when the ad loads successfully
                @Override
                public void a(Object ad) {
                    rewardedAd = (c.b.b.a.a.f0.b_2) ad;

                    // Hide the ad container if visible
                    if (adContainer.getVisibility() == View.VISIBLE) {
                        adContainer.setVisibility(View.GONE);
                    }

                    // If the dialog is displayed, stop the reward ad
                    if (isBillingDialogShowing()) {
                        adState = "adRewardStop";
                        resetAdState();
                    } else {
                        // If no spin is running, show the reward ad
                        String tag = spinButton.getTag().toString();
                        if (tag.equals("start") || tag.equals("clear")) {
                            showRewardedAd();
                        } else {
                            adState = "adRewardReady";
                        }
                        Log.d("log", "onAdLoaded");
                    }
                }
            });

        } catch (Exception e) {
            // Handle exceptions during ad loading
            if (adContainer.getVisibility() == View.VISIBLE) {
                adContainer.setVisibility(View.GONE);
            }
            Log.d("log", "Exception Ad_Reward_Load");
        }
    }

    /**
     * Handles the back button press action. If the content frame is hidden and the result
     * container has at most 10 views, a second press within 2 seconds either clears the
     * running spin or exits the app. Otherwise, it resets the game.
     */
    @Override
    public void onBackPressed(){

        // If the content frame is hidden and the result container has at most 10 views
        if(contentFrame.getVisibility() != View.VISIBLE &&
                resultContainer.getChildCount() <= 10) {

            // Check if the spin game is in "start" state
            boolean spinGameStarted = spinState.equals("start");
            try {
                if (spinGameStarted) {
                    // Check if back button was pressed twice within 2 seconds
                    if ((lastBackPressTime + 2000) > System.currentTimeMillis()) {
                        // A throwaway view tagged "clear" makes Clear_Total behave as if a
                        // clear-tagged view had been tapped.
                        View view = new View(MainTsActivity.this);
                        view.setTag("clear");
                        Clear_Total(view);
                    } else {
                        showToast(getResources().
                                getString(R.string.press_once_again_for_stop));
                    }
                    // The time is updated on every press, so the second press must come within
                    // 2000 ms of the previous press. Since the field starts at 0, the very first
                    // press always shows the toast.
                    lastBackPressTime = System.currentTimeMillis();
                } else {
                    // Check if back button was pressed twice within 2 seconds
                    if ((lastBackPressTime + 2000) > System.currentTimeMillis()) {
                        finishAndRemoveTask();
                        System.exit(0);
                    } else {
                        showToast(getResources().
                                getString(R.string.press_once_again_for_exit));
                    }
                    lastBackPressTime = System.currentTimeMillis();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else {
            // With the content frame visible or more than 10 results shown, back resets the game
            // and never exits.
            resetGame();
        }
    }
    public TextView mainResultText;
    public FrameLayout containerLayout;
    public FrameLayout rouletteMainContainerFL;
    public FrameLayout bodyContainer;
    public FrameLayout animationProgressFrame;
    public ProgressBar animationProgressTopBar;
    public ProgressBar animationProgressBottomBar;
    public int frameSize;                  // size of the finish frame
    public ProgressBar animationProgressLeftBar;
    public FrameLayout rouletteItemWinFL;
    public String currentTheme;
    public ProgressBar animationProgressRightBar;
    public TableRow menuContentRow;
    public ImageView rouletteDecorIV;
    public ImageView rouletteWinnerIV;
    public ConstraintLayout contentLayout;
    public FrameLayout nameFrame;
    public TextView finishDownText;
    public int lockSoundId;
    public int limitSoundId;
    public int finishEndSoundId;
    public int winSoundId;
    public int resultSoundId;
    public FrameLayout countFrame;
    public int clearSoundId;
    public EditText countEditText;
    public int checkboxSoundId;
    public FrameLayout shareButtonsFrame;
    public int screenshotSoundId;
    public int progressSoundId;
    public LinearLayout startClearButtonsLayout;
    public int keySoundId;
    public int keyErrorSoundId;
    public CheckBox repeatNoCheckBox;
    public CheckBox autoModeCheckBox;
    public CheckBox multipleWinnersCheckBox;
    public CheckBox autoDurationCheckBox;
    public ImageView screenshotImage;
    public ImageView limitLeftImage;
    public ImageView limitRightImage;
    public ImageView appBgDecorImage;
    public String currentVersion = "";
    public String newVersion = "";
    public Boolean isDebug;
    public String lifeCycleValue;
    public boolean defaultPremium;
    public Animation screenshotAnimation;
    public Animation lotItemAnimation;
    public Animation lotItemFinishAnimation;
    public Animation finishFrameTopAnimation;
    public Animation finishFrameBottomAnimation;
    public Animation finishFrameLeftAnimation;
    public Animation finishFrameRightAnimation;
    public Animation randomFinishAnimation;
    public Animation rotationAnimation;
    public Animation coinLargeAnimation;
    public Animation coinSmallAnimation;
    public Animation leftLimitAnimation;
    public Animation rightLimitAnimation;
    public Boolean keySoundEnabled;
    public Boolean keyboardDefault;
    public int animDuration;
    public int animDurationBase;
    public int animDurationChange;
    public int textExtraColor;
    public int mainColor;
    public int mainExtraColor;
    public int hintColor;
    public int shadowColor;
    public int accentColor;
    public View.OnTouchListener leftLimitTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View child, MotionEvent motionEvent) {
            touchedView = child;
            
            
            currentCount = Integer.parseInt(countText.getText().toString());
            
            
            if (currentCount <= minCount)
                return false;
            switch (motionEvent.getAction()) {
                case MotionEvent.ACTION_DOWN -> {
                    
                    
                    activeInputKey = "startMinus";
                    countFrame.startAnimation(limitLeftAnimation);
                }
                case MotionEvent.ACTION_UP -> activeInputKey = "stop";
                default -> {
                }
            }
            return true;
        }
    };
    public View.OnTouchListener rightLimitTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View child, MotionEvent motionEvent) {
            touchedView = child;
            currentCount = Integer.parseInt(countText.getText().toString());
            
            if (currentCount >= maxCount)
                return false;
            switch (motionEvent.getAction()) {
                case MotionEvent.ACTION_DOWN -> {
                    
                    activeInputKey = "startPlus";
                    countFrame.startAnimation(limitRightAnimation);
                }
                case MotionEvent.ACTION_UP -> activeInputKey = "stop";
                default -> {
                }
            }
            return true;
        }
    };

    /**
     * Runs openLoadingDialog in onPreExecute, which is on the UI thread. The background step does
     * nothing, so the call lands before the task ends.
     */
    public class PrepareTask extends AsyncTask<Void, Void, Void> {
        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);
        }

        @Override
        public Void doInBackground(Void... voids) {
            return null;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            openLoadingDialog(MainTsActivity.this);
        }
    }

    /**
     * Sends message 1004 to handler once the empty background step finishes. handler must already
     * be assigned when this task runs, since onPostExecute reads it.
     */
    public class PostMessage1004Task extends AsyncTask<Void, Integer, Void> {
        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);
            MainTsActivity.this.handler.sendEmptyMessage(1004);
        }

        @Override
        public Void doInBackground(Void... voids) {
            return null;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public void onProgressUpdate(Integer... values) {
        }
    }

    /**
     * Same as the 1004 task but sends message 1002. It has the same need for handler to be
     * assigned first.
     */
    public class PostMessage1002Task extends AsyncTask<Void, Integer, Void> {
        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);
            MainTsActivity.this.handler.sendEmptyMessage(1002);
        }

        @Override
        public Void doInBackground(Void... voids) {
            return null;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public void onProgressUpdate(Integer... values) {
        }
    }

    /**
     * Order matters here. setTheme has to run before super.onCreate and setContentView so the
     * chosen style applies to the inflated views.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        lifeCycleValue = "onCreate";
        Log.d("log", "lifeCycleValue = " + lifeCycleValue);
        prefs = getSharedPreferences("Settings", 0);
        boolean isPremium = prefs.getBoolean("PREMIUM", defaultPremium);                                                     // get premium from prefs
        currentTheme = prefs.getString("THEME", "main");                                // get theme from prefs
        // Without premium only "main", "extra" and "system" are allowed. Any other stored theme is
        // swapped for LAST FREE THEME and written back, so the next launch starts from the free
        // one.
        if (!isPremium && !currentTheme.equals("main") && !currentTheme.equals("extra") && !currentTheme.equals("system")) {
            currentTheme = prefs.getString("LAST FREE THEME", "main");                                    // fall back to the last free theme
            prefsEditor = prefs.edit();
            prefsEditor.putString("THEME", currentTheme);                 // store free theme
            prefsEditor.apply();
        }
        // "system" turns into a temporary "systemM" (dark) or "systemE" (light). Below API 29 it
        // is always light. From API 29 every night mode other than NIGHT_NO counts as dark,
        // including undefined.
        if (currentTheme.equals("system")) {
            // dark variant when the system is not in day mode
            if (Build.VERSION.SDK_INT >= 29 && (getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) != Configuration.UI_MODE_NIGHT_NO) {
                currentTheme = "systemM";
            } else {
                currentTheme = "systemE";
            }
        }
        // The temporary "systemM" and "systemE" names are mapped back to "system" inside the dark
        // and light branches. currentTheme then keeps the user's stored choice. A name that
        // matches no branch calls no setTheme and leaves the color fields untouched.
        if (currentTheme.equals("main") || currentTheme.equals("systemM")) {         // dark app theme
            if (currentTheme.equals("systemM")) {
                currentTheme = "system";
            }
            mainColor = getResources().getColor(R.color.colorTsMainDark);
            mainExtraColor = getResources().getColor(R.color.colorTsMainExtraDark);
            textColor = getResources().getColor(R.color.colorTsTextDark);
            textExtraColor = getResources().getColor(R.color.colorTsTextExtraDark);
            hintColor = getResources().getColor(R.color.colorTsHintDark);
            shadowColor = getResources().getColor(R.color.colorTsShadowDark);
            // The dark theme takes its accent from the main color. The other themes take it from
            // the extra main color.
            accentColor = getResources().getColor(R.color.colorTsMainDark);
            setTheme(R.style.TsAppThemeDark);
        } else if (currentTheme.equals("red")) {                                           // red app theme
            mainColor = getResources().getColor(R.color.colorTsMainRed);
            mainExtraColor = getResources().getColor(R.color.colorTsMainExtraRed);
            textColor = getResources().getColor(R.color.colorTsTextRed);
            textExtraColor = getResources().getColor(R.color.colorTsTextExtraRed);
            hintColor = getResources().getColor(R.color.colorTsHintRed);
            shadowColor = getResources().getColor(R.color.colorTsShadowRed);
            accentColor = getResources().getColor(R.color.colorTsMainExtraRed);
            setTheme(R.style.TsAppThemeRed);
        } else if (currentTheme.equals("green")) {                                           // green app theme
            mainColor = getResources().getColor(R.color.colorTsMainGreen);
            mainExtraColor = getResources().getColor(R.color.colorTsMainExtraGreen);
            textColor = getResources().getColor(R.color.colorTsTextGreen);
            textExtraColor = getResources().getColor(R.color.colorTsTextExtraGreen);
            hintColor = getResources().getColor(R.color.colorTsHintGreen);
            shadowColor = getResources().getColor(R.color.colorTsShadowGreen);
            accentColor = getResources().getColor(R.color.colorTsMainExtraGreen);
            setTheme(R.style.TsAppThemeGreen);
        } else if (currentTheme.equals("blue")) {                                           // blue app theme
            mainColor = getResources().getColor(R.color.colorTsMainBlue);
            mainExtraColor = getResources().getColor(R.color.colorTsMainExtraBlue);
            textColor = getResources().getColor(R.color.colorTsTextBlue);
            textExtraColor = getResources().getColor(R.color.colorTsTextExtraBlue);
            hintColor = getResources().getColor(R.color.colorTsHintBlue);
            shadowColor = getResources().getColor(R.color.colorTsShadowBlue);
            accentColor = getResources().getColor(R.color.colorTsMainExtraBlue);
            setTheme(R.style.TsAppThemeBlue);
        } else if (currentTheme.equals("extra") || currentTheme.equals("systemE")) {  // light app theme
            if (currentTheme.equals("systemE")) {
                currentTheme = "system";
            }
            mainColor = getResources().getColor(R.color.colorTsMainLight);
            mainExtraColor = getResources().getColor(R.color.colorTsMainExtraLight);
            textColor = getResources().getColor(R.color.colorTsTextLight);
            textExtraColor = getResources().getColor(R.color.colorTsTextExtraLight);
            hintColor = getResources().getColor(R.color.colorTsHintLight);
            shadowColor = getResources().getColor(R.color.colorTsShadowLight);
            accentColor = getResources().getColor(R.color.colorTsMainExtraLight);
            setTheme(R.style.TsAppThemeLight);
        }
        // Must stay after every setTheme call above.
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main_ts);                                                                               // set content view

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);                                                                                           // initiate toolbar

        setSupportActionBar(toolbar);

        toolbar.getOverflowIcon().setColorFilter(textColor, PorterDuff.Mode.MULTIPLY);                                                                   // set overflow icon color
        toolbar.setTitleTextColor(textColor);
        setVolumeControlStream(AudioManager.STREAM_MUSIC);

        // Sizes from here on are in pixels. They come from the default display as seen by this
        // window.
        display = getWindowManager().getDefaultDisplay();                                              // configure current screen resolution
        screenSize = new Point();
        display.getSize(screenSize);
        currentVersion = "1.10";                                                                      // current version

        inflater = getLayoutInflater();

        resultContainer = (FrameLayout) findViewById(R.id.finishContainerFL);
        finishFrameBgImage = (ImageView) findViewById(R.id.finishFrameBgIV);
        finishFrameTopImage = (ImageView) findViewById(R.id.finishFrameTopIV);
        finishFrameBottomImage = (ImageView) findViewById(R.id.finishFrameBottomIV);
        finishFrameLeftImage = (ImageView) findViewById(R.id.finishFrameLeftIV);
        finishFrameRightImage = (ImageView) findViewById(R.id.finishFrameRightIV);

        titleTextView = (TextView) findViewById(R.id.finishUpTV);
        finishDownText = (TextView) findViewById(R.id.finishDownTV);

        adContainer = (FrameLayout) findViewById(R.id.loadingFL);

        animationProgressFrame = (FrameLayout) findViewById(R.id.animationProgressFL);
        animationProgressTopBar = (ProgressBar) findViewById(R.id.animationProgressTopPB);
        animationProgressBottomBar = (ProgressBar) findViewById(R.id.animationProgressBottomPB);
        animationProgressLeftBar = (ProgressBar) findViewById(R.id.animationProgressLeftPB);
        animationProgressRightBar = (ProgressBar) findViewById(R.id.animationProgressRightPB);

        menuContentRow = (TableRow) findViewById(R.id.menuContentTR);

        coordinatorLayout = (CoordinatorLayout) findViewById(R.id.mainActivity);

        contentLayout = (ConstraintLayout) findViewById(R.id.contentMain);

        inputEditText = (EditText) findViewById(R.id.nameET);                                                                                      // name input field
        nameFrame = (FrameLayout) findViewById(R.id.nameFL);                                                                             // name input field (outer layout)
        numberRangeLayout = (LinearLayout) findViewById(R.id.minMaxLL);
        minValueView = (TextView) findViewById(R.id.numberMinTV);                                         // minimum number field
        maxValueView = (TextView) findViewById(R.id.numberMaxTV);                                         // maximum number field
        spinButton = (Button) findViewById(R.id.startBTN);
        actionFrame = (FrameLayout) findViewById(R.id.startFL);                                                                        // start button frame
        actionIcon = (ImageView) findViewById(R.id.startIV);                                                    // start button image
        rouletteActionButton = (ImageButton) findViewById(R.id.mixBTN);
        clearButton = (ImageButton) findViewById(R.id.clearBTN);

        randomResultText = (TextView) findViewById(R.id.resultRandomTXT);                                       // random result (finish frame)
        multiResultText = (TextView) findViewById(R.id.resultMultiRandomTXT);                                      // list of random results

        diceFrame = (FrameLayout) findViewById(R.id.blockPanel);

        progressContainer = (FrameLayout) findViewById(R.id.progressStatusFL);

        countText = (TextView) findViewById(R.id.multiProgressLimitTXT);

        countFrame = (FrameLayout) findViewById(R.id.multiProgressLimitFL);

        countEditText = (EditText) findViewById(R.id.multiProgressLimitET);

        shareButtonsFrame = (FrameLayout) findViewById(R.id.shareBTNsFL);

        bgLinearLayout = (LinearLayout) findViewById(R.id.screenContent);

        startClearButtonsLayout = (LinearLayout) findViewById(R.id.startClearBtnsLL);

        settingsFrame = (FrameLayout) findViewById(R.id.settingsFL);

        animationCheckBox = (CheckBox) findViewById(R.id.settingsAnimationCBOX);
        repeatNoCheckBox = (CheckBox) findViewById(R.id.settingsRepeatNoCBOX);
        autoModeCheckBox = (CheckBox) findViewById(R.id.settingsAutoModeCBOX);
        multipleWinnersCheckBox = (CheckBox) findViewById(R.id.settingsMultipleWinnersCBOX);
        autoDurationCheckBox = (CheckBox) findViewById(R.id.settingsAnimationAutoDurationCHB);

        multipleWinnersText = (TextView) findViewById(R.id.multipleWinnersTV);

        counterText = (TextView) findViewById(R.id.progressCounterTXT);

        countLimitLayout = (LinearLayout) findViewById(R.id.multiProgressLimitLL);

        screenshotImage = (ImageView) findViewById(R.id.screenshotIMG);
        limitLeftImage = (ImageView) findViewById(R.id.leftLimitIB);
        limitRightImage = (ImageView) findViewById(R.id.rightLimitIB);

        appBgDecorImage = (ImageView) findViewById(R.id.appBgDecorIV);
        contentFrame = (FrameLayout) findViewById(R.id.contentResultLL);

        bannerLayout = (FrameLayout) findViewById(R.id.otherAppsFL);
        animationLayer = (FrameLayout) findViewById(R.id.mainAnimFL);
        diceImage = (ImageView) findViewById(R.id.mainAnimIV);

        mainResultText = (TextView) findViewById(R.id.mainResultTV);
        diceResultText = (TextView) findViewById(R.id.diceSumTXT);

        rouletteFrame = (FrameLayout) findViewById(R.id.rouletteFL);
        rotatingFrame = (FrameLayout) findViewById(R.id.rouletteSpinFL);
        containerLayout = (FrameLayout) findViewById(R.id.rouletteContainerFL);
        rouletteMainContainerFL = (FrameLayout) findViewById(R.id.rouletteMainContainerFL);
        bodyContainer = (FrameLayout) findViewById(R.id.roulContFL);
        rouletteItemWinFL = (FrameLayout) findViewById(R.id.rouletteItemWinFL);
        rouletteImage = (ImageView) findViewById(R.id.rouletteIV);
        rouletteDecorIV = (ImageView) findViewById(R.id.rouletteDecorIV);
        rouletteWinnerIV = (ImageView) findViewById(R.id.rouletteItemWinIV);


        boardFrame = (FrameLayout) findViewById(R.id.resultFL);
        multiResultFrame = (FrameLayout) findViewById(R.id.resultMultiFL);
        multiResultBgImage = (ImageView) findViewById(R.id.resultMultiBgIV);


        if (isDeveloper) {
            menuContentRow.findViewWithTag("developer").setVisibility(View.VISIBLE);
        }
        // Every child of the menu row must carry a tag, because getTag() is compared directly.
        // Children not tagged "line" must be LinearLayouts whose first child gets the text-color
        // tint.
        for (int menuChildIndex = 0; menuChildIndex < menuContentRow.getChildCount(); menuChildIndex++) {
            View row = menuContentRow.getChildAt(menuChildIndex);
            if (!row.getTag().equals("line")) {
                ((LinearLayout) row).getChildAt(0).setBackgroundTintList(ColorStateList.valueOf(textColor));
            }
        }

        // The result_lz string resource must hold a plain integer. Otherwise parseInt throws
        // during onCreate.
        adShownCount = Integer.parseInt(getResources().getString(R.string.result_lz));
        // aspect ratio of the screen minus one, clamped to 0.5..0.9
        float width = screenSize.x;
        float height = screenSize.y;
        // The long side is divided by the short side, minus one, then clamped to 0.5..0.9. A
        // 1080x2340 screen gives 1.17, clamped to 0.9. A 1080x1440 screen gives 0.33, raised to
        // 0.5. A square screen gives 0, raised to 0.5.
        float ratio = (width > height ? width / height : width < height ? height / width : 1.0F) - 1.0F;
        if (ratio > 0.9) {
            ratio = 0.9F;
        } else if (ratio < 0.5) {
            ratio = 0.5F;
        }

        // The frame is based on the width only. With 0.9 on a 1080-wide screen it is 972 pixels.
        frameSize = (int) (screenSize.x * ratio);
        // Gravity 17 is CENTER_VERTICAL (16) plus CENTER_HORIZONTAL (1), so the finish frame is
        // centered.
        resultContainer.setLayoutParams(new FrameLayout.LayoutParams(
                frameSize,
                frameSize,
                Gravity.CENTER));

        // The roulette is a square the full screen width. The params class has to match the
        // parent's layout class.
        rouletteMainContainerFL.setLayoutParams(new CoordinatorLayout.LayoutParams(
                screenSize.x,
                screenSize.x));

        // The center spin image is a quarter of the frame, for example 243 pixels for a 972 frame.
        rouletteFrame.findViewById(R.id.rouletteCenterSpinIV).setLayoutParams(new FrameLayout.LayoutParams(
                frameSize / 4,
                frameSize / 4,
                Gravity.CENTER));


        // finish frame items
        titleTextView.setHeight(frameSize / 10);
        // The finish texts are a tenth of the frame and the progress status image below is a
        // sixth. With a 972 frame that is 97 and 162 pixels.
        finishDownText.setHeight(frameSize / 10);

        // progress status image
        progressContainer.findViewById(R.id.progressStatusIV).setLayoutParams(new FrameLayout.LayoutParams(
                frameSize / 6,
                frameSize / 6,
                Gravity.CENTER_HORIZONTAL));



        // Same Settings file as read at the top of onCreate.
        prefs = getSharedPreferences("Settings", 0);                                                               // using Settings file for store values or get it
        themeName = prefs.getString("APP STYLE", "modern");
        // Menu_Fragment loads these on a switch; a recreated activity keeps the static mode, so
        // they are read here too.
        settingValues = prefs.getString("ROULETTE SETTINGS", "5-true-5-true-right-hybrid-true").split("-");
        historyLimit = prefs.getInt("HISTORY LIMIT", 20) + 10;
        // minValue, maxValue and currentCount act only as defaults when no value is saved yet.
        minValueView.setText(Integer.toString(prefs.getInt("RANDOM MIN VALUE", minValue)));                    // write minValue in a field
        maxValueView.setText(Integer.toString(prefs.getInt("RANDOM MAX VALUE", maxValue)));
        currentCount = prefs.getInt("RANDOM COUNT VALUE", currentCount);
        countText.setText(Integer.toString(currentCount));
        historyEnabled = prefs.getBoolean("HISTORY", true);                                    // get history boolean
        soundVolume = prefs.getInt("SOUND VOLUME", 3);                                    // get sound volume
        keySoundEnabled = prefs.getBoolean("SOUND KEY", true);
        keyboardDefault = prefs.getBoolean("KEYBOARD DEFAULT", false);
        animationSetting = prefs.getString("ANIMATION", "ON");
        noRepeatSetting = prefs.getString("NO REPEAT", "ON");
        autoModeSetting = prefs.getString("AUTO MODE", "ON");
        animationAutoDuration = prefs.getBoolean("AUTO ANIMATION DURATION", false);
        multipleWinners = prefs.getBoolean("MULTIPLE WINNERS", false);
        disabledAlpha = alphaLevel;

        // color theme
        String prefColor;
        // The comparison uses whatever appColor held before this point, and the second draw can
        // still match it.
        if (prefs.getBoolean("APP COLOR RANDOM", false)) {
            random = new Random();
            prefColor = colorNames[random.nextInt(colorNames.length)];
            if (prefColor.equals(appColor)) {                    // one retry to avoid the same color
                prefColor = colorNames[random.nextInt(colorNames.length)];
            }
        } else {
            prefColor = prefs.getString("APP COLOR", "#FF0000");
        }
        appColor = prefColor;
        // The saved color string must be something Color.parseColor accepts, such as "#RRGGBB".
        // Otherwise it throws.
        appAccentColor = Color.parseColor(appColor);
        // The duration grows in steps of animDurationChange above animDurationBase. For example, a
        // stored "5" with a change of 200 and a base of 1000 gives 2000. The stored value must
        // parse as an integer.
        animDuration = Integer.parseInt(prefs.getString("ANIMATION DURATION", "5")) * animDurationChange + animDurationBase;

        inputEditText.clearFocus();

        // settings content items
        FrameLayout.LayoutParams settings_FL_params = new FrameLayout.LayoutParams(
                screenSize.x / 3,
                FrameLayout.LayoutParams.MATCH_PARENT,
                Gravity.CENTER);

        // The four settings panels share one params object. Each is a third of the screen width
        // and centered.
        findViewById(R.id.settingsAutoModeLL).setLayoutParams(settings_FL_params);
        findViewById(R.id.settingsAnimationLL).setLayoutParams(settings_FL_params);
        findViewById(R.id.settingsRepeatNoLL).setLayoutParams(settings_FL_params);
        findViewById(R.id.settingsMultipleWinnersLL).setLayoutParams(settings_FL_params);

        appBgDecorImage.setOnTouchListener(new ModeSwipeListener(this));

        rouletteFrame.setOnTouchListener(new SwipeTouchListener(this));

        diceImage.setLayoutParams(new FrameLayout.LayoutParams(
                screenSize.x / 2,
                screenSize.x / 2,
                Gravity.CENTER));

        // Game usage with sonification content routes these short effects as UI sounds. They
        // follow STREAM_MUSIC volume, as set above.
        AudioAttributes audioAttributes = new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_GAME)
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .build();

        // At most 10 sounds play at once. SoundPool loads in the background, so a returned id can
        // be silent if it is played before loading completes.
        soundPool = new SoundPool.Builder()
                .setAudioAttributes(audioAttributes)
                .setMaxStreams(10)
                .build();
        limitSoundId = soundPool.load(getApplicationContext(), R.raw.sound_limit, 1);
        resultSoundId = soundPool.load(getApplicationContext(), R.raw.sound_random_result, 1);
        winSoundId = soundPool.load(getApplicationContext(), R.raw.sound_random_win, 1);
        finishEndSoundId = soundPool.load(getApplicationContext(), R.raw.sound_random_finish_end, 1);
        finishFrameSoundId = soundPool.load(getApplicationContext(), R.raw.sound_random_finish_frame, 1);
        clearSoundId = soundPool.load(getApplicationContext(), R.raw.sound_clear, 1);
        checkboxSoundId = soundPool.load(getApplicationContext(), R.raw.sound_checkbox, 1);
        screenshotSoundId = soundPool.load(getApplicationContext(), R.raw.sound_screenshot, 1);
        // The progress sound is the only one loaded with priority 2.
        progressSoundId = soundPool.load(getApplicationContext(), R.raw.sound_random_progress_short, 2);
        keySoundId = soundPool.load(getApplicationContext(), R.raw.sound_key, 1);
        keyErrorSoundId = soundPool.load(getApplicationContext(), R.raw.sound_key_error, 1);
        lockSoundId = soundPool.load(getApplicationContext(), R.raw.sound_lock, 1);
        lockErrorSoundId = soundPool.load(getApplicationContext(), R.raw.sound_lock_error, 1);
        // get animation
        randomFinishAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_random_finish);
        screenshotAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_screenshot);
        diceProgressAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_dice_progress);
        // lot
        lotItemAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_lot_item);
        lotItemFinishAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_lot_item_finish);
        // finish frame
        finishFrameTopAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_finish_frame_top);
        finishFrameBottomAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_finish_frame_bottom);
        finishFrameLeftAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_finish_frame_left);
        finishFrameRightAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_finish_frame_right);
        resultAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_finish_frame_alpha);
        menuItemAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_menu_category);
        rotationAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_rotation_infinite);
        coinLargeAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_coin_large);
        coinSmallAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_coin_small);
        clearAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_progress_status);
        clickAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_key);
        AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_category_button_neon);
        // image buttons
        leftLimitAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_key_limit);
        // fillAfter keeps each limit button in the animation's end state. The two buttons use
        // separate Animation instances so each keeps its own timing.
        leftLimitAnimation.setFillAfter(true);
        limitLeftImage.startAnimation(leftLimitAnimation);
        rightLimitAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_key_limit);
        rightLimitAnimation.setFillAfter(true);
        limitRightImage.startAnimation(rightLimitAnimation);

        // set listeners
        limitLeftImage.setOnTouchListener(leftLimitTouchListener);
        // The touch listeners are fields. They must already hold values here, or the buttons get
        // no touch handling.
        limitRightImage.setOnTouchListener(rightLimitTouchListener);

        countText.setOnLongClickListener(new app.ui.KeyboardLongClickListener(this));
        countEditText.addTextChangedListener(new app.ui.LimitTextWatcher(this));
        inputEditText.addTextChangedListener(new app.ui.ItemNameWatcher(this));
        inputEditText.setOnEditorActionListener(new app.ui.KeyboardDoneListener(this));
        // The saved name is set after the ItemNameWatcher is attached, so the watcher also runs
        // for this restored text.
        inputEditText.setText(prefs.getString("NUMBER NAME VALUE", ""));

        // Runs before handler is created below, so it must not depend on handler.
        buildRollAnimation();

        // Listeners are attached after loading. Any animation started before this point would run
        // without them.
        screenshotAnimation.setAnimationListener(new app.ui.ImageResetListener(this));
        lotItemAnimation.setAnimationListener(new app.ui.BingoAnimationListener(this));
        finishFrameTopAnimation.setAnimationListener(new app.ui.FinishAnimationListener(this));
        finishFrameLeftAnimation.setAnimationListener(new app.ui.SoundAnimationListener(this));
        resultAnimation.setAnimationListener(new app.ui.SpinAnimationListener(this));
        coinLargeAnimation.setAnimationListener(new app.ui.CoinFlipListener(this));
        coinSmallAnimation.setAnimationListener(new app.ui.CoinSpinListener(this));
        clearAnimation.setAnimationListener(new app.ui.HideViewListener(this));
        clickAnimation.setAnimationListener(new app.ui.SpinFlagListener(this));

        // handler must exist before applyAppStyle and before either PostMessage task is executed.
        handler = new app.ui.ActivityHandler(this);
        applyAppStyle("init");

        // Only the exact string "ON" counts as enabled. Any other stored value shows the option
        // unchecked and dims its panel with disabledAlpha. The same rule applies to no-repeat and
        // auto mode below.
        if (animationSetting.equals("ON")) {
            animationCheckBox.setChecked(true);
        } else {
            findViewById(R.id.settingsAnimationLL).setAlpha(disabledAlpha);
            animationCheckBox.setChecked(false);
        }

        if (noRepeatSetting.equals("ON")) {
            repeatNoCheckBox.setChecked(true);
        } else {
            findViewById(R.id.settingsRepeatNoLL).setAlpha(disabledAlpha);
            repeatNoCheckBox.setChecked(false);
        }

        if (autoModeSetting.equals("ON")) {
            autoModeCheckBox.setChecked(true);
        } else {
            findViewById(R.id.settingsAutoModeLL).setAlpha(disabledAlpha);
            autoModeCheckBox.setChecked(false);
        }

        multipleWinnersCheckBox.setChecked(multipleWinners);
        multipleWinnersText.setEnabled(multipleWinners);

        // The winner count is shown only while multiple winners is on. The count field is the
        // default when no value is saved. When off, the text is cleared and the panel dimmed.
        if (multipleWinners) {
            multipleWinnersText.setText(Integer.toString(prefs.getInt("MULTIPLE WINNERS VALUE", multipleWinnersCount)));
        }else{
            multipleWinnersText.setText("");
            findViewById(R.id.settingsMultipleWinnersLL).setAlpha(disabledAlpha);
        }
        // Reads the same ANIMATION DURATION key used for animDuration. The value must parse as an
        // integer.
        int progress = Integer.parseInt(prefs.getString("ANIMATION DURATION", "3"));

        SeekBar settingsSeekBar = (SeekBar) settingsFrame.findViewById(R.id.settingsAnimationSB);
        settingsSeekBar.setProgress(progress);
        settingsSeekBar.setOnSeekBarChangeListener(seekBarListener);
        // With auto duration on, the seek bar is locked. The auto-duration row stays fully opaque,
        // and it is dimmed when auto duration is off.
        settingsSeekBar.setEnabled(!animationAutoDuration);

        ((CheckBox) settingsFrame.findViewById(R.id.settingsAnimationAutoDurationCHB)).setChecked(animationAutoDuration);

        settingsFrame.findViewById(R.id.settingsAnimationAutoDurationLL).setAlpha(animationAutoDuration ? 1.0f : disabledAlpha);

        // Theme main color tints backgrounds, the accent tints the number fields, the extra main
        // color tints stacked items, and the extra text color tints icons.
        ColorStateList buttonTintBox = ColorStateList.valueOf(mainColor);
        ColorStateList colorBox = ColorStateList.valueOf(accentColor);
        ColorStateList colorItemStackBox = ColorStateList.valueOf(mainExtraColor);
        ColorStateList colorTextBox = ColorStateList.valueOf(textExtraColor);

        ViewCompat.setBackgroundTintList(findViewById(R.id.mainBgIV), buttonTintBox);

        ViewCompat.setBackgroundTintList(findViewById(R.id.numberMinFL), colorBox);
        ViewCompat.setBackgroundTintList(findViewById(R.id.numberMaxFL), colorBox);
        ViewCompat.setBackgroundTintList(findViewById(R.id.multiProgressLimitFL), colorBox);
        // The start button frame follows the chosen app color, not the theme accent. Random or
        // saved color choices show up here.
        actionFrame.setBackgroundTintList(ColorStateList.valueOf(appAccentColor));

        finishFrameBgImage.setBackgroundColor(mainColor);
        bannerLayout.setBackgroundTintList(buttonTintBox);

        multiResultBgImage.setBackgroundTintList(buttonTintBox);
        multiResultBgImage.setImageTintList(colorItemStackBox);

        ImageButton historyButton = (ImageButton) findViewById(R.id.historyIV);
        historyButton.setImageTintList(colorTextBox);

        ImageButton lockEditingButton = (ImageButton) findViewById(R.id.lockEditingIV);
        lockEditingButton.setImageTintList(colorTextBox);


        // Built after all tints and sizes are set, so the roulette views use the final frameSize
        // and colors.
        new BuildRouletteViewsTask().execute();

        FloatingActionButton clickSnack = (FloatingActionButton) findViewById(R.id.fab);
        clickSnack.setOnClickListener(new app.ui.SnackbarClickListener(this));

    }

    //ТИПЫ ЭЛЕМЕНТОВ В МЕНЮ
    @Override public boolean onOptionsItemSelected(MenuItem item) {
        // Menu items act only when progress is not locked, spinState is not "start" and clickReady
        // is true. Otherwise the method returns false without calling super. progressLocked and
        // clickReady are boxed Booleans and spinState is compared with equals, so all three must be
        // set before the menu is used.
        if(!progressLocked && !spinState.equals("start") && clickReady) { //ПРОВЕРКА НА НЕ СВОБОДНОСТЬ ВЫЗОВА МЕНЮ
            final int id = item.getItemId();
            // The input field is animated whatever item was picked.
            //ЭФФЕКТЫ
            startClickAnimation(inputEditText);

            // The sound item gets no click sound here; it is routed below to the same handler as a
            // settings item tagged "sound".
            if (id != R.id.action_sound) {
                playSound("soundKey", keySoundId);
            }

            if (id == R.id.action_content) {
                settingsDialog = new Dialog(MainTsActivity.this, R.style.TsDialog);
                // The two loops below depend on this choice. Classic walks the v1 children by
                // position, and every other style looks up v2 rows by category tag.
                if(themeName.equals("classic")) {settingsDialog.setContentView(R.layout.ts_category_panel_v1);} else{settingsDialog.setContentView(R.layout.ts_category_panel_v2);}
                settingsDialog.show();

                int modeIndex=0;


                final ColorStateList categoryItemImageMainTint= ColorStateList.valueOf(mainColor);
                final ColorStateList categoryItemImageTint= ColorStateList.valueOf(appAccentColor);
                final ColorStateList categoryItemImageTint2 = ColorStateList.valueOf(themedAccentColor);
                final ColorStateList categoryTextColor = ColorStateList.valueOf(textExtraColor);

                //ИНТЕРФЕЙС
                //РАЗМЕРЫ
                ImageView bgIV = (ImageView) settingsDialog.findViewById(R.id.bgIV);
                // The background is sized to the full screenSize, which must be filled in before
                // the menu opens.
                FrameLayout.LayoutParams bgLP = new FrameLayout.LayoutParams(screenSize.x, screenSize.y, Gravity.CENTER);
                bgIV.setLayoutParams(bgLP);

                LinearLayout containerLL = (LinearLayout) settingsDialog.findViewById(R.id.containerLL);
                FrameLayout.LayoutParams containerLLLP = new FrameLayout.LayoutParams(screenSize.x, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
                containerLL.setLayoutParams(containerLLLP);

                if(themeName.equals("classic")) { //СТАРАЯ ВЕРСИЯ ДИЗАЙНА
                    bgIV.setImageTintList(categoryItemImageTint2);
                    int childIndex=0;
                    // Every child of containerLL is cast to FrameLayout and must hold views tagged
                    // "itemButton" and "itemText". The frame's own tag must be non-null for the
                    // mode comparison.
                    while (childIndex < containerLL.getChildCount()) {
                        FrameLayout frameLayout = (FrameLayout) containerLL.getChildAt(childIndex);
                        ImageButton iconButton = (ImageButton) frameLayout.findViewWithTag("itemButton");
                        TextView textView = (TextView) frameLayout.findViewWithTag("itemText");

                        frameLayout.setBackgroundTintList(categoryItemImageTint2);
                        // backgroundResIds needs at least two entries.
                        frameLayout.setBackgroundResource(backgroundResIds[1]);
                        iconButton.setBackgroundTintList(categoryItemImageMainTint);
                        iconButton.setImageTintList(categoryItemImageTint2);
                        // setCompoundDrawableTintList exists only from API 23, so older devices
                        // keep the default text drawable tint.
                        if (Build.VERSION.SDK_INT >= 23) textView.setCompoundDrawableTintList(categoryTextColor);

                        if (frameLayout.getTag().toString().equals(mode)) {
                            iconButton.setImageDrawable(getResources().getDrawable(R.drawable.ts_category_item_selected));
                            iconButton.setImageTintList(categoryItemImageTint2);
                            // This tag replaces "itemButton", so a later
                            // findViewWithTag("itemButton") no longer finds the selected button.
                            iconButton.setTag("selected");
                        }

                        childIndex++;
                    }
                }
                else{ //НОВАЯ ВЕРСИЯ ДИЗАЙНА
                    bgIV.setAlpha(0.3f);
                    // Rows are found by category name, not position: every entry in modes
                    // needs a LinearLayout with that tag and an "itemImage" child, or the lookup
                    // returns null.
                    while (modeIndex < modes.length) {
                        LinearLayout linearLayout = (LinearLayout) containerLL.findViewWithTag(modes[modeIndex]);
                        ImageButton categoryImage = (ImageButton) linearLayout.findViewWithTag("itemImage");

                        // The selected row gets the accent tint, accent text and the "selected"
                        // tag. Every row gets the same transparent background.
                        if (linearLayout.getTag().equals(mode)) {
                            categoryImage.setImageTintList(categoryItemImageTint);
                            categoryImage.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.colorBlackTransparent)));
                            categoryImage.setTag("selected");

                            TextView categoryText = (TextView) linearLayout.findViewWithTag("itemText");
                            categoryText.setTextColor(appAccentColor);
                        } else {
                            categoryImage.setImageTintList(ColorStateList.valueOf(Color.WHITE));
                            categoryImage.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.colorBlackTransparent)));
                        }
                        modeIndex++;
                    }
                }

                return true;
            } else if (id == R.id.action_sound) {
                // A throwaway view carries the "sound" tag so the settings click handler can be
                // reused without a real widget.
                View v = new View(MainTsActivity.this); v.setTag("sound");
                Settings_Item_Clik(v);
                return true;
            } else if (id == R.id.action_app_share) {
                String share_text = getResources().getString(R.string.app_name) +"\n"+ "https://play.google.com/store/apps/details?id=com.zenlabex.rsrandom";
                ImageView appShareIV = (ImageView) findViewById(R.id.appShareIMG);

                // This replaces the VM policy with an empty one, which drops file-URI exposure
                // detection. Without it, sending Uri.fromFile in an intent throws from API 24 on.
                // The change holds for the whole process afterwards.
                StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
                // appShareIMG must hold a BitmapDrawable, or this cast fails.
                Bitmap bm = ((BitmapDrawable)appShareIV.getDrawable()).getBitmap();

                // The same file name is reused, so each share overwrites the previous image in the
                // external cache.
                File f = new File(getExternalCacheDir() + "/" + getResources().getString(R.string.app_name)+".png");
                Intent share = new Intent(Intent.ACTION_SEND);

                // Type and extras are set only inside the try. After an IOException no chooser
                // opens, as the intent would be a bare ACTION_SEND.
                try (FileOutputStream fOut = new FileOutputStream(f)) {
                    // PNG is lossless, so the quality argument has no effect.
                    bm.compress(Bitmap.CompressFormat.PNG, 100, fOut);
                    fOut.flush();
                    fOut.close();
                    share.setType("image/*");
                    share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(f));
                    share.putExtra(Intent.EXTRA_TEXT, share_text);
                    share.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                } catch (IOException e) {
                    e.printStackTrace();
                    return true;
                }
                startActivity(Intent.createChooser(share, getResources().getString(R.string.share)));

                return true;
            } else if (id == R.id.action_app_rate) {
                startActivity(new Intent(Intent.ACTION_VIEW).setData(Uri.parse("https://play.google.com/store/apps/details?id=com.zenlabex.rsrandom")));
                return true;
            }
            else if (id == R.id.action_new_version) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                // latestVersion starts as "", so the title ends in ": " until a version is stored.
                builder.setTitle(getResources().getString(R.string.new_version) + ": " + latestVersion);
                builder.setMessage(getResources().getString(R.string.download_new_version) + "?");
                builder.setCancelable(true);

                builder.setPositiveButton(R.string.update, new StoreLinkClickListener(this));
                builder.create().show();
                return true;
            }
            else if (id == R.id.action_app_settings) {
                //СТРОИМ ДИЗАЙН
                String[] appSettings = {
                        getResources().getString(R.string.key_sound),
                        getResources().getString(R.string.history),
                        getResources().getString(R.string.keyboard_default),
                        getResources().getString(R.string.theme),
                        getResources().getString(R.string.style),
                        getResources().getString(R.string.color)
                };

                appSettingsDialog = new Dialog(MainTsActivity.this, R.style.TsDialog);
                final String themePref = "theme";
                final String stylePref = "style";
                if (themeName.equals("classic")) {
                    appSettingsDialog.setContentView(R.layout.ts_app_dialog);
                } else {
                    appSettingsDialog.setContentView(R.layout.ts_app_dialog);
                }

                FrameLayout containerFL = (FrameLayout) appSettingsDialog.findViewById(R.id.containerFL);
                // attachToRoot is true, so bodyLL is looked up inside containerFL.
                inflater.inflate(R.layout.ts_app_settings_new, containerFL, true);
                LinearLayout bodyLL = (LinearLayout) containerFL.findViewById(R.id.bodyLL);

                //СТРОИМ ЗАГОЛОВОК
                styleDialog(appSettingsDialog, getResources().getString(R.string.settings), "big", "settings");

                // The index into appSettings picks the control: 0–2 are switches, 3–4 text values,
                // and 5 a colour swatch. Reordering the array means reordering the cases.
                for (int settingIndex = 0; settingIndex < appSettings.length; settingIndex++) {
                    // With a null parent, the layout_* attributes on the item's root are not
                    // applied; addView below gives default params.
                    LinearLayout linearLayout = (LinearLayout) inflater.inflate(R.layout.ts_app_settings_item, null);
                    linearLayout.setBackgroundTintList(ColorStateList.valueOf(mainExtraColor));

                    TextView title = (TextView) linearLayout.findViewById(R.id.titleTV);
                    title.setText(appSettings[settingIndex]);

                    SwitchCompat switchCompat;
                    TextView textView;
                    switch (settingIndex) {
                        case 0:
                            switchCompat = (SwitchCompat) linearLayout.findViewById(R.id.switchSC);

                            // Each switch is tagged with its setting key. keySoundEnabled,
                            // historyEnabled and keyboardDefault are boxed, so they must be
                            // non-null before this dialog opens.
                            switchCompat.setTag("soundKey");
                            switchCompat.setVisibility(View.VISIBLE);
                            switchCompat.setChecked(keySoundEnabled);

                            applyTintByType(switchCompat, "switchCompat");

                            break;

                        case 1:
                            switchCompat = (SwitchCompat) linearLayout.findViewById(R.id.switchSC);

                            switchCompat.setVisibility(View.VISIBLE);
                            switchCompat.setTag("history");
                            switchCompat.setChecked(historyEnabled);
                            // The rest of the row opens the history-limit dialog.
                            linearLayout.setOnClickListener(new View.OnClickListener() {
                                public void onClick(View v) {showSettingsDialog("history");}
                            });

                            applyTintByType(switchCompat, "switchCompat");

                            break;

                        case 2:
                            switchCompat = (SwitchCompat) linearLayout.findViewById(R.id.switchSC);
                            switchCompat.setTag("keyboardDefault");
                            switchCompat.setVisibility(View.VISIBLE);
                            switchCompat.setChecked(keyboardDefault);

                            applyTintByType(switchCompat, "switchCompat");

                            break;

                        case 3:
                            // An unset THEME reads as "main". A known value is shown as its
                            // localized name, and any other stored value is shown raw through the
                            // default branch.
                            final String theme = prefs.getString("THEME", "main");

                            textView = (TextView) linearLayout.findViewById(R.id.valueTV);
                            textView.setTag(themePref);
                            textView.setVisibility(View.VISIBLE);

                            int themeNumber = -1;
                            switch (theme) {
                                case "main":
                                    themeNumber = 0;
                                    break;

                                case "extra":
                                    themeNumber = 1;
                                    break;

                                case "red":
                                    themeNumber = 2;
                                    break;

                                case "green":
                                    themeNumber = 3;
                                    break;

                                case "blue":
                                    themeNumber = 4;
                                    break;
                            }
                            switch (themeNumber) {
                                case 0:
                                    textView.setText(getResources().getString(R.string.dark_en));

                                    break;

                                case 1:
                                    textView.setText(getResources().getString(R.string.light_en));

                                    break;

                                case 2:
                                    textView.setText(getResources().getString(R.string.red_en));

                                    break;

                                case 3:
                                    textView.setText(getResources().getString(R.string.green_en));

                                    break;

                                case 4:
                                    textView.setText(getResources().getString(R.string.blue_en));

                                    break;

                                default:
                                    textView.setText(theme);

                                    break;
                            }

                            applyTintByType(textView, "textView");

                            break;

                        case 4:
                            textView = (TextView) linearLayout.findViewById(R.id.valueTV);

                            textView.setTag(stylePref);
                            textView.setVisibility(View.VISIBLE);
                            // Each themeName needs a string resource named after it plus "_en";
                            // for example, "classic" needs classic_en. A missing name gives id 0,
                            // and setText(0) throws.
                            final int stringId = getResources().getIdentifier(themeName + "_en", "string", getPackageName());

                            textView.setText(stringId);

                            applyTintByType(textView, "textView");

                            break;

                        case 5:
                            ImageView imageView = (ImageView) linearLayout.findViewById(R.id.imageViewIV);

                            imageView.setTag("color");
                            imageView.setVisibility(View.VISIBLE);
                            // The swatch shows appAccentColor, the same accent used for selected
                            // categories.
                            imageView.setBackgroundTintList(ColorStateList.valueOf(appAccentColor));

                            break;
                    }

                    bodyLL.addView(linearLayout);
                }
                // Shown only after all six rows are added.
                appSettingsDialog.show();
                return true;
            } else if (id == R.id.action_premium) {
                // The comparison is against the literal text "null", not a null reference.
                // billingResult must be non-null, and any other value leaves the item unhandled.
                if (billingResult.equals("null")) {
                    View v = new View(MainTsActivity.this);
                    billingDialogLoadClickNEW(v);
                    return true;
                } else{return false;}
            }

            // Ids not matched above go to the default handling.
            return super.onOptionsItemSelected(item);
        } else {return false;}
    }



    /**
     * Returns the screen to its idle state after a round. The lock is released first, and
     * spinState becomes "stop", so the menu check in onOptionsItemSelected passes again.
     */
    public void resetGame(){ //БЛОК СБРОСА ЛОКОВ
        //СТАРТ
        if (snackbar != null && snackbar.isShown()) { //Проверяет, отображается ли снекбар в данный момент
            snackbar.dismiss();
        }

        setProgressLock(false);

        progressStartPending=false;

        currentItemIndex=0;
        animation=null;
        spinState="stop";
        multiResultFrame.setVisibility(View.GONE);
        multiResultBgImage.setImageTintList(ColorStateList.valueOf(mainColor));

        stopSound();
        resetProgress();

        playSound("soundKey", clearSoundId);

        try {
            finishFrameBgImage.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }


        // Only the first ten results are kept. With 13 children the loop removes index 10 three
        // times and leaves indices 0–9.
        if (!(resultContainer.getChildCount() > 10)) {
            //nothing
        } else {
            // Removing shifts the following views down, so index 10 is removed until only 10 remain
            for (int firstExtraIndex = 10; firstExtraIndex < resultContainer.getChildCount(); ) {
                resultContainer.removeViewAt(firstExtraIndex);
            }
        }
        finishFrameTopImage.setVisibility(View.INVISIBLE);
        finishFrameBottomImage.setVisibility(View.INVISIBLE);
        finishFrameLeftImage.setVisibility(View.INVISIBLE);
        finishFrameRightImage.setVisibility(View.INVISIBLE);
        // Texts are hidden with a transparent colour, not visibility, so they keep their layout
        // space.
        titleTextView.setTextColor(getResources().getColor(R.color.colorTransparent));
        finishDownText.setTextColor(getResources().getColor(R.color.colorTransparent));

        // Per-round references are cleared so the next round starts without the previous lists or
        // views.
        counterView = null;
        historyItemView = null;
        itemList = null;
        usedSegments = null;
        historyValue = "";
        lotWinnerMarkers = "";
        selectedIndex = 0;

        //CLEAR
        if (!mode.equals("roulette")) {clearButton.setVisibility(View.GONE);}
        spinButton.setAlpha(1.0f);
        spinButton.setText(getResources().getString(R.string.start));
        spinButton.setTag("start");

        //START
        DiceHelper.setIcon(this, R.drawable.ic_start, actionIcon);

        actionFrame.setAlpha(1.0f);

        if(contentFrame.getVisibility()==View.VISIBLE) {contentFrame.setVisibility(View.INVISIBLE);}

        diceSum=0;
        drawnCount=0;

        counterText.setText("");

        // Cleanup depends on the static mode. Modes not named in these branches, other than
        // "other" and "developer", get no mode-specific reset.
        if (!mode.equals("number")) { //Все что не цифра
            if(mode.equals("dice")){ //ДАЙС С ЦВЕТАМИ
                diceImage.clearAnimation();
                animationLayer.clearAnimation();
                // Dice resets its tint to gray, while coin below clears the tint entirely.
                ImageViewCompat.setImageTintList(diceImage, AppCompatResources.getColorStateList(getApplicationContext(), R.color.colorGray));

                settingsFrame.setVisibility(View.VISIBLE);
                countLimitLayout.setVisibility(View.VISIBLE);
                diceImage.setVisibility(View.GONE);
                diceResultText.setText("");
                diceResultText.setVisibility(View.GONE);

                animationStep = 0;

                maxValueView.setEnabled(true);
                minValueView.setEnabled(true);

                diceFrame.setBackgroundDrawable(null);
                boardFrame.setVisibility(View.GONE);

                LinearLayout containerMultiLL = (LinearLayout) findViewById(R.id.containerMultiLL);
                // containerMultiLL must exist in the current layout, because findViewById is
                // called without a null check.
                if (containerMultiLL.getChildCount() > 0) {
                    containerMultiLL.removeAllViews();
                }
            }
            else if(mode.equals("lot")){
                countLimitLayout.setVisibility(View.VISIBLE);
                settingsFrame.setVisibility(View.VISIBLE);
            }
            else if(mode.equals("coin")){
                diceImage.clearAnimation();
                ImageViewCompat.setImageTintList(diceImage, null);

                settingsFrame.setVisibility(View.VISIBLE);
                countLimitLayout.setVisibility(View.VISIBLE);
                diceImage.setVisibility(View.GONE);

                animationLayer.setBackground(null);

                animationStep = 0;

                maxValueView.setEnabled(true);
                minValueView.setEnabled(true);

                diceFrame.setBackgroundDrawable(null);
                boardFrame.setVisibility(View.GONE);

                LinearLayout containerMultiLL = (LinearLayout) findViewById(R.id.containerMultiLL);
                if (containerMultiLL.getChildCount() > 0) {
                    containerMultiLL.removeAllViews();
                }
            }
            else if(mode.equals("roulette")){
                collapseMenu();

                // Both angles go back to zero so the next spin starts from the rest position.
                currentAngle=0;
                startAngle=0;

                rouletteFrame.findViewById(R.id.rouletteCenterSpinIV).setEnabled(true);

                clearButton.setTag("edit");
                clearButton.setImageDrawable(getResources().getDrawable(R.drawable.ic_menu_edit));

                clearButton.setVisibility(View.VISIBLE);
                rouletteActionButton.setVisibility(View.VISIBLE);
                rouletteFrame.findViewById(R.id.rouletteSettingsFL).setVisibility(View.VISIBLE);
                repeatContainer.removeAllViews();
                ((ImageView)rouletteFrame.findViewById(R.id.roulRepeatNoIV)).setImageDrawable(null);
                ((TextView)rouletteFrame.findViewById(R.id.rouletteCounterTV)).setText("");

            }
            else {
                if (mode.equals("other")) {
                    bannerLayout.setVisibility(View.GONE);
                } else{if (mode.equals("developer")) {
                    findViewById(R.id.developerFL).setVisibility(View.GONE);
                }}}}
        else{
            randomResultText.clearAnimation();
            settingsFrame.setVisibility(View.VISIBLE);
            multiResultText.setText("");
            randomResultText.setText("");
            mainResultText.setText("");
            countLimitLayout.setVisibility(View.VISIBLE);
            revealedResults="";
            animationStep=0;
            maxValueView.setEnabled(true);
            minValueView.setEnabled(true);
            diceFrame.setBackgroundDrawable(null);
            boardFrame.setVisibility(View.GONE);
        }}
    public Boolean progressLocked = false;

//ПОПЫТКА СТАРТА РЕКЛАМЫ
    public final void showRewardedAd(){
        try {
            l ownAdEventListener = new l() {
                @Override
                public void a() {

                }

                @Override
                public void b() {

                }

                @Override
                public void a(c.b.b.a.a.a_2 event) {

                }
            };
            ((u80) rewardedAd).c_4.c=ownAdEventListener;

            if(rewardedAd!=null) {
                if (isPremium) {
                    adState = "prem";
                    resetAdState();
                }

                rewardedAd.a(this, new c.b.b.a.a.p() {
                    @Override
                    public void a(c.b.b.a.a.f0.a_2 reward) {
                        // adState is set before resetAdState runs, both for premium users and
                        // after a granted reward.
                        adState = "adRewardShowed";
                        resetAdState();
                    }
                });
            }
        }catch (Exception e){}
    }

    public int accentColor1;

    /**
     * Stays empty until a newer version is known, and is shown as is in the update dialog title.
     */
    public String latestVersion="";
    public ImageView finishFrameLeftImage;
    public ImageView finishFrameRightImage;
    public FrameLayout panelFrame;
    public int loopStreamId;
    public LinearLayout itemsLayout = null;
    public FrameLayout bannerLayout;
    public String selectedValue;
    public TextView infoTextView;
    public FrameLayout purchaseProgressLayout;
    public int tileIndexPrevious;
    public FrameLayout tileBlock;
    public int tileIndexCurrent;
    public int animationTime;
    public int drawLoop;
    public int drawPointTile;
    public int drawLoopMax;
    public String fullHistoryText;
    public List<o> productList = null;

    public void consumePurchase(c.a.a.a.j purchase, String source) {
        Log.d("log", "consumeAsyncNEW");
        if (isBillingStopped()) {
            logConnectionStopped();
            return;
        }
        // Only purchases whose a() is 1 or 2 are consumed; for any other value no listener runs,
        // so neither the init nor the dialog flow gets a callback.
        if (purchase.a() == 1 || purchase.a() == 2) {
            String purchaseToken = purchase.b();
            if (purchaseToken == null) {
                throw new IllegalArgumentException("Purchase token must be set");
            }
            h consumeParams = new h();
            consumeParams.a = purchaseToken;
            c.a.a.a.c_2 client = billingClient;
            c.a.a.a.i listener = new c.a.a.a.i() {
                public void a(g result, String token) {
                    // The callback can arrive after billing was stopped, so the check is repeated
                    // before touching the activity state.
                    if (MainTsActivity.this.isBillingStopped()) {
                        MainTsActivity.this.logConnectionStopped();
                        return;
                    }
                    Log.d("log", result.a == 0 ? "consumeAsync successfully" : "consumeAsync error");
                    // Only the "init" and "dialog" sources get a follow-up; any other source just
                    // logs the result.
                    if (source.equals("init")) {
                        MainTsActivity activity = MainTsActivity.this;
                        activity.billingResult = "premium is null";
                        activity.handleBillingInitResult();
                    } else if (source.equals("dialog")) {
                        MainTsActivity.this.handleBillingDialogResult();
                    }
                }
            };
            // Consume request as done by the billing client
            d_2 clientImpl = (d_2) client;
            g result;
            if (!clientImpl.a()) {
                result = x.m;
            } else {
                // A non-null return means the request was handed off; the queued task and the
                // second callback both hold the listener, so the result is reported from there and
                // must not also be reported here.
                if (clientImpl.a(new c.a.a.a.d0(clientImpl, consumeParams, listener), 30000L,
                        new c.a.a.a.h0(listener, consumeParams), clientImpl.b()) != null) {
                    return;
                }
                result = clientImpl.c();
            }
            // This call runs on the caller's thread, so the init or dialog follow-up can run
            // before consumePurchase returns.
            listener.a(result, consumeParams.a);
        }
    }

    public void handlePurchase(c.a.a.a.j purchase) {
        Log.d("log", "handlePurchaseNEW");
        Log.d("log", "acknowledgePurchaseNEW");
        if (isBillingStopped()) {
            logConnectionStopped();
        } else if (purchase.a() == 1) {
            if (purchaseProgressLayout.getVisibility() == View.VISIBLE) {
                purchaseProgressLayout.setVisibility(View.GONE);
            }
            // A missing "acknowledged" key defaults to true, so such a purchase is treated as
            // already acknowledged and goes straight to the handler message.
            if (!purchase.c.optBoolean("acknowledged", true)) {
                String purchaseToken = purchase.b();
                if (purchaseToken == null) {
                    throw new IllegalArgumentException("Purchase token must be set");
                }
                c.a.a.a.a_2 acknowledgeParams = new c.a.a.a.a_2();
                acknowledgeParams.a = purchaseToken;
                billingClient.a(acknowledgeParams, new AcknowledgeListener(this, "buy"));
            } else {
                handler.sendEmptyMessage(6669);
            }
        }
    }

    public final void connectBilling(String source) {
        Log.d("log", "getInternetConnectionBillingNEW");
        // The product list is cleared before any early return, so a stopped or offline attempt
        // never leaves stale products behind.
        productList = null;
        if (isBillingStopped()) {
            logConnectionStopped();
            return;
        }
        Log.d("log", "getInternetConnectionNEW");
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE))
                .getActiveNetworkInfo();
        int connected;
        // A network that is still connecting counts as online.
        if (activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting()) {
            Log.d("log", "getInternetConnectionNEW: successfully");
            connected = 1;
        } else {
            Log.d("log", "getInternetConnectionNEW: error");
            connected = 0;
        }
        if (connected != 0) {
            billingResult = "internet connection successfully";
            Log.d("log", "internet connection successfully");
            Log.d("log", "createBillingClientNEW");
            if (isBillingStopped()) {
                logConnectionStopped();
            } else {
                PurchaseUpdateListener updateListener = new PurchaseUpdateListener(this);
                // Each call builds a new client and replaces the field; setup then runs on this
                // new instance.
                billingClient = new d_2(null, true, this, updateListener);
                Log.d("log", "connectToGooglePlayBillingNEW");
                if (isBillingStopped()) {
                    logConnectionStopped();
                } else {
                    c.a.a.a.c_2 client = billingClient;
                    BillingSetupListener setupListener = new BillingSetupListener(this, source);
                    // Connection setup as done by the billing client
                    d_2 clientImpl = (d_2) client;
                    g result;
                    if (clientImpl.a()) {
                        c.b.b.a.e.e.a_2.a("BillingClient", "Service connection is valid. No need to re-initialize.");
                        result = x.l;
                    } else if (clientImpl.a == 1) {
                        c.b.b.a.e.e.a_2.b("BillingClient",
                                "Client is already in the process of connecting to billing service.");
                        result = x.d;
                    } else if (clientImpl.a == 3) {
                        c.b.b.a.e.e.a_2.b("BillingClient",
                                "Client was already closed and can't be reused. Please create another instance.");
                        result = x.m;
                    } else {
                        // The connecting state is set before binding, so a second call made
                        // meanwhile gets the "already connecting" result instead of binding twice.
                        clientImpl.a = 1;
                        a0 broadcastManager = clientImpl.d;
                        c.a.a.a.z receiver = broadcastManager.b;
                        Context context = broadcastManager.a;
                        IntentFilter filter = new IntentFilter("com.android.vending.billing.PURCHASES_UPDATED");
                        // The flag keeps the purchases-updated receiver from being registered
                        // twice on the same context.
                        if (!receiver.b) {
                            context.registerReceiver(receiver.c_4.b, filter);
                            receiver.b = true;
                        }
                        c.b.b.a.e.e.a_2.a("BillingClient", "Starting in-app billing setup.");
                        clientImpl.g = new c.a.a.a.v(clientImpl, setupListener);
                        Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
                        intent.setPackage("com.android.vending");
                        List<ResolveInfo> list = clientImpl.e.getPackageManager().queryIntentServices(intent, 0);
                        if (list != null && !list.isEmpty()) {
                            ServiceInfo serviceInfo = list.get(0).serviceInfo;
                            if (serviceInfo != null) {
                                String packageName = serviceInfo.packageName;
                                String name = serviceInfo.name;
                                String message;
                                // Binding happens only when the resolved service belongs to
                                // com.android.vending and has a class name; anything else counts
                                // as no valid Play Store.
                                if ("com.android.vending".equals(packageName) && name != null) {
                                    ComponentName componentName = new ComponentName(packageName, name);
                                    Intent bindIntent = new Intent(intent);
                                    bindIntent.setComponent(componentName);
                                    bindIntent.putExtra("playBillingLibraryVersion", clientImpl.b);
                                    // On a successful bind the setup result arrives later through
                                    // clientImpl.g, so returning here skips the direct
                                    // setupListener call below.
                                    if (clientImpl.e.bindService(bindIntent, clientImpl.g, 1)) {
                                        c.b.b.a.e.e.a_2.a("BillingClient", "Service was bonded successfully.");
                                        return;
                                    }
                                    message = "Connection to Billing service is blocked.";
                                } else {
                                    message = "The device doesn't have valid Play Store.";
                                }
                                c.b.b.a.e.e.a_2.b("BillingClient", message);
                            }
                        }
                        // The state goes back to 0 on every failed bind path, so a later call can
                        // try to connect again.
                        clientImpl.a = 0;
                        c.b.b.a.e.e.a_2.a("BillingClient", "Billing service unavailable on device.");
                        result = x.c;
                    }
                    // Every path that did not bind, including "already connected" and "closed",
                    // reports its result right away on this thread.
                    setupListener.a(result);
                }
            }
        } else if (source.equals("init")) {
            billingResult = "internet connection error";
            handleBillingInitResult();
        } else if (source.equals("dialog")) {
            billingResult = "internet connection error";
            handleBillingDialogResult();
        }
    }
    public ImageView mainImage;
    public LinearLayout mainLayout;
    public LinearLayout buttonsLayout;
    public Boolean started = false;
    public Boolean loaded = false;
    public String message = "";
    public float touchX = 0.0f;
    public int tapCount = 0;
    public int tapLimit = 5;
    public boolean busy = false;
    public String[] modes = new String[]{"number", "dice", "lot", "coin", "roulette"};
    public int streamId = 0;
    public Animation fadeInAnimation = null;
    public Animation fadeOutAnimation = null;
    public Animation slideInLeftAnimation = null;
    public Animation slideOutLeftAnimation = null;
    public Animation slideInRightAnimation = null;
    public Animation slideOutRightAnimation = null;
    public Animation rotateAnimation = null;
    public Animation shakeAnimation = null;
    public Animation scaleAnimation = null;
    public Animation blinkAnimation = null;
    public Animation bounceAnimation = null;
    public Animation zoomInAnimation = null;
    public Animation zoomOutAnimation = null;
    public Animation spinAnimation = null;
    public Boolean settingsChanged = false;
    public Boolean dialogOpen = false;
    public String pendingAction = null;
    public Boolean vibrationEnabled = true;
    public Boolean keepScreenOn = false;
    public String soundSetting = "ON";
    public String vibrationSetting = "ON";
    public String themeStyle = "modern";
    public Boolean noRepeat = false;
    public String rangeText = "";
    public Boolean spinning = false;
    public int animationDurationOffset = 30;
    public int spinIndex = 0;
    public int resultIndex = 0;
    public int minNumber = 1;
    public int maxNumber = 15;
    public int winnerIndex = 0;
    public int[] order = new int[]{0, 1, 2};
    public String shareText = "";
    public ArrayList items = null;
    public ArrayList drawnItems = null;
    public int itemCount = 0;
    public int drawCount = 0;
    public Dialog historyDialog = null;
    public Dialog aboutDialog = null;
    public Dialog premiumDialog = null;
    public Dialog editDialog = null;
    public Dialog colorDialog = null;
    public Boolean showHint = true;
    /**
     * Five entries, the same number as in modes; freeCountLimits and premiumCountLimits follow the same
     * layout.
     */
    public int[] countOptions = new int[]{25, 5, 25, 5, 15};
    public int[] freeCountLimits = new int[]{25, 5, 25, 5, 15};
    public int[] premiumCountLimits = new int[]{50, 10, 50, 10, 50};
    public int minCount = 1;
    public float alphaLevel = 0.8f;
    public int selectedColor = 0;
    public View touchedView = null;
    public ImageView volumeIcon = null;
    public File cacheFile = null;
    public int adShownCount = 0;
    public String interstitialAdUnitId = "ca-app-pub-0000000000000000/0000000001";
    public String rewardedAdUnitId = "ca-app-pub-0000000000000000/0000000002";
    public Bitmap shareImage = null;
    public Bitmap previewImage = null;
    public Bitmap frontImage = null;
    public Bitmap backImage = null;
    public int screenWidth = 0;
    public int screenHeight = 0;
    public int marginLeft = 0;
    public int marginTop = 0;
    public int textSize = 0;
    public String premiumSku = "null";
    public List<k> purchaseList = null;
    public c.a.a.a.j currentPurchase = null;
    public c.a.a.a.j pendingPurchase = null;

    /**
     * Sets the order of rows in the billing dialog and the tags used to find them.
     */
    public String[] billingSkus = new String[]{
            "premium_00",
            "premium_1",
            "premium_3",
            "premium_7",
            "premium_14",
            "premium_30",
            "premium_90",
            "premium_180",
            "premium_365"
    };

    public class Message1004Task extends AsyncTask<Void, Integer, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {
            return null;
        }

        @Override
        protected void onProgressUpdate(Integer... progress) {
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // This runs on the main thread after the task finishes; handler must already be set,
            // since it starts as null.
            handler.sendEmptyMessage(1004);
        }
    }

    /**
     * Each run of the minus animation steps the count by one, so holding down decrements once per
     * animation cycle.
     */
    public Animation.AnimationListener minusAnimationListener = new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {
            limitLeftImage.startAnimation(leftLimitAnimation);
            if (currentCount > minCount) {
                currentCount--;
                playSound("soundKey", keySoundId);
            } else {
                // Reaching the bound stops the loop even while the control is still held.
                activeInputKey = "stop";
            }
            countText.setText(Integer.toString(currentCount));
            // In lot mode with multiple winners, the winner count is clamped so it never exceeds
            // the current count, and the clamped value is saved at once.
            if (mode.equals("lot") && multipleWinnersCount > currentCount && multipleWinners) {
                multipleWinnersText.setText(Integer.toString((multipleWinnersCount = currentCount)));
                prefsEditor = prefs.edit();
                prefsEditor.putInt("MULTIPLE WINNERS VALUE", multipleWinnersCount);
                prefsEditor.apply();
            }
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            // Once the hold ends, the final count is saved under the key for the current mode.
            // Roulette has no count key, so nothing is written for it.
            if (!activeInputKey.equals("startMinus") && !activeInputKey.equals("startPlus")) {
                prefsEditor = prefs.edit();
                if (mode.equals("number"))
                    prefsEditor.putInt("RANDOM COUNT VALUE", currentCount);
                else if (mode.equals("dice"))
                    prefsEditor.putInt("DICE COUNT VALUE", currentCount);
                else if (mode.equals("lot"))
                    prefsEditor.putInt("LOT COUNT VALUE", currentCount);
                else if (mode.equals("coin"))
                    prefsEditor.putInt("COIN COUNT VALUE", currentCount);
                prefsEditor.apply();
            } else {
                // Clearing first lets the same animation start again, which fires onAnimationStart
                // for the next step.
                countFrame.clearAnimation();
                countFrame.startAnimation(limitLeftAnimation);
            }
        }
    };

    /**
     * Each run of the plus animation steps the count up by one until release or maxCount.
     */
    public Animation.AnimationListener plusAnimationListener = new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {
            limitRightImage.startAnimation(rightLimitAnimation);
            if (currentCount < maxCount) {
                currentCount++;
                playSound("soundKey", keySoundId);
            } else {
                // Reaching maxCount stops the loop even while the control is still held.
                activeInputKey = "stop";
            }
            countText.setText(Integer.toString(currentCount));
            // Same clamp as the minus listener, so the winner count never ends above the count
            // shown.
            if (mode.equals("lot") && multipleWinnersCount > currentCount && multipleWinners) {
                multipleWinnersText.setText(Integer.toString((multipleWinnersCount = currentCount)));
                prefsEditor = prefs.edit();
                prefsEditor.putInt("MULTIPLE WINNERS VALUE", multipleWinnersCount);
                prefsEditor.apply();
            }
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            if (!activeInputKey.equals("startMinus") && !activeInputKey.equals("startPlus")) {
                prefsEditor = prefs.edit();
                if (mode.equals("number"))
                    prefsEditor.putInt("RANDOM COUNT VALUE", currentCount);
                else if (mode.equals("dice"))
                    prefsEditor.putInt("DICE COUNT VALUE", currentCount);
                else if (mode.equals("lot"))
                    prefsEditor.putInt("LOT COUNT VALUE", currentCount);
                else if (mode.equals("coin"))
                    prefsEditor.putInt("COIN COUNT VALUE", currentCount);
                prefsEditor.apply();
            } else {
                // Restarting the animation produces the next increment while the control stays
                // held.
                countFrame.clearAnimation();
                countFrame.startAnimation(limitRightAnimation);
            }
        }
    };
    public String actionTag;
    public float scaledDensity;
    public int actionCount;
    public boolean isBusy;
    public int gameCount;
    public int historySize;
    public int selectedTab;
    public String textBuffer = "";
    public String selectedCategory;
    public View selectedCategoryView;
    public LinearLayout resultLayout;
    public ImageView logoImage;
    public CheckBox optionCheckBox;

    //Colors

    // TextViews
    public TextView subtitleTextView;

    /**
     * Static forwarders: each calls the matching instance method on the given activity, with its
     * arguments unchanged.
     */
    public static void closeLoadingDialog(MainTsActivity activity) { activity.hideLoadingDialog(); }
    public static void beginBillingSetup(MainTsActivity activity, String source) { activity.connectBilling(source); }
    public static void reloadState(MainTsActivity activity) {
        activity.endBillingConnection();
    }
    public static void displayToast(MainTsActivity activity, String message) { activity.showToast(message); }
    public static void passKeyInput(MainTsActivity activity, String text) { activity.handleKeyInput(text); }
    public static void loadProductDetails(MainTsActivity activity) { activity.queryProductDetails(); }
    public static void triggerCounterRefresh(MainTsActivity activity) { activity.updateCountLimits(); }
    public static void triggerClearButtonUpdate(MainTsActivity activity) { activity.updateClearButton(); }
    public static void openLoadingDialog(MainTsActivity activity) {
        activity.showLoadingDialog();
    }

    /**
     * Finishes a round: builds the title, shows the drawn list in the main result view, then
     * clears the per-round state and saves history.
     */
    public void resetResult() {

        playSound("sound",resultSoundId);
        stopSound();

        resetProgress();

        fullText = inputEditText.getText().toString().isEmpty() ? inputEditText.getHint().toString() : inputEditText.getText().toString();
        fullText += " ( " + minValueView.getText().toString() + " - " + maxValueView.getText().toString() + " ) ";
        titleTextView.setText(fullText);

        String resultList = counterView.getText().toString();
        mainResultText.setMaxLines(currentCount);
        mainResultText.setText(resultList);
        mainResultText.setTextColor(appAccentColor);
        // This is written before drawnCount is reset below, so it shows the final count, for
        // example "7 / 10".
        counterText.setText(drawnCount +" / "+ currentCount);

        multiResultText.setText("");
        randomResultText.setText("");
        counterView = null;
        multiResultFrame.setVisibility(View.GONE);
        drawnCount = 0;
        revealedResults = "";

        clearButton.setVisibility(View.GONE);

        saveHistory();

        revealViews();

    }

    public void App_Settings_Style_Enter(View view)
    {
        String tag = view.getTag().toString();
        // Tapping the style already in use does nothing: no sound and no restyle.
        if (tag.equals(themeName)) return;

        playSound("soundKey", checkboxSoundId);

        themeName = tag;

        applyAppStyle("all");

        if (appSettingsDialog != null && appSettingsDialog.isShowing()) {

            // settingsDialog must be non-null here, since only appSettingsDialog is checked above.
            settingsDialog.cancel();

            FrameLayout tsParentFL = (FrameLayout) appSettingsDialog.findViewById(R.id.containerFL);

            TextView styleTV = (TextView) tsParentFL.findViewWithTag("style");
            String style_text = "";
            // A theme name outside these three leaves the label empty.
            switch (themeName)
            {
                case "classic"  : style_text = getResources().getString(R.string.classic_en ); break;
                case "modern": style_text = getResources().getString(R.string.modern_en); break;
                case "neon"    : style_text = getResources().getString(R.string.neon_en   ); break;
            }

            styleTV.setText(style_text);

            ImageView bgIV = (ImageView) appSettingsDialog.findViewById(R.id.bgIV);
            bgIV.setImageTintList(ColorStateList.valueOf(themedAccentColor));
            bgIV.setBackgroundTintList(ColorStateList.valueOf(themedAccentColor));
            bgIV.setBackgroundResource(backgroundResIds[2]);

            ImageButton cancelSelectIB = (ImageButton) appSettingsDialog.findViewById(R.id.cancelIB);
            cancelSelectIB.setImageTintList(ColorStateList.valueOf(themedAccentColor));


            applyTintByType((SwitchCompat) tsParentFL.findViewWithTag("soundKey"),"switchCompat");
            applyTintByType((SwitchCompat) tsParentFL.findViewWithTag("history"),"switchCompat");
            applyTintByType((SwitchCompat) tsParentFL.findViewWithTag("keyboardDefault"),"switchCompat");


            applyTintByType((TextView) tsParentFL.findViewWithTag("style"),"textView");
            applyTintByType((TextView) tsParentFL.findViewWithTag("theme"),"textView");

        }
    }

    public void App_Settings_Theme_Enter(View view)
    {
        String tag = view.getTag().toString();
        String current = currentTheme;
        Log.d("log", tag + " " + current);
        View parent = (View) view.getParent();

        // a dimmed item is locked
        if (!tag.equals(current) && parent.getAlpha() == 1.0F) {

            prefsEditor = prefs.edit();
            // free themes are remembered separately
            if (tag.equals("main") || tag.equals("extra") || tag.equals("system")) prefsEditor.putString("LAST FREE THEME", tag);
            // THEME is always written. LAST FREE THEME is written only for the three free tags.
            prefsEditor.putString("THEME", tag);
            prefsEditor.apply();

            if (settingsDialog != null && settingsDialog.isShowing()) settingsDialog.cancel();
            if (appSettingsDialog != null && appSettingsDialog.isShowing()) appSettingsDialog.cancel();

            showLoadingDialog();
            // Static fields are not reset by recreate(), so the flag is still true when the
            // recreated activity runs.
            themeRestartPending = true;
            recreate();
            return;
        }

        // A locked entry shows the premium notice, even when it is the current theme.
        if (parent.getAlpha() != 1.0F) {
            showToast(getResources().getString(R.string.only_for) + " " + getResources().getString(R.string.premium_en));
        }
    }

    // the clear icon is shown only while the dialog input holds text
    public final void updateClearButton() {
        // TextView.length() is the character count of the displayed text.
        settingsDialog.findViewById(R.id.clearIV).setVisibility(itemTV.length() == 0 ? View.INVISIBLE : View.VISIBLE);
    }

    /**
     * Plays the exit animation for the category list once, then opens the chosen category through
     * Menu_Fragment.
     */
    public void Category_Start_v1(View view)
    {
        LinearLayout containerLL = (LinearLayout) settingsDialog.findViewById(R.id.containerLL);
        // The category tag sits on the item's parent, not on the tapped button.
        View parent = (View) view.getParent();
        selectedCategory = parent.getTag().toString();
        selectedCategoryView = parent;

        ImageButton itemIB = (ImageButton) view;
        if (!itemIB.getTag().equals("selected")) {
            itemIB.setImageDrawable(getResources().getDrawable(R.drawable.ts_category_item_selected));
            itemIB.setImageTintList(ColorStateList.valueOf(themedAccentColor));
            ImageButton oldIB = (ImageButton) containerLL.findViewWithTag("selected");
            oldIB.setImageDrawable(getResources().getDrawable(R.drawable.ts_border));
            oldIB.setImageTintList(ColorStateList.valueOf(themedAccentColor));
            oldIB.setTag("itemButton");
            itemIB.setTag("selected");
        }

        // the animation runs only once
        if (containerLL.getTag().toString().equals("false")) return;
        // The tag is flipped before any animation starts, so taps during the exit sequence return
        // early above. The container's tag must be non-null.
        containerLL.setTag("false");
        settingsDialog.findViewById(R.id.parentFL).setBackground(null);

        // Example with four children and the selected one last: the other three start at 0, 100
        // and 200 ms and each run 100 ms. The selected one waits (4 - 1) * 100 = 300 ms, plays its
        // sound, runs 10 ms and then opens the menu.
        long offset = 0L;
        int movedCount = 0;
        for (int i = 0; i < containerLL.getChildCount(); i++) {
            FrameLayout childFL = (FrameLayout) containerLL.getChildAt(i);

            // items slide out to alternating sides
            Animation animation;
            // Moving by the full screen width takes the item off screen. Even counts go right and
            // odd counts go left.
            if (movedCount % 2 == 0) animation = new TranslateAnimation(0.0F, screenSize.x, 0.0F, 0.0F);
            else animation = new TranslateAnimation(0.0F, -screenSize.x, 0.0F, 0.0F);
            long duration = 100;
            animation.setDuration(duration);
            // Without fill-after, the items would snap back when their animation ends.
            animation.setFillAfter(true);

            Animation.AnimationListener listener;
            if (childFL.getTag().equals(selectedCategory)) {
                // selected item opens the menu after the others are gone
                animation.setStartOffset((containerLL.getChildCount() - 1) * 100);
                animation.setDuration(10L);
                listener = new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        playSound("sound", keySoundId);
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        Menu_Fragment(selectedCategoryView);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {}
                };
            } else {
                movedCount++;
                animation.setStartOffset(offset);
                offset += duration;
                listener = new Animation.AnimationListener() {
                    @Override
                    public void onAnimationEnd(Animation animation) {}

                    @Override
                    public void onAnimationRepeat(Animation animation) {}

                    @Override
                    public void onAnimationStart(Animation animation) {}
                };
            }
            animation.setAnimationListener(listener);
            childFL.startAnimation(animation);
        }
    }

    /**
     * Unlike v1, there is no once-only guard, so each tap restarts the sequence. The selected
     * marker moves to the new button first.
     */
    public void Category_Start_v2(View view)
    {
        LinearLayout containerLL = (LinearLayout) settingsDialog.findViewById(R.id.containerLL);
        selectedCategoryView = (View) view.getParent();
        selectedCategory = selectedCategoryView.getTag().toString();

        if (!view.getTag().equals("selected")) {
            // A button tagged "selected" must already exist in the container, or the next call
            // fails on null.
            ImageButton oldIB = (ImageButton) containerLL.findViewWithTag("selected");
            oldIB.setImageTintList(ColorStateList.valueOf(Color.WHITE));
            oldIB.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.colorBlackTransparent)));
            oldIB.setTag("itemImage");
            ((TextView) ((LinearLayout) oldIB.getParent()).findViewWithTag("itemText")).setTextColor(Color.WHITE);
            ImageButton itemIB = (ImageButton) view;
            itemIB.setImageTintList(ColorStateList.valueOf(appAccentColor));
            itemIB.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.colorBlackTransparent)));
            itemIB.setTag("selected");
            ((TextView) selectedCategoryView.findViewWithTag("itemText")).setTextColor(appAccentColor);
        }

        long offset = 0L;
        for (int i = 0; i < modes.length; i++) {
            // Every entry in modes must match an item tag in the container, because
            // findViewWithTag returns null otherwise.
            LinearLayout item = (LinearLayout) containerLL.findViewWithTag(modes[i]);
            Animation animation;
            if (item.getTag().equals(selectedCategory)) {
                // selected item opens the menu after the others are gone
                animation = new RotateAnimation(0.0F, 0.0F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
                animation.setDuration(10L);
                animation.setStartOffset((modes.length - 1) * 100);
                animation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        playSound("sound", keySoundId);
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        Menu_Fragment(selectedCategoryView);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {}
                });
            } else {
                ((ImageButton) item.getChildAt(0)).setBackgroundTintList(ColorStateList.valueOf(themedAccentColor));
                // The neon theme spins each other item once and dims it to 0.3 alpha. Other themes
                // shrink the items to nothing about their centre.
                if (themeName.equals("neon")) {
                    animation = new RotateAnimation(0.0F, 360.0F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
                    animation.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationEnd(Animation animation) {
                            item.setAlpha(0.3F);
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {}

                        @Override
                        public void onAnimationStart(Animation animation) {}
                    });
                } else {
                    animation = new ScaleAnimation(1.0F, 0.0F, 1.0F, 0.0F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
                }
                long duration = 100;
                animation.setDuration(duration);
                animation.setFillAfter(true);
                animation.setStartOffset(offset);
                offset += duration;
            }
            item.startAnimation(animation);
        }
    }

    public void Clear_Total(View view)
    {
        String tag = view.getTag().toString();

        if (clearButton.getAlpha() == 1 && clickReady) {

            if (tag.equals("clear")) {

                if (!themeName.equals("classic")){
                    progressContainer.setVisibility(View.VISIBLE);
                    ImageView progressStatusIV = (ImageView) progressContainer.findViewById(R.id.progressStatusIV);
                    progressStatusIV.setImageDrawable(getResources().getDrawable(R.drawable.ic_clear));
                    progressStatusIV.startAnimation(clearAnimation);}

                startClickAnimation(clearButton);

                resetGame();

            }

            else if (tag.equals("edit")) {

                new PreloadTask().execute();
                new Handler().postDelayed(
                        new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                openRouletteEditor();
                            }
                        }, 100);
            }
        }
    }

    public void Copy_Result(View view) {
        ClipboardManager clipboard= (ClipboardManager) getApplicationContext().getSystemService(Context.CLIPBOARD_SERVICE);
        String mainResult;
        // Any mode other than these three returns without copying or showing the toast.
        if (mode.equals("number")) mainResult = mainResultText.getText().toString();
        else if (mode.equals("dice")) mainResult = diceResultText.getText().toString();
        else if (mode.equals("roulette")) mainResult = choiceList.get(selectedIndex).toString();
        else return;
        clipboard.setPrimaryClip(ClipData.newPlainText("", mainResult));
        showToast(getResources().getString(R.string.result_copied_to_clipboard));
    }

    // flashes the dialog input red
    public final void flashInputError() {
        // The key sound plays only when keyboardDefault is false. keyboardDefault must not be
        // null.
        if (!keyboardDefault) playSound("soundKey", clearSoundId);

        // The repeat count stays at its default of 0, so the fade to half alpha plays once over
        // 150 ms. With no fill-after, alpha returns to 1 at the end, and the red colours are
        // restored at the same time.
        AlphaAnimation animation = new AlphaAnimation(1.0F, 0.5F);
        animation.setRepeatMode(Animation.REVERSE);
        animation.setDuration(150L);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                itemTV.setTextColor(textColor);
                itemTV.setBackgroundTintList(ColorStateList.valueOf(hintColor));
                ((TextView) settingsDialog.findViewById(R.id.hintTV)).setHintTextColor(ColorStateList.valueOf(hintColor));
            }

            @Override
            public void onAnimationRepeat(Animation animation) {}

            @Override
            public void onAnimationStart(Animation animation) {
                itemTV.setTextColor(Color.RED);
                itemTV.setBackgroundTintList(ColorStateList.valueOf(Color.RED));
                ((TextView) settingsDialog.findViewById(R.id.hintTV)).setHintTextColor(Color.RED);
            }
        });
        itemTV.startAnimation(animation);
    }

    public void Developer_Button_Click(View view) {
        int id = view.getId();

        if (id == R.id.adFeikShow) {
            showAdDialog();

        }

        else if (id == R.id.devRouletteShow) {

            ArrayList<Integer> list = new ArrayList<>();
            itemList = new ArrayList<>();

            // Drawing without replacement gives a permutation of 0..segmentCount-1. With
            // segmentCount 4, the text could read "2-0-3-1-", always with a trailing dash. Zero
            // segments give an empty string.
            for (int i = 0; i < segmentCount; i++) list.add(i);


            random = new Random();

            for (int i = 0; i < segmentCount; i++) {

                // A local index, as the shared selectedIndex is the roulette winner that
                // Copy_Result reads in roulette mode.
                int pick = random.nextInt(list.size());
                int item = list.get(pick);
                itemList.add(item);
                list.remove(pick);
            }

            String resultStr = "";

            for (int i = 0; i < itemList.size(); i++) resultStr += itemList.get(i) + "-";
            TextView headerTextTV = (TextView) findViewById(R.id.devText);
            headerTextTV.setText(resultStr);
        }
    }

    /**
     * Closes at most one dialog, checked in this order; any others stay open.
     */
    public void Dialog_Cancel(View view) {
        Dialog dialogToClose = null;
        if(settingsDialog != null && settingsDialog.isShowing()) dialogToClose = settingsDialog;
        else if(appSettingsDialog != null && appSettingsDialog.isShowing()) dialogToClose=appSettingsDialog;
        else if(billingDialog != null && billingDialog.isShowing()) dialogToClose=billingDialog;
        if (dialogToClose != null && dialogToClose.isShowing()) dialogToClose.cancel();
    }

    public void saveScreenshot() throws IOException {

        View screenView = findViewById(R.id.screenContent);
        screenView.setDrawingCacheEnabled(true);
        screenView.buildDrawingCache();
        // createBitmap throws on a zero width or height, so the view must already be laid out.
        // ARGB_8888 takes 4 bytes per pixel, so 1080 x 1920 is about 8.3 MB.
        Bitmap bm = Bitmap.createBitmap(screenView.getWidth(), screenView.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bm);
        screenView.draw(canvas);

        screenView.setDrawingCacheEnabled(false);

        String path = Environment.getExternalStorageDirectory().toString() + "/RSRandom";
        File file = new File(path);
        if (!file.exists()) file.mkdirs();

        String fileName = "";
        if (actionTag.equals("screenshot")) {
            // Screenshot names carry the time to the second, with the space turned into '_', so
            // each second gives a new file; '-' parts the time, as shared storage takes no ':' in
            // a name. A share always overwrites the same file.
            @SuppressLint("SimpleDateFormat") DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH-mm-ss");
            Calendar calendar = Calendar.getInstance();
            String date = dateFormat.format(calendar.getTime()).replace(" ", "_");
            fileName = "/" + date + ".jpg";
        }
        else if (actionTag.equals("share")) {
            fileName = "/RSRandom_share.jpg";
        }

        cacheFile = new File(path, fileName);
        try (@SuppressWarnings("IOStreamConstructor") FileOutputStream outputStream = new FileOutputStream(cacheFile)) {
            bm.compress(Bitmap.CompressFormat.JPEG, 50, outputStream);

            outputStream.flush();
            outputStream.close();
        }

        // allows sharing a file:// uri
        if (Build.VERSION.SDK_INT >= 24) {
            StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        }
        Intent intent;

        if (actionTag.equals("share"))
        {
            String uriPath = "file://" + cacheFile.getAbsolutePath();
            intent = new Intent(android.content.Intent.ACTION_SEND);
            intent.setAction(Intent.ACTION_SEND);
            intent.putExtra(Intent.EXTRA_STREAM, Uri.parse(uriPath));
            // fullText is set by resetResult; if it is null, string concatenation gives "null".
            intent.putExtra(Intent.EXTRA_TEXT, "RS-Random " + fullText);
            intent.setType("image/*");
            startActivity(Intent.createChooser(intent,"RS RANDOM share"));

        }

    }

    public ImageView shareImageView;
    public String[]    itemNames;
    public int          limitedHistoryCount;

    public View         childView;
    public FrameLayout rotatingFrame;


    // -----------------------------------------------
    public void shareScreen() {

        View v = findViewById(R.id.screenContent);
        v.setDrawingCacheEnabled(true);
        v.buildDrawingCache();
        Bitmap screenBitmap = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas backgroundCanvas = new Canvas(screenBitmap);
        v.draw(backgroundCanvas);

        v.setDrawingCacheEnabled(false);

        String share = getResources().getString(R.string.app_name) + "\n" + "https://play.google.com/store/apps/details?id=com.zenlabex.rsrandom";

        ImageView iv = findViewById(R.id.appShareIMG);

        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());

        // This cast requires the appShareIMG drawable to be a BitmapDrawable, or it throws
        // ClassCastException.
        BitmapDrawable bitmapDrawable = (BitmapDrawable) iv.getDrawable();


        // The file name is fixed, so each share overwrites the previous image in the external
        // cache.
        File imagePath = new File(getExternalCacheDir() + "/" + getResources().getString(R.string.app_name) + ".png");
        Intent intent = new Intent(Intent.ACTION_SEND);

        try (FileOutputStream fos = new FileOutputStream(imagePath)) {
            screenBitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();
            fos.close();

            intent.setType("image/*");
            intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(imagePath));
            intent.putExtra(Intent.EXTRA_TEXT, share);

            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        // Reached only when the picture was written, so the intent has its type and extras.
        startActivity(Intent.createChooser(intent, getResources().getString(R.string.share)));
    }

    // -----------------------------------------------
    public void openRouletteEditor(){

        settingsDialog = new Dialog(MainTsActivity.this, R.style.TsDialog);
        settingsDialog.setContentView(R.layout.ts_app_dialog);

        final FrameLayout frame = settingsDialog.findViewById(R.id.containerFL);
        inflater.inflate(R.layout.ts_roulette_edit_new, frame, true);
        LinearLayout existingContainer = frame.findViewById(R.id.bodyLL);

        // Apply style
        styleDialog(settingsDialog, getResources().getString(R.string.roulette_edit), "big", "roulette edit");

        existingContainer.findViewById(R.id.shadowTopIV).setBackgroundTintList(ColorStateList.valueOf(mainColor));
        existingContainer.findViewById(R.id.shadowBottomIV).setBackgroundTintList(ColorStateList.valueOf(mainColor));

        final LinearLayout linearLayout    = existingContainer.findViewById(R.id.containerLL);
        ((TextView)existingContainer.findViewById(R.id.rouletteNameTV)).setText(inputEditText.getText());
        settingsDialog.show();

        // FILL ITEMS
        View itemView;

        final ColorStateList mainExtraTint = ColorStateList.valueOf(mainExtraColor);
        final ColorStateList appAccentTint = ColorStateList.valueOf(appAccentColor);
        final ColorStateList themedAccentTint = ColorStateList.valueOf(themedAccentColor);

        for (int i = 0; i < choiceList.size(); i++) {

            itemView = inflater.inflate(R.layout.ts_roulette_edit_item, linearLayout, false);

            // SET COLOR
            itemView.setBackgroundTintList(appAccentTint);
            itemView.setBackgroundResource(backgroundResIds[1]);

            // The tag stores the zero-based index as a string, while the visible number is
            // one-based.
            itemView.setTag(Integer.toString(i));

            final ImageView bgIV = itemView.findViewById(R.id.bgIV);
            bgIV.setBackgroundTintList(mainExtraTint);
            bgIV.setImageTintList(themedAccentTint);

            ((TextView)itemView.findViewById(R.id.itemNumberTV)).setText(Integer.toString(i + 1) + ". ");
            ((TextView)itemView.findViewById(R.id.itemNameTV)).setText(choiceList.get(i).toString());

            linearLayout.addView(itemView);
        }

        ImageView addItem = existingContainer.findViewById(R.id.addItemIV);
        addItem.setImageTintList(ColorStateList.valueOf(themedAccentColor));

        String counterMax;
        // Once segmentCount reaches maxCount, the counter shows a full ratio and the add button is
        // hidden. For example, 12 items with a max of 10 show "12 / 12".
        if(segmentCount < maxCount) {
            counterMax = Integer.toString(maxCount);
        } else {
            counterMax = Integer.toString(segmentCount);
            addItem.setVisibility(View.GONE);
        }

        ((TextView)existingContainer.findViewById(R.id.counterTV)).setText(Integer.toString(segmentCount) + " / " + counterMax);
        currentLabel = "";
        // The editor works on a copy, so choiceList keeps its items until they are saved.
        activeItems   = new ArrayList(choiceList);
        hideLoadingDialog();
    }

    public final void collapseMenu(){

        // Cancels any rotation still running, so the new animation or the snap to 0 starts from a
        // clean state.
        rotatingFrame.clearAnimation();

        // When the menu is hidden there is nothing to animate, so the else branch snaps straight
        // to 0.
        if (rouletteFrame.getVisibility() == View.VISIBLE){
            // ROTATE TO ZERO
            final RotateAnimation rotate = new RotateAnimation(360 + currentAngle % 360, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            rotate.setDuration(500);
            rotate.setFillAfter(true);
            rotate.setInterpolator(new DecelerateInterpolator());
            rotate.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    if (overlayFrame.getVisibility() == View.VISIBLE) {
                        overlayFrame.setVisibility(View.GONE);
                    }
                    // setFillAfter only holds the last animated frame; this sets the view's own
                    // rotation property to match it.
                    rotatingFrame.setRotation(0);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });

            rotatingFrame.startAnimation(rotate);



        } else {
            if (overlayFrame.getVisibility() == View.VISIBLE) {
                overlayFrame.setVisibility(View.GONE);
            }
            rotatingFrame.setRotation(0);
        }

    }

    // -----------------------------------------------
    public void History_Clear(View v) {
        LinearLayout linearLayout = settingsDialog.findViewById(R.id.containerLL);

        // Check if history not empty
        if (linearLayout.getChildCount() == 0){
            return;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(getResources().getString(R.string.clear_history));
        builder.setCancelable(true);

        builder.setNegativeButton(
                R.string.no,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
        builder.setPositiveButton(
                R.string.yes,
                new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int id) {
                        LinearLayout linearLayout = settingsDialog.findViewById(R.id.containerLL);
                        linearLayout.removeAllViews();

                        settingsDialog.findViewById(R.id.helpTV).setVisibility(View.VISIBLE);

                        prefsEditor = prefs.edit();
                        prefsEditor.putString("HISTORY VALUE", "");
                        // Empties the stored history synchronously before the snackbar appears.
                        prefsEditor.commit();
                        Snackbar.make(coordinatorLayout, R.string.deleted, Snackbar.LENGTH_LONG).show();
                    }
                });

        builder.create().show();
    }

    // -----------------------------------------------
    public void History_Type(View v){
        CheckBox checkBox = (CheckBox) v;
        LinearLayout linearLayout = settingsDialog.findViewById(R.id.containerLL);
        int count;
        TextView helpText = settingsDialog.findViewById(R.id.helpTV);
        boolean isAll;

        // Get the checkbox state
        if (checkBox.isChecked()){
            isAll = true;
            // Shows every row and numbers all of them from 1, including rows hidden by an earlier
            // filter.
            for (int i = 0; i < linearLayout.getChildCount(); i++) {
                childView = linearLayout.getChildAt(i);
                count = i + 1;
                ((TextView) childView.findViewById(R.id.countTV)).setText(Integer.toString(count));
                if (childView.getVisibility() == View.GONE){
                    childView.setVisibility(View.VISIBLE);
                }
            }

        } else {
            isAll = false;
            count = 0;
            for (int i = 0; i < linearLayout.getChildCount(); i++) {
                childView = linearLayout.getChildAt(i);
                // Every row must have a non-null tag, or equals throws. Rows tagged with the
                // current mode stay visible and are renumbered 1, 2, 3 in order.
                if (!childView.getTag().equals(mode)){
                    childView.setVisibility(View.GONE);
                } else {
                    count = count + 1;
                    ((TextView)childView.findViewById(R.id.countTV)).setText(Integer.toString(count));
                }
            }
        }
        // Clears the shared field so it does not keep a reference to the last row.
        childView = null;

        // Handle the display help text
        if (linearLayout.getChildCount() == 0) {
            helpText.setVisibility(View.VISIBLE);
        } else {
            helpText.setVisibility(View.GONE);
        }

        prefsEditor = prefs.edit();
        prefsEditor.putBoolean("HISTORY ALL", isAll);
        prefsEditor.apply();

        playSound("soundKey", keySoundId);

    }

    public final void saveRouletteSettings(){
        String settings = "";
        // Every value is followed by "-". For example, {"3","1"} is stored as "3-1-".
        for (String value : settingValues) {
            settings = settings + value + "-";
        }

        String key ="";
        // Only the roulette mode is mapped to a key.
        switch (mode){
            case "roulette":
                key = "ROULETTE SETTINGS";
                break;
        }

        prefsEditor = prefs.edit();
        prefsEditor.putString(key, settings);
        prefsEditor.apply();
    }

    // -----------------------------------------------
    public void Input_Number(View v) {

        String tag = v.getTag().toString();

        TextView resultTextView = settingsDialog.findViewById(R.id.resultTXT);



        if (tag.equals("number")) {
            TextView count1;

            Button digitButton = (Button) v;
            count1 = settingsDialog.findViewById(R.id.resultTXT);

            // At most two digits are accepted, so later parsing stays between 0 and 99.
            if (count1.getText().length() >= 2) return;

            // A lone "0" is replaced rather than appended to. For example, "0" then 7 gives "7",
            // and "4" then 2 gives "42".
            String result = count1.getText().equals("0")  ? digitButton.getText().toString() : count1.getText() + digitButton.getText().toString();
            count1.setText(result);

        } else if (tag.equals("delete")) {

            resultTextView = settingsDialog.findViewById(R.id.resultTXT);
            if (resultTextView.getText().length() > 1) {
                resultTextView.setText(resultTextView.getText().toString().substring(0, resultTextView.getText().length() - 1));
            } else if (resultTextView.getText().length() == 1) {
                resultTextView.setText("");
            } else {
                return;
            }

        } else if (tag.equals("done")) {

            if (activeInputKey.equals("multipleWinners")){

                // Empty input leaves the dialog open. Neither path here plays a sound, because
                // both return before the call at the end.
                if (resultTextView.getText().equals("")) {
                    return;
                } else {
                    multipleWinnersText.setText(resultTextView.getText());
                    multipleWinnersCount = Integer.parseInt(resultTextView.getText().toString());
                    prefsEditor = prefs.edit();
                    prefsEditor.putInt("MULTIPLE WINNERS VALUE", multipleWinnersCount);
                    prefsEditor.apply();
                    settingsDialog.cancel();
                }

                return;
            }

            // Empty input keeps the shown count, plays the sound and closes without saving.
            if (resultTextView.getText().equals("")) {
                currentCount = Integer.parseInt(countText.getText().toString());
                settingsDialog.cancel();
                playSound("sound", keySoundId);
                return;
            } else {
                // The value is clamped to [minCount, maxCount]. With a range of 1..50, "75"
                // becomes 50 and "0" becomes 1.
                currentCount = Integer.parseInt(resultTextView.getText().toString());
                if (currentCount < minCount) {
                    currentCount = minCount;
                } else if (currentCount > maxCount) {
                    currentCount = maxCount;
                } else {
                    currentCount = Integer.parseInt(resultTextView.getText().toString());
                }
                countText.setText(Integer.toString(currentCount));
            }

            prefsEditor = prefs.edit();

            // Only these four modes save a count; other modes change currentCount without storing
            // it.
            if (mode.equals("number")) {
                prefsEditor.putInt("RANDOM COUNT VALUE", currentCount);
            } else if (mode.equals("dice")) {
                prefsEditor.putInt("DICE COUNT VALUE", currentCount);
            } else if (mode.equals("lot")) {
                prefsEditor.putInt("LOT COUNT VALUE", currentCount);
            } else if (mode.equals("coin")) {
                prefsEditor.putInt("COIN COUNT VALUE", currentCount);
            }
            // commit writes synchronously, so the value is stored before the dialog closes.
            prefsEditor.commit();

            settingsDialog.cancel();
        } else {
            // Unknown tags return without playing a sound.
            return;
        }

        playSound("sound", keySoundId);
    }

    // -----------------------------------------------
    public final void stopSound(){
        // A loopStreamId of 0 means nothing is playing; resetting it makes a second call do nothing.
        if (loopStreamId != 0) {
            soundPool.stop(loopStreamId);
            loopStreamId = 0;
        }
    }

 public void Keyboard_Delete_Text(View v){

        // Unboxing throws if keyboardDefault is null.
        if (keyboardDefault) {
            castomET.setText("");
        } else {
            itemTV.setText(" ");
            // A plain view tagged "delete" makes the custom keyboard handle this as a delete key
            // press.
            View viewKey = new View(MainTsActivity.this);
            viewKey.setTag("delete");
            Keyboard_Custom_Press_Key(viewKey);
        }

        // Hides the delete control after it has been used.
        v.setVisibility(View.INVISIBLE);
    }
    public FrameLayout resultFrame;
    public TextView headerTV;
    public LinearLayout itemsLL;
    /**
     * These Boolean flags are unboxed in conditions, so they must be set before Keyboard_Open or
     * Lock_Editing runs; a null value throws.
     */
    public Boolean editingLocked = false;
    /**
     * Holds the tag of the field being edited: "numberMin", "numberMax", "resultLimit" or
     * "multipleWinners", or "" when editing was refused.
     */
    public String activeInputField;
    public int inputMaxLength;
    /**
     * Replaced on each keyboard open. castomET, targetTV and itemTV belong to the dialog currently
     * shown and are set to null when it closes through an editor action.
     */
    public Dialog castomDialog;
    public Dialog adDialog;
    public TextView targetTV;
    public TextView itemTV;
    public EditText castomET;

    public void Keyboard_Open(View view) {
        activeInputField = view.getTag().toString();
        // While editing is locked, only the min and max fields are blocked, and the lock icon
        // shakes instead. resultLimit and multipleWinners stay editable. activeInputField is
        // cleared so no field counts as active.
        if (editingLocked && (activeInputField.equals("numberMin") || activeInputField.equals("numberMax"))) {
            activeInputField = "";
            Lock_Editing_Try_Click(view);
            return;
        } else {
            if (keyboardDefault) {
                String itemName = "";
                String hintValue = "0 - 999999";
                switch (activeInputField) {
                    case "numberMin":
                        inputMaxLength = 7;
                        targetTV = minValueView;
                        itemName = getResources().getString(R.string.minimum_value);
                        break;

                    case "numberMax":
                        inputMaxLength = 7;
                        targetTV = maxValueView;
                        itemName = getResources().getString(R.string.maximum_value);
                        break;

                    case "resultLimit":
                        // Allows one more digit than maxCount has, so out-of-range values
                        // can be typed and range-checked elsewhere. For maxCount 100, "1001"
                        // gives a limit of 4.
                        inputMaxLength = (Integer.toString(maxCount) + "1").length();
                        targetTV = countText;
                        itemName = getResources().getString(R.string.repetitions);
                        hintValue = Integer.toString(minCount) + " - " + Integer.toString(maxCount);
                        break;

                    case "multipleWinners":
                        // Allows one digit more than the count has. For a count of "12" the limit
                        // is 3.
                        inputMaxLength = countText.getText().length() + 1;
                        targetTV = multipleWinnersText;
                        itemName = getResources().getString(R.string.number_of_winners);
                        hintValue = "1 - " + Integer.toString(currentCount);
                        break;

                    // Any other tag leaves targetTV as it was before this call. The next line
                    // reads its text.
                    default:
                        inputMaxLength = 0;
                        itemName = "";
                        hintValue = "";
                        break;
                }

                // The dialog starts with the field's current text, and the field itself is not
                // changed here.
                String currentValue = targetTV.getText().toString();

                castomDialog = new Dialog(this, R.style.TsDialogAplha);
                castomDialog.setContentView(R.layout.ts_keyboard_default);
                castomDialog.findViewById(R.id.parentFL).setLayoutParams(new LinearLayout.LayoutParams(screenSize.x, screenSize.y));
                castomDialog.show();
                settingsDialog = castomDialog;

                ScrollView scrollView = castomDialog.findViewById(R.id.sv);
                scrollView.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View view, MotionEvent motionEvent) {
                        return true; // Desabilita o sistema de toques
                    }
                });

                LinearLayout itemFL = (LinearLayout) castomDialog.findViewById(R.id.itemFL);
                itemFL.setBackgroundTintList(ColorStateList.valueOf(mainColor));


                TextView titleTV = (TextView) itemFL.findViewById(R.id.titleTV);
                titleTV.setText(itemName);

                TextView hintTV = (TextView) itemFL.findViewById(R.id.hintTV);
                hintTV.setHint(hintValue);

                ImageView castomIV = (ImageView) castomDialog.findViewById(R.id.clearIV);
                castomIV.setImageTintList(ColorStateList.valueOf(textExtraColor));

                itemTV = (TextView) castomDialog.findViewById(R.id.itemTV);
                itemTV.setBackgroundTintList(ColorStateList.valueOf(hintColor));
                itemTV.setText(currentValue);
                itemTV.setTextColor(textColor);

                castomET = (EditText) castomDialog.findViewById(R.id.itemET);
                castomET.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                    // Dismisses the dialog and drops the per-dialog references on any editor
                    // action. Returning false leaves the event to the default handling as well.
                    public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
                        if (castomDialog != null && castomDialog.isShowing()) {
                            castomDialog.cancel();
                            castomDialog.dismiss();
                            castomET = null;
                            targetTV = null;
                            itemTV = null;
                        }
                        return false;
                    }
                });

                castomET.setText(currentValue);
                castomET.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        // Runs on every keystroke with the full current text, not just the changed
                        // part.
                        MainTsActivity.passKeyInput(MainTsActivity.this, s.toString());

                    }

                    @Override
                    public void afterTextChanged(Editable editable) {
                        MainTsActivity.triggerClearButtonUpdate(MainTsActivity.this);
                        // Keeps the cursor at the end after each change.
                        castomET.setSelection(castomET.getText().length());
                    }
                });

                updateClearButton();
                // Only the system-keyboard branch asks for the soft input. The custom branch
                // relies on its own buttons.
                castomET.requestFocus();
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

                imm.showSoftInput(castomET, 0);
            } else {
                int screenWidth = screenSize.x;

                int buttonMargin = screenWidth / 10 / 3 / 2;
                // Each of the three buttons in a row takes a third of 90% of the width, and its
                // height is half its width. The margin is a sixth of the leftover tenth. At 1080
                // px wide, 1080/10 = 108, width (1080-108)/3 = 324, height 162, margin 108/3/2 =
                // 18, so 3*324 + 6*18 = 1080 fills the row. Integer division can leave a few
                // pixels unused on other widths.
                LinearLayout.LayoutParams keyButtonParams = new LinearLayout.LayoutParams((screenWidth - screenWidth / 10) / 3, ((screenWidth - screenWidth / 10) / 3) / 2);
                keyButtonParams.setMargins(buttonMargin, buttonMargin, buttonMargin, buttonMargin);

                castomDialog = new Dialog(this, R.style.TsDialogBottom);
                castomDialog.setContentView(R.layout.ts_keyboard_castom_numbers);
                // Pins the number pad to the bottom of the screen. The system-keyboard dialog
                // instead fills the screen at screenSize.
                castomDialog.getWindow().setGravity(Gravity.BOTTOM);
                castomDialog.show();
                settingsDialog = castomDialog;


                String itemName = "";
                String hintValue = "0 - 999999";
                switch (activeInputField) {
                    case "numberMin":
                        inputMaxLength = 7;
                        targetTV = minValueView;
                        itemName = getResources().getString(R.string.minimum_value);
                        break;

                    case "numberMax":
                        inputMaxLength = 7;
                        targetTV = maxValueView;
                        itemName = getResources().getString(R.string.maximum_value);
                        break;

                    case "resultLimit":
                        inputMaxLength = (Integer.toString(maxCount) + "1").length();
                        targetTV = countText;
                        itemName = getResources().getString(R.string.repetitions);
                        hintValue = Integer.toString(minCount) + " - " + Integer.toString(maxCount);

                        break;

                    case "multipleWinners":
                        inputMaxLength = countText.getText().length() + 1;
                        targetTV = multipleWinnersText;
                        itemName = getResources().getString(R.string.number_of_winners);
                        hintValue = "1 - " + Integer.toString(currentCount);
                        break;

                    default:
                        inputMaxLength = 0;
                        hintValue = "";
                        break;
                }

                String currentValue = targetTV.getText().toString();

                LinearLayout castomLL = (LinearLayout) castomDialog.findViewById(R.id.itemFL);
                castomLL.setBackgroundTintList(ColorStateList.valueOf(mainColor));


                TextView titleTV = (TextView) castomLL.findViewById(R.id.titleTV);
                titleTV.setText(itemName);

                TextView hintTV = (TextView) castomLL.findViewById(R.id.hintTV);
                hintTV.setHint(hintValue);

                ImageView castomIV = (ImageView) castomDialog.findViewById(R.id.clearIV);
                castomIV.setImageTintList(ColorStateList.valueOf(textExtraColor));

                itemTV = (TextView) castomDialog.findViewById(R.id.itemTV);
                itemTV.setBackgroundTintList(ColorStateList.valueOf(hintColor));
                itemTV.setText(currentValue);
                itemTV.setTextColor(textColor);

                castomET = (EditText) castomDialog.findViewById(R.id.itemET);
                castomET.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                    public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
                        if (castomDialog != null && castomDialog.isShowing()) {
                            castomDialog.cancel();
                            castomDialog.dismiss();
                            castomET = null;
                            targetTV = null;
                            itemTV = null;
                        }
                        return false;
                    }
                });

                castomET.setText(currentValue);
                castomET.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        MainTsActivity.passKeyInput(MainTsActivity.this, s.toString());

                    }

                    @Override
                    public void afterTextChanged(Editable editable) {
                        MainTsActivity.triggerClearButtonUpdate(MainTsActivity.this);
                        castomET.setSelection(castomET.getText().length());
                    }
                });

                castomLL = castomDialog.findViewById(R.id.containerLL);
                castomLL.setBackgroundTintList(ColorStateList.valueOf(mainColor));

                // Starts at 1, so child 0 of containerLL is left as laid out. Only later children
                // are treated as rows of buttons. All buttons share the single keyButtonParams
                // params object.
                for (int rowIndex = 1; rowIndex < castomLL.getChildCount(); rowIndex++) {
                    LinearLayout linearLayoutLine = (LinearLayout) castomLL.getChildAt(rowIndex);

                    for (int keyIndex = 0; keyIndex < linearLayoutLine.getChildCount(); keyIndex++) {
                        View button = linearLayoutLine.getChildAt(keyIndex);
                        button.setLayoutParams(keyButtonParams);
                        button.setBackgroundTintMode(PorterDuff.Mode.MULTIPLY);
                        button.setBackgroundTintList(ColorStateList.valueOf(themedAccentColor));
                    }
                }
            }
        }
        updateClearButton();
    }

    public final void logConnectionStopped() {
        Log.d("log", "connection stoped");
    }

    public void Lock_Editing(View view) {
        String tag = view.getTag().toString();
        ImageButton lockEditing = (ImageButton) findViewById(R.id.lockEditingIV);
        switch (tag) {
            case "progressLock":
                if (progressLocked) {

                    lockEditing.setImageDrawable(getResources().getDrawable(R.drawable.ic_lock_true));
                    inputEditText.setEnabled(false);
                    findViewById(R.id.nameLockBTN).setVisibility(View.VISIBLE);
                    settingsFrame.findViewById(R.id.settingsAnimationSB).setEnabled(false);
                } else if (!editingLocked) {
                    lockEditing.setImageDrawable(getResources().getDrawable(R.drawable.ic_lock_false));
                    inputEditText.setEnabled(true);
                    findViewById(R.id.nameLockBTN).setVisibility(View.GONE);
                    // The animation seek bar is enabled only when the duration is not automatic.
                    settingsFrame.findViewById(R.id.settingsAnimationSB).setEnabled(!animationAutoDuration);
                }
                break;

            case "userLock":
                // The user toggle is ignored while a run is in progress, so it can never clear the
                // lock set by progressLock.
                if (!progressLocked) {
                    playSound("soundKey", keySoundId);
                    editingLocked = !editingLocked;
                    if (editingLocked) {
                        lockEditing.setImageDrawable(getResources().getDrawable(R.drawable.ic_lock_true));
                        inputEditText.setEnabled(false);
                        findViewById(R.id.nameLockBTN).setVisibility(View.VISIBLE);
                        settingsFrame.findViewById(R.id.settingsAnimationSB).setEnabled(false);

                    } else {
                        lockEditing.setImageDrawable(getResources().getDrawable(R.drawable.ic_lock_false));
                        inputEditText.setEnabled(true);
                        findViewById(R.id.nameLockBTN).setVisibility(View.GONE);
                        settingsFrame.findViewById(R.id.settingsAnimationSB).setEnabled(!animationAutoDuration);

                    }
                    // Fades the settings views back in over 1000 ms after a toggle, in every mode
                    // but roulette.
                    if (!mode.equals("roulette")) {
                        View[] fadedViews = {numberRangeLayout, inputEditText, findViewById(R.id.settingsItemsLL)};
                        AlphaAnimation animation = new AlphaAnimation(0.0f, 1.0f);
                        animation.setDuration(1000);

                        for (View fadedView : fadedViews) {
                            fadedView.startAnimation(animation);
                        }
                    }
                }
                break;
        }
    }

    /**
     * Tints the lock icon red for the length of anim_lock_editing, then restores textExtraColor.
     * Nothing else changes, so this is feedback only.
     */
    public void Lock_Editing_Try_Click(View view) {
        Animation anim = AnimationUtils.loadAnimation(this, R.anim.anim_lock_editing);
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                ((ImageButton) findViewById(R.id.lockEditingIV)).setImageTintList(ColorStateList.valueOf(Color.RED));
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                ((ImageButton) findViewById(R.id.lockEditingIV)).setImageTintList(ColorStateList.valueOf(textExtraColor));
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        findViewById(R.id.lockEditingIV).startAnimation(anim);
    }


    /**
     * Marks billingResult as "start" before any early return, so the value is set even when the
     * connection is stopped.
     */
    public final void loadBillingDialog() {
        Log.d("log", "billingDialogLoadNEW");
        billingResult = "start";
        if (isBillingStopped()) {
            logConnectionStopped();
            return;
        }

        // The ad dialog is made cancelable before it is cancelled, so it is closed before billing
        // UI appears.
        if (adDialog != null && adDialog.isShowing()) {
            adDialog.setCancelable(true);
            adDialog.cancel();
        }

        // Drops the old billing client reference, and a new one is expected for each load.
        if (billingClient != null) billingClient = null;

        // If the billing dialog is already showing, it is not recreated; after 500 ms the activity
        // handler gets message 66613. Otherwise the dialog is built after 500 ms and billing started. In both branches
        // the theme task has run its onPreExecute before the delay starts.
        if (billingDialog != null && billingDialog.isShowing()) {
            new PreloadTask().execute();
            // new Handler() binds to the calling thread's looper, so this method must run on a
            // thread with one, normally the main thread.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    handler.sendEmptyMessage(66613);
                }
            }, 500);
        } else {
            new RefreshTask().execute();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    MainTsActivity.showPremiumDialog(MainTsActivity.this);
                }
            }, 500);
        }

    }
    public LinearLayout numberRangeLayout;
    public Animation menuItemAnimation;
    /**
     * Always the distance between min and max, whatever their order. For example, min 10 and max 3
     * give 7.
     */
    public int rangeSize;
    /**
     * Menu positions that only decide which way the content slides. Separator items are not
     * counted.
     */
    public int previousIndex;
    public Bitmap coinFrontBitmap;
    public Bitmap coinBackBitmap;
    public ImageButton rouletteActionButton;

    /**
     * Handles a tap on a menu item. The view's tag names the mode and must not be null. Taps are
     * ignored while progressLocked is set, and a tap on the current mode does nothing, unless
     * themeRestartPending is on. The "other" tag opens the settings dialog instead of switching modes.
     */
    public void Menu_Fragment(final View v) {
        // Any open settings dialog is closed first, even when the tap is then ignored.
        if (settingsDialog != null && settingsDialog.isShowing()) {
            settingsDialog.cancel();
            settingsDialog.dismiss();
        }
        if (!progressLocked || themeRestartPending) {
            if (!v.getTag().equals(mode) || themeRestartPending) {
                activeInputKey = v.getTag().toString();
                if (activeInputKey.equals("other")) {
                    showSettingsDialog(activeInputKey);
                    // Cleared so "other" is not kept as a pending mode key after the dialog opens.
                    activeInputKey = "";
                } else {
                    Drawable menuItemIcon = null;
                    int nextIndex = 0;
                    // The coin bitmaps are dropped on every switch. Only the coin branch decodes
                    // them again.
                    coinFrontBitmap = null;
                    coinBackBitmap = null;
                    // Starts at -1 so the first counted item gets position 0. Children tagged
                    // "line" are separators and are subtracted back out. For example, with
                    // children [number, line, dice] and mode "dice", itemCount ends at 1.
                    int currentModePosition = -1;
                    int childIndex = 0;
                    // Find the position of the current mode and reset its menu item to the unselected look
                    while (childIndex < menuContentRow.getChildCount()) {
                        View menuChild = menuContentRow.getChildAt(childIndex);
                        currentModePosition++;
                        if (menuChild.getTag().equals("line")) {
                            currentModePosition--;
                        }
                        if (menuChild.getTag().equals(mode)) {
                            LinearLayout currentItemLayout = (LinearLayout) menuChild;
                            currentItemLayout.getChildAt(0).setBackgroundTintList(ColorStateList.valueOf(textColor));
                            TextView label = (TextView) currentItemLayout.getChildAt(1);
                            label.setBackground(null);
                            label.setTextColor(textColor);
                            label.setShadowLayer(1.0f, 2.0f, 2.0f, shadowColor);
                            currentItemLayout.startAnimation(menuItemAnimation);
                            // Jumping past the end stops the loop at the first match. If no child
                            // matches, itemCount ends at the number of non-separator items minus
                            // one.
                            childIndex = menuContentRow.getChildCount();
                        }
                        childIndex++;
                    }
                    previousIndex = currentModePosition;
                    // Like the item reset above, the tapped item must be a LinearLayout with the
                    // icon as child 0 and the label as child 1.
                    LinearLayout tappedItemLayout = (LinearLayout) menuContentRow.findViewWithTag(v.getTag());
                    tappedItemLayout.getChildAt(0).setBackgroundTintList(ColorStateList.valueOf(appAccentColor));
                    TextView textView = (TextView) tappedItemLayout.getChildAt(1);
                    textView.setBackgroundResource(backgroundResIds[0]);
                    textView.setBackgroundTintList(ColorStateList.valueOf(appAccentColor));
                    textView.setTextColor(appAccentColor);
                    textView.setShadowLayer(1.0f, 2.0f, 2.0f, Color.BLACK);
                    tappedItemLayout.startAnimation(menuItemAnimation);
                    // An unknown tag leaves itemType at -1, so no switch case runs. The icon stays
                    // null and the position stays 0.
                    int itemType = -1;
                    switch (activeInputKey) {
                        case "number":
                            itemType = 0;
                            break;
                        case "developer":
                            itemType = 6;
                            break;
                        case "roulette":
                            itemType = 4;
                            break;
                        case "lot":
                            itemType = 2;
                            break;
                        case "coin":
                            itemType = 3;
                            break;
                        case "dice":
                            itemType = 1;
                            break;
                        case "other":
                            itemType = 5;
                            break;
                        default:
                            break;
                    }
                    switch (itemType) {
                        case 0:
                            menuItemIcon = getResources().getDrawable(R.drawable.icon_number);
                            nextIndex = 0;
                            break;
                        case 1:
                            menuItemIcon = getResources().getDrawable(R.drawable.icon_dice);
                            nextIndex = 1;
                            break;
                        case 2:
                            menuItemIcon = getResources().getDrawable(R.drawable.icon_lot);
                            nextIndex = 2;
                            break;
                        case 3:
                            menuItemIcon = getResources().getDrawable(R.drawable.icon_coin);
                            nextIndex = 3;
                            break;
                        case 4:
                            menuItemIcon = getResources().getDrawable(R.drawable.icon_roulette);
                            nextIndex = 4;
                            break;
                        case 5:
                            menuItemIcon = getResources().getDrawable(R.drawable.icon_download);
                            nextIndex = 5;
                            break;
                        case 6:
                            menuItemIcon = getResources().getDrawable(R.drawable.icon_developer);
                            // "developer" takes position 5, the same as "other".
                            nextIndex = 5;
                            break;
                    }
                    currentIndex = nextIndex;
                    // The progress overlay shows the target mode's icon. The "classic" theme skips
                    // it.
                    if (!themeName.equals("classic")) {
                        progressContainer.setVisibility(View.VISIBLE);
                        ImageView spinnerView = progressContainer.findViewById(R.id.progressStatusIV);
                        spinnerView.setImageDrawable(menuItemIcon);
                        spinnerView.startAnimation(clearAnimation);
                    }
                    // Slide-out direction. If the target sits left of the current item, the
                    // content moves right by one screen width. If it sits to the right, the
                    // content moves left. The same position means no movement. For example, with a
                    // width of 1080, going from position 3 to 1 gives +1080.
                    int slideOutOffset;
                    if (currentIndex < currentModePosition) {
                        slideOutOffset = screenSize.x;
                    } else {
                        slideOutOffset = currentIndex > currentModePosition ? -screenSize.x : 0;
                    }
                    TranslateAnimation translateAnimation = new TranslateAnimation(0, slideOutOffset, 0.0f, 0.0f);
                    translateAnimation.setDuration(100);
                    translateAnimation.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationRepeat(Animation anim) {
                        }
                        @Override
                        public void onAnimationStart(Animation anim) {
                            // The swipe background is raised during the slide. It is lowered again
                            // to 0.2 when the slide-in ends.
                            findViewById(R.id.bgForSwipeIV).setAlpha(0.8f);
                        }
                        @Override
                        public void onAnimationEnd(Animation anim) {
                            // Runs before mode is reassigned, so the reset still applies to the
                            // mode being left.
                            resetGame();
                            String settingsKey = "";
                            // mode still names the old screen here. This branch saves the number
                            // range and clears the roulette controls of the screen being left.
                            if (mode.equals("number")) {
                                // Empty fields take their hint text, so both values can be parsed
                                // and stored.
                                if (DiceHelper.textEquals(minValueView, "")) {
                                    minValueView.setText(minValueView.getHint());
                                }
                                if (DiceHelper.textEquals(maxValueView, "")) {
                                    maxValueView.setText(maxValueView.getHint());
                                }
                                if (!DiceHelper.textEquals(minValueView, "") && !DiceHelper.textEquals(maxValueView, "")) {
                                    minValue = DiceHelper.readInt(minValueView);
                                    maxValue = DiceHelper.readInt(maxValueView);
                                    prefsEditor = prefs.edit();
                                    prefsEditor.putInt("RANDOM MIN VALUE", minValue);
                                    prefsEditor.putInt("RANDOM MAX VALUE", maxValue);
                                    // commit writes synchronously, so the range is stored before
                                    // the new mode's views are filled in.
                                    prefsEditor.commit();
                                    if (maxValue >= minValue) {
                                        rangeSize = maxValue - minValue;
                                    } else {
                                        rangeSize = minValue - maxValue;
                                    }
                                }
                            } else if (mode.equals("roulette")) {
                                rouletteFrame.setVisibility(View.GONE);
                                // Restores the "clear" tag and icon that roulette mode swaps for
                                // "edit".
                                clearButton.setTag("clear");
                                clearButton.setImageDrawable(getResources().getDrawable(R.drawable.ic_clear));
                                clearButton.setVisibility(View.GONE);
                                rouletteActionButton.setVisibility(View.GONE);
                                rouletteFrame.findViewById(R.id.rouletteSettingsFL).setVisibility(View.GONE);
                            }
                            // Copied before the slide-in is built, because the fields can be
                            // changed by another tap.
                            int oldIndex = previousIndex;
                            int newIndex = currentIndex;
                            int tappedModeType;
                            // Uses the same key-to-number mapping as the first switch, on the
                            // tapped item's tag, since a later tap (such as the settings item)
                            // may have changed activeInputKey during the slide. An unknown key
                            // gives -1, which leaves mode unchanged and the title id at 0.
                            switch (v.getTag().toString()) {
                                case "number":
                                    tappedModeType = 0;
                                    break;
                                case "developer":
                                    tappedModeType = 6;
                                    break;
                                case "roulette":
                                    tappedModeType = 4;
                                    break;
                                case "lot":
                                    tappedModeType = 2;
                                    break;
                                case "coin":
                                    tappedModeType = 3;
                                    break;
                                case "dice":
                                    tappedModeType = 1;
                                    break;
                                case "other":
                                    tappedModeType = 5;
                                    break;
                                default:
                                    tappedModeType = -1;
                                    break;
                            }
                            int titleResId = 0;
                            switch (tappedModeType) {
                                case 0:
                                    mode = "number";
                                    // Every mode but the roulette allows a count from 1 up to its
                                    // countOptions entry; updateCountLimits below then sets the plan's limit.
                                    minCount = 1;
                                    maxCount = countOptions[0];
                                    numberRangeLayout.setVisibility(View.VISIBLE);
                                    settingsFrame.setVisibility(View.VISIBLE);
                                    settingsFrame.findViewById(R.id.settingsAnimationFL).setVisibility(View.VISIBLE);
                                    settingsFrame.findViewById(R.id.settingsAutoModeFL).setVisibility(View.VISIBLE);
                                    settingsFrame.findViewById(R.id.settingsRepeatNoFL).setVisibility(View.VISIBLE);
                                    settingsFrame.findViewById(R.id.settingsMultipleWinnersFL).setVisibility(View.GONE);
                                    settingsFrame.findViewById(R.id.settingsAnimationDurationLL).setVisibility(View.VISIBLE);
                                    boardFrame.setVisibility(View.GONE);
                                    inputEditText.setText(prefs.getString("NUMBER NAME VALUE", ""));
                                    inputEditText.setHint(getResources().getString(R.string.number_generator));
                                    restoreCounter("RANDOM COUNT VALUE");
                                    titleResId = getResources().getIdentifier("number_generator", "string", getPackageName());
                                    DiceHelper.setIcon(MainTsActivity.this, R.drawable.bg_number, appBgDecorImage);
                                    break;
                                case 1:
                                    mode = "dice";
                                    minCount = 1;
                                    maxCount = countOptions[1];
                                    numberRangeLayout.setVisibility(View.GONE);
                                    settingsFrame.setVisibility(View.VISIBLE);
                                    settingsFrame.findViewById(R.id.settingsAnimationFL).setVisibility(View.VISIBLE);
                                    settingsFrame.findViewById(R.id.settingsAutoModeFL).setVisibility(View.VISIBLE);
                                    settingsFrame.findViewById(R.id.settingsRepeatNoFL).setVisibility(View.GONE);
                                    settingsFrame.findViewById(R.id.settingsMultipleWinnersFL).setVisibility(View.GONE);
                                    settingsFrame.findViewById(R.id.settingsAnimationDurationLL).setVisibility(View.VISIBLE);
                                    boardFrame.setVisibility(View.GONE);
                                    inputEditText.setText(prefs.getString("DICE NAME VALUE", ""));
                                    inputEditText.setHint(getResources().getString(R.string.playing_dice));
                                    restoreCounter("DICE COUNT VALUE");
                                    titleResId = getResources().getIdentifier("playing_dice", "string", getPackageName());
                                    DiceHelper.setIcon(MainTsActivity.this, R.drawable.bg_dice, appBgDecorImage);
                                    DiceHelper.setIcon(MainTsActivity.this, R.drawable.dice6, diceImage);
                                    animationLayer.setBackground(null);
                                    break;
                                case 2:
                                    mode = "lot";
                                    minCount = 1;
                                    maxCount = countOptions[2];
                                    settingsFrame.setVisibility(View.VISIBLE);
                                    settingsFrame.findViewById(R.id.settingsAnimationFL).setVisibility(View.GONE);
                                    settingsFrame.findViewById(R.id.settingsAutoModeFL).setVisibility(View.GONE);
                                    settingsFrame.findViewById(R.id.settingsRepeatNoFL).setVisibility(View.GONE);
                                    settingsFrame.findViewById(R.id.settingsMultipleWinnersFL).setVisibility(View.VISIBLE);
                                    settingsFrame.findViewById(R.id.settingsAnimationDurationLL).setVisibility(View.GONE);
                                    numberRangeLayout.setVisibility(View.GONE);
                                    boardFrame.setVisibility(View.VISIBLE);
                                    inputEditText.setText(prefs.getString("LOT NAME VALUE", ""));
                                    inputEditText.setHint(getResources().getString(R.string.random_lot));
                                    restoreCounter("LOT COUNT VALUE");
                                    titleResId = getResources().getIdentifier("random_lot", "string", getPackageName());
                                    DiceHelper.setIcon(MainTsActivity.this, R.drawable.bg_lot, appBgDecorImage);
                                    break;
                                case 3:
                                    coinFrontBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.coin0);
                                    coinBackBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.coin1);
                                    mode = "coin";
                                    minCount = 1;
                                    maxCount = countOptions[3];
                                    numberRangeLayout.setVisibility(View.GONE);
                                    settingsFrame.setVisibility(View.VISIBLE);
                                    settingsFrame.findViewById(R.id.settingsAnimationFL).setVisibility(View.VISIBLE);
                                    settingsFrame.findViewById(R.id.settingsAutoModeFL).setVisibility(View.VISIBLE);
                                    settingsFrame.findViewById(R.id.settingsRepeatNoFL).setVisibility(View.GONE);
                                    settingsFrame.findViewById(R.id.settingsMultipleWinnersFL).setVisibility(View.GONE);
                                    settingsFrame.findViewById(R.id.settingsAnimationDurationLL).setVisibility(View.VISIBLE);
                                    boardFrame.setVisibility(View.GONE);
                                    inputEditText.setText(prefs.getString("COIN NAME VALUE", ""));
                                    inputEditText.setHint(getResources().getString(R.string.coin));
                                    restoreCounter("COIN COUNT VALUE");
                                    titleResId = getResources().getIdentifier("coin", "string", getPackageName());
                                    DiceHelper.setIcon(MainTsActivity.this, R.drawable.bg_coin, appBgDecorImage);
                                    DiceHelper.setIcon(MainTsActivity.this, R.drawable.coin0, diceImage);
                                    ImageViewCompat.setImageTintMode(diceImage, PorterDuff.Mode.MULTIPLY);
                                    animationLayer.setBackground(getResources().getDrawable(R.drawable.coin_total));
                                    break;
                                case 4:
                                    mode = "roulette";
                                    // The roulette needs at least two entries, so its lower bound
                                    // is 2.
                                    minCount = 2;
                                    maxCount = countOptions[4];
                                    numberRangeLayout.setVisibility(View.GONE);
                                    settingsFrame.setVisibility(View.GONE);
                                    boardFrame.setVisibility(View.VISIBLE);
                                    rouletteFrame.setVisibility(View.VISIBLE);
                                    inputEditText.setText(prefs.getString("ROULETTE NAME VALUE", ""));
                                    inputEditText.setHint(getResources().getString(R.string.roulette));
                                    titleResId = getResources().getIdentifier("roulette", "string", getPackageName());
                                    appBgDecorImage.setImageDrawable(null);
                                    rouletteFrame.findViewById(R.id.rouletteSettingsFL).setVisibility(View.VISIBLE);
                                    rouletteActionButton.setVisibility(View.VISIBLE);
                                    clearButton.setVisibility(View.VISIBLE);
                                    clearButton.setTag("edit");
                                    clearButton.setImageDrawable(getResources().getDrawable(R.drawable.ic_menu_edit));
                                    ImageView rouletteCenterSpinIV = rouletteFrame.findViewById(R.id.rouletteCenterSpinIV);
                                    // With fewer than two segments, the wheel and decor are
                                    // cleared and the center shows an add icon. The "nullRoulette"
                                    // tag marks this state, and the spin controls are dimmed.
                                    if (segmentCount < 2) {
                                        centerImage.setImageDrawable(getResources().getDrawable(R.drawable.ic_add));
                                        rouletteCenterSpinIV.setTag("nullRoulette");
                                        rouletteImage.setImageDrawable(null);
                                        decorImage.setImageDrawable(null);
                                        spinButton.setAlpha(0.9f);
                                        actionFrame.setAlpha(0.5f);
                                    } else {
                                        // The drawable name is built from the theme. For example,
                                        // the theme "gold" looks up "roulette_center_gold", so
                                        // every theme needs such a drawable.
                                        centerImage.setImageResource(getResources().getIdentifier(DiceHelper.startBuilder("roulette_center_").append(themeName).toString(), "drawable", getPackageName()));
                                        rouletteCenterSpinIV.setTag("spinCenter");
                                        spinButton.setAlpha(1.0f);
                                        actionFrame.setAlpha(1.0f);
                                    }
                                    collapseMenu();
                                    break;
                                case 5:
                                    mode = "other";
                                    bannerLayout.setVisibility(View.VISIBLE);
                                    bannerLayout.setTag("other");
                                    titleResId = getResources().getIdentifier("other", "string", getPackageName());
                                    break;
                                case 6:
                                    mode = "developer";
                                    findViewById(R.id.developerFL).setBackgroundColor(mainExtraColor);
                                    findViewById(R.id.developerFL).setVisibility(View.VISIBLE);
                                    bannerLayout.setTag("developer");
                                    titleResId = getResources().getIdentifier("developer", "string", getPackageName());
                                    break;
                                default:
                                    titleResId = 0;
                                    break;
                            }
                            updateCountLimits();
                            // Only the roulette keeps stored settings; other modes read an empty entry
                            String defaultSettings;
                            // Non-roulette modes expect exactly one field. "".split("-") yields a
                            // single empty string, so their length check passes with [""].
                            int settingsLength = 1;
                            if (!mode.equals("roulette")) {
                                defaultSettings = "";
                            } else {
                                settingsLength = 7;
                                // Seven dash-separated fields. A stored value with any other field
                                // count is replaced by these defaults below.
                                defaultSettings = "5-true-5-true-right-hybrid-true";
                                settingsKey = "ROULETTE SETTINGS";
                            }
                            settingValues = prefs.getString(settingsKey, defaultSettings).split("-");
                            if (settingValues.length != settingsLength) {
                                settingValues = defaultSettings.split("-");
                            }
                            switch (mode) {
                                case "roulette":
                                    break;
                                default:
                                    break;
                            }
                            // The icon name is built from the new mode. For example, "dice" looks
                            // up "ic_menu_dice", so every reachable mode needs a matching
                            // drawable.
                            int modeIconId = getResources().getIdentifier(DiceHelper.startBuilder("ic_menu_").append(mode).toString(), "drawable", getPackageName());
                            MenuItem contentMenuItem = optionsMenu.findItem(R.id.action_content);
                            contentMenuItem.setIcon(modeIconId);
                            contentMenuItem.setTitle(titleResId);
                            buildRollAnimation();
                            int slideInOffset = 0;
                            TableRow tableRow = (TableRow) findViewById(R.id.menuContentTR);
                            ((HorizontalScrollView) findViewById(R.id.menuContentSV)).smoothScrollTo(tableRow.getChildAt(newIndex).getLeft(), 0);
                            // The slide-in enters from the side opposite the slide-out. A lower
                            // position enters from the left (-width), a higher one from the right.
                            // The same position enters without movement.
                            if (newIndex < oldIndex) {
                                slideInOffset = -screenSize.x;
                            } else if (newIndex > oldIndex) {
                                slideInOffset = screenSize.x;
                            }
                            TranslateAnimation slideInAnimation = new TranslateAnimation(slideInOffset, 0, 0.0f, 0.0f);
                            slideInAnimation.setDuration(100);
                            slideInAnimation.setAnimationListener(new Animation.AnimationListener() {
                                @Override
                                public void onAnimationRepeat(Animation animation) {
                                }
                                @Override
                                public void onAnimationStart(Animation animation) {
                                }
                                @Override
                                public void onAnimationEnd(Animation animation) {
                                    // Undoes the 0.8 alpha set when the slide-out started.
                                    findViewById(R.id.bgForSwipeIV).setAlpha(0.2f);
                                }
                            });
                            contentLayout.startAnimation(slideInAnimation);
                        }
                    });
                    // Every view change above happens in this animation's end callback. Until the
                    // 100 ms slide-out finishes, mode and the screen still show the old mode.
                    contentLayout.startAnimation(translateAnimation);
                }
            }
        }
    }
    public TextView headerText;
    public int currentValue;
    public Dialog subDialog;

    /**
     * Click handler for the plus and minus buttons. It keeps the count within minCount and
     * maxCount, then saves it under the key for the current mode.
     */
    public void Multi_Random_Limit(View view) {
        // While a draw is running (spinState "start"), taps are ignored.
        if (!this.spinState.equals("start")) {
            String tag = view.getTag().toString();
            // The count is read from the displayed text, so that label must always hold a plain
            // integer.
            this.currentCount = Integer.parseInt(this.countText.getText().toString());
            if (tag.equals("plus")) {
                // The bound is checked before stepping. With maxCount 5 and the text showing 5,
                // plus leaves it at 5.
                if (this.currentCount < this.maxCount) {
                    int newCount = Integer.parseInt(this.countText.getText().toString()) + 1;
                    this.currentCount = newCount;
                    this.countText.setText(Integer.toString(newCount));
                }
            } else if (tag.equals("minus") && this.currentCount > this.minCount) {
                int newCount = Integer.parseInt(this.countText.getText().toString()) - 1;
                this.currentCount = newCount;
                this.countText.setText(Integer.toString(newCount));
            }
            // The value is saved even when it did not change. Only number, dice, lot and coin modes
            // are written here; roulette writes nothing.
            this.prefsEditor = this.prefs.edit();
            if (mode.equals("number")) {
                this.prefsEditor.putInt("RANDOM COUNT VALUE", this.currentCount);
            } else if (mode.equals("dice")) {
                this.prefsEditor.putInt("DICE COUNT VALUE", this.currentCount);
            } else if (mode.equals("lot")) {
                this.prefsEditor.putInt("LOT COUNT VALUE", this.currentCount);
            } else if (mode.equals("coin")) {
                this.prefsEditor.putInt("COIN COUNT VALUE", this.currentCount);
            }
            // commit writes synchronously, unlike the apply calls in the settings handlers.
            this.prefsEditor.commit();
        }
    }

    /**
     * This has a side effect. When the billing dialog is showing, it also drops rewardedAd and sets
     * adState to the text "null".
     */
    public boolean isBillingDialogShowing() {
        Dialog dialog = this.billingDialog;
        if (dialog == null || !dialog.isShowing()) {
            return false;
        }
        this.adState = "null";
        this.rewardedAd = null;
        return true;
    }

    // Picks the count limits for the current plan and restores the saved count of the current mode
    public final void updateCountLimits() {
        // Visibility 0 is VISIBLE and 4 is INVISIBLE, so the badge keeps its space when hidden.
        if (this.isPremium) {
            findViewById(R.id.appPremium).setVisibility(0);
            this.countOptions = this.premiumCountLimits;
        } else {
            findViewById(R.id.appPremium).setVisibility(4);
            this.countOptions = this.freeCountLimits;
        }
        String key;
        int index = 0;
        // The countOptions index follows mode order: number 0, dice 1, lot 2, coin 3, roulette 4. An
        // unknown mode uses index 0 and restores nothing. Both limit arrays need at least five
        // entries.
        switch (mode) {
            case "number":
                key = "RANDOM COUNT VALUE";
                break;
            case "dice":
                key = "DICE COUNT VALUE";
                index = 1;
                break;
            case "lot":
                key = "LOT COUNT VALUE";
                index = 2;
                break;
            case "coin":
                key = "COIN COUNT VALUE";
                index = 3;
                break;
            case "roulette":
                key = "";
                index = 4;
                break;
            default:
                key = "";
                break;
        }
        this.maxCount = this.countOptions[index];
        // Roulette and unknown modes have no count key, so no saved count is restored.
        if (!key.equals("")) {
            restoreCounter(key);
        }
    }

    /**
     * Closes only the topmost dialog per call, the sub-dialog before the settings dialog, and
     * hides the keyboard. Fields are cleared so later isShowing checks skip them.
     */
    public void Remove_Keyboard(View view) {
        try {
            InputMethodManager inputMethodManager;
            if (this.subDialog != null && this.subDialog.isShowing()) {
                this.subDialog.cancel();
                this.subDialog.dismiss();
                this.subDialog = null;
                // "input_method" is the name of the input method system service.
                inputMethodManager = (InputMethodManager) getSystemService("input_method");
                inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
            } else if (this.settingsDialog != null && this.settingsDialog.isShowing()) {
                this.settingsDialog.cancel();
                this.settingsDialog.dismiss();
                this.settingsDialog = null;
                inputMethodManager = (InputMethodManager) getSystemService("input_method");
                inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void Result_Lot(View view) {
        // Lots not at full alpha are ignored. The exact float comparison requires shown lots to
        // have alpha set to exactly 1.0f.
        if (view.getAlpha() == 1.0f) {
            this.historyItemView = view;
            if (this.soundVolume > 0) {
                playSound("sound", this.resultSoundId);
                if (view.getTag().equals("BINGO")) {
                    // A BINGO lot plays its sound on top of the ordinary lot sound.
                    playSound("sound", this.winSoundId);
                }
            }
            // The animation runs even when the volume is zero.
            this.historyItemView.startAnimation(this.lotItemAnimation);
        }
    }

    /**
     * Item selection in the roulette editor. The tag "item" toggles one row and "multiple" selects
     * or clears every row. The counter label tracks how many rows are selected.
     */
    public void Roulette_Edit_Item_Checkbox(View view) {
        CheckBox checkBox = (CheckBox) view;
        String tag = checkBox.getTag().toString();
        TextView counterText = (TextView) this.settingsDialog.findViewById(R.id.deleteCounterTV);
        // The counter label has the form "[ n ]", and the brackets are stripped to read n. For
        // example, "[ 3 ]" gives 3.
        int checkedCount = Integer.parseInt(counterText.getText().toString().replace("[ ", "").replace(" ]", ""));
        if (tag.equals("item")) {
            // The item's tag is on its grandparent row view, not on the check box.
            String itemTag = ((View) ((View) view.getParent()).getParent()).getTag().toString();
            if (checkBox.isChecked()) {
                checkBox.setAlpha(1.0f);
                // Selected items are kept in currentLabel as "-tag-" pieces. Tags 2 and 5 give
                // "-2--5-", and removal deletes the exact piece.
                this.currentLabel = this.currentLabel + "-" + itemTag + "-";
                checkedCount++;
            } else {
                checkBox.setAlpha(0.5f);
                this.currentLabel = this.currentLabel.replace("-" + itemTag + "-", "");
                // Unchecking any single item also clears select-all, so that box never stays on
                // while a row is off.
                CheckBox totalCheckBox = (CheckBox) this.settingsDialog.findViewById(R.id.totalCHB);
                if (totalCheckBox.isChecked()) {
                    totalCheckBox.setChecked(false);
                }
                checkedCount--;
            }
        } else if (tag.equals("multiple")) {
            LinearLayout linearLayout = (LinearLayout) this.settingsDialog.findViewById(R.id.containerLL);
            // Select-all on an empty list is unchecked again and returns without sound or counter
            // change.
            if (linearLayout.getChildCount() == 0) {
                checkBox.setChecked(false);
                return;
            }
            // The label is rebuilt from scratch and stays empty when everything is cleared.
            this.currentLabel = "";
            boolean checked;
            if (checkBox.isChecked()) {
                checked = true;
                checkedCount = linearLayout.getChildCount();
            } else {
                checked = false;
                checkedCount = 0;
            }
            for (int i = 0; i < linearLayout.getChildCount(); i++) {
                View childAt = linearLayout.getChildAt(i);
                CheckBox itemCheckBox = (CheckBox) childAt.findViewById(R.id.itemCHB);
                itemCheckBox.setChecked(checked);
                if (checked) {
                    itemCheckBox.setAlpha(1.0f);
                    this.currentLabel = this.currentLabel + "-" + childAt.getTag().toString() + "-";
                } else {
                    itemCheckBox.setAlpha(0.5f);
                }
            }
        }
        counterText.setText("[ " + checkedCount + " ]");
        if (checkedCount == 0) {
            // 8 is GONE, so the counter disappears when nothing is selected.
            counterText.setVisibility(View.GONE);
        } else {
            counterText.setVisibility(View.VISIBLE);
        }
        playSound("sound", this.checkboxSoundId);
    }

    public void Roulette_Edit_Item_Clear_Text(View view) {
        ((EditText) this.subDialog.findViewById(R.id.itemET)).setText("");
    }

    /**
     * settingValues slots used here: 1 auto duration, 3 auto speed, 4 direction, 5 launcher, 6
     * hide result. Toggles play checkboxSoundId, sub-dialog choices play keySoundId, and opening a
     * sub-dialog plays nothing.
     */
    public void Roulette_Settings_Click(View view) {
        String tag = view.getTag().toString();
        int sound = 0;
        switch (tag) {
            case "duration": {
                sound = this.checkboxSoundId;
                SeekBar seekBar = (SeekBar) this.settingsDialog.findViewById(R.id.durationSB);
                CheckBox checkBox = (CheckBox) this.settingsDialog.findViewById(R.id.durationCHB);
                // The row tap flips the box itself. The seek bar is usable only while auto is off.
                boolean isChecked = !checkBox.isChecked();
                checkBox.setChecked(isChecked);
                applyTintByType(checkBox, "checkBoxAuto");
                seekBar.setEnabled(!isChecked);
                applyTintByType(seekBar, "seekBar");
                this.settingValues[1] = Boolean.toString(isChecked);
                saveRouletteSettings();
                break;
            }
            case "speed": {
                sound = this.checkboxSoundId;
                SeekBar seekBar = (SeekBar) this.settingsDialog.findViewById(R.id.speedSB);
                CheckBox checkBox = (CheckBox) this.settingsDialog.findViewById(R.id.speedCHB);
                boolean isChecked = !checkBox.isChecked();
                checkBox.setChecked(isChecked);
                applyTintByType(checkBox, "checkBoxAuto");
                seekBar.setEnabled(!isChecked);
                applyTintByType(seekBar, "seekBar");
                this.settingValues[3] = Boolean.toString(isChecked);
                saveRouletteSettings();
                break;
            }
            case "direction": {
                this.subDialog = new Dialog(this, R.style.TsDialog);
                this.subDialog.setContentView(R.layout.ts_app_dialog);
                FrameLayout frameLayout = (FrameLayout) this.subDialog.findViewById(R.id.containerFL);
                this.inflater.inflate(R.layout.ts_roulette_direction, frameLayout, true);
                LinearLayout linearLayout = (LinearLayout) frameLayout.findViewById(R.id.bodyLL);
                styleDialog(this.subDialog, getResources().getString(R.string.rotation_direction), "big", "total2");
                // The stored direction must match a tag in the layout (left, right or reverse);
                // otherwise findViewWithTag returns null.
                View selected = linearLayout.findViewWithTag(this.settingValues[4]);
                selected.setBackground(getResources().getDrawable(R.drawable.border_button_transparent));
                selected.setBackgroundTintList(ColorStateList.valueOf(this.themedAccentColor));
                this.subDialog.show();
                break;
            }
            case "launcher": {
                this.subDialog = new Dialog(this, R.style.TsDialog);
                this.subDialog.setContentView(R.layout.ts_app_dialog);
                FrameLayout frameLayout = (FrameLayout) this.subDialog.findViewById(R.id.containerFL);
                this.inflater.inflate(R.layout.ts_roulette_launcher, frameLayout, true);
                LinearLayout linearLayout = (LinearLayout) frameLayout.findViewById(R.id.bodyLL);
                styleDialog(this.subDialog, getResources().getString(R.string.roulette_launch), "big", "total2");
                // The stored launcher value must match one of the button, swipe or hybrid tags.
                View selected = linearLayout.findViewWithTag(this.settingValues[5]);
                selected.setBackground(getResources().getDrawable(R.drawable.border_button_transparent));
                selected.setBackgroundTintList(ColorStateList.valueOf(this.themedAccentColor));
                this.subDialog.show();
                break;
            }
            case "hideResult": {
                sound = this.checkboxSoundId;
                // The switch has already toggled itself by this point, so its state is read here,
                // not flipped.
                CompoundButton button = (SwitchCompat) this.settingsDialog.findViewById(R.id.hideResultSC);
                applyTintByType(button, "switchCompat");
                this.settingValues[6] = Boolean.toString(button.isChecked());
                saveRouletteSettings();
                break;
            }
            default:
                break;
        }
        // Choices from the sub-dialogs land here. The sub-dialog closes, and the settings row text
        // is refreshed only if the settings dialog is still open.
        if (tag.equals("left") || tag.equals("right") || tag.equals("reverse")) {
            sound = this.keySoundId;
            this.settingValues[4] = tag;
            saveRouletteSettings();
            this.subDialog.cancel();
            if (this.settingsDialog != null && this.settingsDialog.isShowing()) {
                TextView textView = (TextView) this.settingsDialog.findViewById(R.id.directionValueTV);
                // The resource name is built from the stored value. For example, left gives
                // rotation_direction_left_en.
                textView.setText(getResources().getIdentifier("rotation_direction_" + this.settingValues[4] + "_en", "string", getPackageName()));
            }
        } else if (tag.equals("button") || tag.equals("swipe") || tag.equals("hybrid")) {
            sound = this.keySoundId;
            this.settingValues[5] = tag;
            saveRouletteSettings();
            this.subDialog.cancel();
            if (this.settingsDialog != null && this.settingsDialog.isShowing()) {
                TextView textView = (TextView) this.settingsDialog.findViewById(R.id.launcherValueTV);
                textView.setText(getResources().getIdentifier("roulette_launch_" + this.settingValues[5] + "_en", "string", getPackageName()));
            }
        }
        if (sound != 0) {
            playSound("soundKey", sound);
        }
    }

    public void Roulette_Spin_Start(View view) {
        String tag = view.getTag().toString();
        // A swipe always starts a spin. A center tap starts one only when the launcher is button
        // or hybrid, so swipe-only ignores center taps.
        if (tag.equals("spinSwipe") || (tag.equals("spinCenter") && (this.settingValues[5].equals("button") || this.settingValues[5].equals("hybrid")))) {
            startSpin(tag);
        } else if (tag.equals("nullRoulette")) {
            // An empty roulette opens the editor instead, 100 ms after the theme has been applied.
            new PreloadTask().execute();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    MainTsActivity.this.openRouletteEditor();
                }
            }, 100);
        }
    }

    public boolean isBillingStopped() {
        // True only when billingResult holds the text "null". The field itself must not be null.
        if (!this.billingResult.equals("null")) {
            return false;
        }
        Log.d("log", "ifBillingConnectionStopNEW true");
        return true;
    }

    public void Settings_Checkbox_Onclick(View view) {
        // While editing is locked, the tap is handed to Lock_Editing_Try_Click and nothing is
        // saved.
        if (this.editingLocked) {
            Lock_Editing_Try_Click(view);
            return;
        }
        this.prefsEditor = this.prefs.edit();
        // Row alpha flips between full and disabledAlpha as the visual checked state. This happens
        // for every tag, including unknown ones.
        if (view.getAlpha() != 1.0f) {
            view.setAlpha(1.0f);
        } else {
            view.setAlpha(this.disabledAlpha);
        }
        String tag = view.getTag().toString();
        switch (tag) {
            case "animation":
                // These settings are stored as "ON"/"OFF" strings. Any value other than "OFF"
                // counts as on and is switched off.
                if (this.animationSetting.equals("OFF")) {
                    this.animationSetting = "ON";
                    this.optionsMenu.findItem(R.id.action_animation).setChecked(true);
                    this.animationCheckBox.setChecked(true);
                } else {
                    this.animationSetting = "OFF";
                    this.optionsMenu.findItem(R.id.action_animation).setChecked(false);
                    this.animationCheckBox.setChecked(false);
                }
                this.prefsEditor.putString("ANIMATION", this.animationSetting);
                break;
            case "auto mode":
                if (this.autoModeSetting.equals("OFF")) {
                    this.autoModeSetting = "ON";
                    this.optionsMenu.findItem(R.id.action_auto_mode).setChecked(true);
                    this.autoModeCheckBox.setChecked(true);
                } else {
                    this.autoModeSetting = "OFF";
                    this.optionsMenu.findItem(R.id.action_auto_mode).setChecked(false);
                    this.autoModeCheckBox.setChecked(false);
                }
                this.prefsEditor.putString("AUTO MODE", this.autoModeSetting);
                break;
            case "no repeat":
                if (this.noRepeatSetting.equals("OFF")) {
                    this.noRepeatSetting = "ON";
                    this.optionsMenu.findItem(R.id.action_repeat_no).setChecked(true);
                    this.repeatNoCheckBox.setChecked(true);
                } else {
                    this.noRepeatSetting = "OFF";
                    this.optionsMenu.findItem(R.id.action_repeat_no).setChecked(false);
                    this.repeatNoCheckBox.setChecked(false);
                }
                this.prefsEditor.putString("NO REPEAT", this.noRepeatSetting);
                break;
            case "multiple winners": {
                // When enabled, the text shows the saved winner count, falling back to
                // multipleWinnersCount. When disabled, it is blanked and the row dimmed.
                this.multipleWinners = !this.multipleWinners;
                this.multipleWinnersText.setEnabled(this.multipleWinners);
                if (this.multipleWinners) {
                    this.multipleWinnersText.setText(Integer.toString(this.prefs.getInt("MULTIPLE WINNERS VALUE", this.multipleWinnersCount)));
                    findViewById(R.id.settingsMultipleWinnersLL).setAlpha(1.0f);
                } else {
                    this.multipleWinnersText.setText("");
                    findViewById(R.id.settingsMultipleWinnersLL).setAlpha(this.disabledAlpha);
                }
                this.multipleWinnersCheckBox.setChecked(this.multipleWinners);
                this.prefsEditor.putBoolean("MULTIPLE WINNERS", this.multipleWinners);
                break;
            }
            case "animation auto duration":
                this.animationAutoDuration = !this.animationAutoDuration;
                // The duration slider is usable only while auto duration is off.
                this.settingsFrame.findViewById(R.id.settingsAnimationSB).setEnabled(!this.animationAutoDuration);
                ((CheckBox) this.settingsFrame.findViewById(R.id.settingsAnimationAutoDurationCHB)).setChecked(this.animationAutoDuration);
                this.prefsEditor.putBoolean("AUTO ANIMATION DURATION", this.animationAutoDuration);
                break;
            default:
                break;
        }
        // apply writes asynchronously. An unknown tag still saves nothing new and plays the tap.
        this.prefsEditor.apply();
        playSound("soundKey", this.checkboxSoundId);
    }

    public void Settings_Item_Clik(View view) {
        String tag = view.getTag().toString();
        // The checked thumb uses textColor in the classic theme and appAccentColor otherwise. The
        // unchecked thumb uses hintColor.
        ColorStateList checkedThumbTint = ColorStateList.valueOf(this.themeName.equals("classic") ? this.textColor : this.appAccentColor);
        ColorStateList uncheckedThumbTint = ColorStateList.valueOf(this.hintColor);
        if (tag.equals("soundKey")) {
            playSound("sound", this.checkboxSoundId);
            this.keySoundEnabled = !this.keySoundEnabled;
            ((SwitchCompat) view).setChecked(this.keySoundEnabled);
            if (this.keySoundEnabled) {
                ((SwitchCompat) view).setThumbTintList(checkedThumbTint);
            } else {
                ((SwitchCompat) view).setThumbTintList(uncheckedThumbTint);
            }
            this.prefsEditor = this.prefs.edit();
            this.prefsEditor.putBoolean("SOUND KEY", this.keySoundEnabled);
        } else if (tag.equals("history")) {
            playSound("sound", this.checkboxSoundId);
            this.historyEnabled = !this.historyEnabled;
            ((SwitchCompat) view).setChecked(this.historyEnabled);
            if (this.historyEnabled) {
                ((SwitchCompat) view).setThumbTintList(checkedThumbTint);
            } else {
                ((SwitchCompat) view).setThumbTintList(uncheckedThumbTint);
            }
            this.prefsEditor = this.prefs.edit();
            this.prefsEditor.putBoolean("HISTORY", this.historyEnabled);
        } else if (!tag.equals("keyboardDefault")) {
            // Any other tag opens its settings dialog and returns before apply, with no tap sound
            // here.
            showSettingsDialog(tag);
            return;
        } else {
            playSound("sound", this.checkboxSoundId);
            this.keyboardDefault = !this.keyboardDefault;
            ((SwitchCompat) view).setChecked(this.keyboardDefault);
            if (this.keyboardDefault) {
                ((SwitchCompat) view).setThumbTintList(checkedThumbTint);
            } else {
                ((SwitchCompat) view).setThumbTintList(uncheckedThumbTint);
            }
            this.prefsEditor = this.prefs.edit();
            this.prefsEditor.putBoolean("KEYBOARD DEFAULT", this.keyboardDefault);
        }
        this.prefsEditor.apply();
    }

    public void Share_Result_Start(View view) {
        if (this.shareBitmap != null) {
            this.shareBitmap = null;
        }
        // In roulette mode the picked choice is appended to fullText. "Result" with choice "Tea"
        // becomes "Result ( Tea ) ", and each call appends again.
        if (mode.equals("roulette")) {
            this.fullText = this.fullText + " ( " + this.choiceList.get(this.selectedIndex).toString() + " ) ";
            // The decorations are made visible before RouletteSnapshotTask starts.
            this.finishFrameTopImage.setVisibility(View.VISIBLE);
            this.finishFrameBottomImage.setVisibility(View.VISIBLE);
            this.finishFrameLeftImage.setVisibility(View.VISIBLE);
            this.finishFrameRightImage.setVisibility(View.VISIBLE);
        }
        new RouletteSnapshotTask().execute();
    }

    public void Start_Other_Apps(View view) {
        // settingsDialog must be non-null when this handler runs.
        if (this.settingsDialog.isShowing()) {
            this.settingsDialog.cancel();
        }
        Intent intent = new Intent("android.intent.action.VIEW");
        // The view tag supplies the rest of the package name, so each button's tag must complete
        // it.
        intent.setData(Uri.parse("http://play.google.com/store/apps/details?id=com.zenlabex." + view.getTag().toString()));
        startActivity(intent);
    }
    public FrameLayout mainFrame;
    public ImageView rouletteImageView;
    public TextView titleView;
    public TextView resultView;
    public String selectedItem;
    public Animation limitLeftAnimation;
    public Animation limitRightAnimation;
    public Animation showAnimation;
    public Dialog loadingDialog;
    public Boolean isLoading;
    public Boolean clickEnabled;
    public int menuPosition;

    /**
     * Shows a non-cancelable loading indicator. If the billing dialog is open, its own overlay is
     * revealed instead, so two dialogs never stack.
     */
    public final void showLoadingDialog()
    {

        isLoading = true;

        if(billingDialog != null && billingDialog.isShowing())
        {

            billingDialog.findViewById(R.id.loadingDialogFL).setVisibility(View.VISIBLE);

        }
        else
        {

            loadingDialog = new Dialog(this,R.style.TsDialogTransparent);

            loadingDialog.setContentView(R.layout.ts_app_dialog_load);
            loadingDialog.setCancelable(false);
            loadingDialog.show();

        }

    }

    public void Test_Test(View view)
    {

    }

    /**
     * The view's tag picks the action. "share" starts BackgroundLoadTask at once, without checking
     * storage permission.
     */
    public void Try_Random_Share_Screenshot(View view)
    {

        actionTag = view.getTag().toString();

        if(actionTag.equals("share"))
        {

            new BackgroundLoadTask().execute();

            return;

        }

        // 0 is PERMISSION_GRANTED. Until write access is granted, only the request (code 100) is
        // made and nothing is captured.
        if(ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED)
        {

            ActivityCompat.requestPermissions(this,
                    new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 100);

        }
        else if(!actionTag.equals("screenshot") && !actionTag.equals("share"))
        {

            if(actionTag.equals("share"))
            {

                shareScreen();

            }

        }
        else
        {

            new LoadWheelImageTask().execute();

        }

    }

    /**
     * Undoes both forms of showLoadingDialog: it hides the billing overlay and disposes of the
     * standalone dialog.
     */
    public final void hideLoadingDialog()
    {

        Log.d("log", "loading stop");

        isLoading = false;

        if(billingDialog != null && billingDialog.isShowing())
        {

            billingDialog.findViewById(R.id.loadingDialogFL).setVisibility(View.GONE);

        }

        if(loadingDialog != null && loadingDialog.isShowing())
        {

            loadingDialog.setCancelable(true);
            loadingDialog.cancel();
            loadingDialog.dismiss();
            // Cleared so the next showLoadingDialog builds a fresh dialog.
            loadingDialog = null;

        }

    }

    /**
     * Applies theme colours and sizes to a dialog whose layout has parentFL, parentContainerLL,
     * bgIV, cancelIB and titleTV. backgroundResIds[2] must already be filled by applyAppStyle.
     */
    public final void styleDialog(Dialog dialog, String dialogTitle, String size, final String dialogType)
    {

        int formatDialogSize;
        int dialogMargin;
        int formatDialogBg;

        if(size.equals("small"))
        {

            formatDialogSize = screenSize.x;

            // The margin is a fraction of the screen width. At 1080 px, "small" gives 54 px of
            // margin and 51 px of padding; any other size gives 72 px and 69 px.
            dialogMargin = (formatDialogSize / 20);

            formatDialogBg = backgroundResIds[2];

        }
        else
        {

            formatDialogSize = screenSize.x;

            dialogMargin = (formatDialogSize / 15);

            formatDialogBg = backgroundResIds[2];

        }

        int dialogPadding = dialogMargin - 3;



        if (themeName.equals("classic"))
        {

        }

        final ColorStateList mainColorCL = ColorStateList.valueOf(mainColor);
        final ColorStateList formatTintCL = ColorStateList.valueOf(appAccentColor);

        FrameLayout parentFL = dialog.findViewById(R.id.parentFL);
        parentFL.setBackgroundTintList(formatTintCL);

        LinearLayout parentLL = dialog.findViewById(R.id.parentContainerLL);

        FrameLayout.LayoutParams finalParentLayoutParams = new FrameLayout.LayoutParams(
                formatDialogSize,ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);

        parentFL.setLayoutParams(finalParentLayoutParams);

        FrameLayout.LayoutParams finalParentLLParams = (FrameLayout.LayoutParams) parentLL.getLayoutParams();

        finalParentLLParams.setMargins(dialogMargin, dialogMargin, dialogMargin, dialogMargin);

        parentLL.setBackgroundTintList(mainColorCL);

        // Minimum height is half the dialog width: 540 px on a 1080 px screen.
        parentLL.setMinimumHeight(formatDialogSize / 2);

        ImageView imageView = dialog.findViewById(R.id.bgIV);

        imageView.setPadding(dialogPadding,dialogPadding,dialogPadding,dialogPadding);

        imageView.setImageTintList(ColorStateList.valueOf(themedAccentColor));

        imageView.setBackgroundTintList(ColorStateList.valueOf(themedAccentColor));

        imageView.setBackgroundResource(formatDialogBg);

        ImageButton cancelBtn = dialog.findViewById(R.id.cancelIB);
        cancelBtn.setBackgroundTintList(ColorStateList.valueOf(mainColor));
        cancelBtn.setImageTintList(ColorStateList.valueOf(themedAccentColor));

        TextView titleText = dialog.findViewById(R.id.titleTV);
        titleText.setText(dialogTitle);

        // An empty title hides the title view so it leaves no blank row.
        if(dialogTitle.equals(""))
        {

            titleText.setVisibility(View.GONE);

        }

        dialog.setOnCancelListener(new DialogInterface.OnCancelListener()
        {

            @Override
            public void onCancel(DialogInterface dialog)
            {

                // Cancelling a "premium" dialog records the string "null" as the billing result.
                // It also clears any loading state and ends the billing connection.
                if(dialogType.equals("premium"))
                {

                    billingResult = "null";

                    hideLoadingDialog();
                    endBillingConnection();

                }

                dialog.dismiss();


            }
        });


    }

    /**
     * Turns off clickEnabled while the click animation plays, so repeated taps are not handled
     * during it.
     */
    public final void startClickAnimation(View view)
    {

        clickEnabled = false;

        view.startAnimation(clickAnimation);

    }

    /**
     * Tints a control according to its type. Unknown types are ignored. The classic theme uses
     * textColor where other themes use appAccentColor.
     */
    public final void applyTintByType(View vw, String type)
    {

        int formatTintColor = appAccentColor;

        if(themeName.equals("classic"))
        {

            formatTintColor = textColor;

        }

        final ColorStateList formatTintCL = ColorStateList.valueOf(formatTintColor);

        ColorStateList hintCL = ColorStateList.valueOf(hintColor);

        switch(type)
        {

            case "switchCompat":

                SwitchCompat mSwitchC = (SwitchCompat) vw;

                if(mSwitchC.isChecked())
                {

                    mSwitchC.setThumbTintList(formatTintCL);

                }
                else
                {

                    mSwitchC.setThumbTintList(hintCL);

                }

                break;

            case "seekBar":

                SeekBar mSeekBar = (SeekBar) vw;

                mSeekBar.setProgressTintList(ColorStateList.valueOf(themedAccentColor));

                if(mSeekBar.isEnabled())
                {

                    mSeekBar.setThumbTintList(ColorStateList.valueOf(themedAccentColor));

                }
                else
                {

                    mSeekBar.setThumbTintList(ColorStateList.valueOf(textExtraColor));

                }

                break;

            case "textView":

                ((TextView) vw).setTextColor(themedAccentColor);

                break;

            // The checkbox's parent must be a LinearLayout with the label TextView at child index
            // 1. A null tint list clears the tint when unchecked.
            case "checkBoxAuto":

                CheckBox mCheckBoxAuto = (CheckBox) vw;
                LinearLayout mLinearLayoutAuto = (LinearLayout) mCheckBoxAuto.getParent();
                TextView labelTV = (TextView) mLinearLayoutAuto.getChildAt(1);

                ColorStateList checkBoxTint;
                int labelColor;

                if(mCheckBoxAuto.isChecked())
                {

                    checkBoxTint = formatTintCL;
                    labelColor = themedAccentColor;

                }
                else
                {

                    checkBoxTint = null;
                    labelColor = textColor;

                }

                mCheckBoxAuto.setButtonTintList(checkBoxTint);
                labelTV.setTextColor(labelColor);

                break;

        }


    }

    /**
     * historyData holds date/time, mode, name and result, at indexes 0 to 3. The inflated row is
     * not attached to itParent; it is left in historyItemView.
     */
    public final void addHistoryItem(LinearLayout itParent, Boolean showAllModes, String[] historyData)
    {

        historyItemView = inflater.inflate(R.layout.ts_history_item, itParent, false);
        historyItemView.setBackgroundTintList(ColorStateList.valueOf(appAccentColor));
        historyItemView.setBackgroundResource(backgroundResIds[1]);

        ImageView bgIV = historyItemView.findViewById(R.id.bgIV);
        bgIV.setBackgroundTintList(ColorStateList.valueOf(mainExtraColor));
        bgIV.setImageTintList(ColorStateList.valueOf(themedAccentColor));

        TextView dateTimeTV = historyItemView.findViewById(R.id.dateTimeTV);
        ImageView typeIV = historyItemView.findViewById(R.id.typeIV);
        TextView nameTV = historyItemView.findViewById(R.id.nameTV);
        TextView resultTV = historyItemView.findViewById(R.id.resultTV);

        String resourceName = "ic_menu_".concat(historyData[1]);
        // The icon is found by name ("ic_menu_" plus the mode). getIdentifier returns 0 when no
        // such drawable exists.
        int resourceId = getResources().getIdentifier(resourceName, "drawable", getPackageName());

        typeIV.setImageResource(resourceId);
        typeIV.setImageTintList(ColorStateList.valueOf(themedAccentColor));

        dateTimeTV.setText(historyData[0]);
        nameTV.setText(historyData[2]);
        resultTV.setText(getResources().getString(R.string.result).concat(": ") + historyData[3]);


        // The mode tag lets rows be filtered by mode later.
        historyItemView.setTag(historyData[1]);

        // Items of other modes stay hidden unless the whole history is shown
        if(!showAllModes
                && (!mode.equals(historyData[1]))
        )
        {

            historyItemView.setVisibility(View.GONE);

        }


    }

    /**
     * Records the lock flag, then passes the request to Lock_Editing through a throwaway view
     * tagged "progressLock".
     */
    public final void setProgressLock(Boolean locked)
    {

        progressLocked = locked;

        View mView = new View(this);
        mView.setTag("progressLock");

        Lock_Editing(mView);

    }

    /**
     * Looks up theme drawables by name suffix ("classic", "modern", "neon" and so on). A missing
     * resource resolves to id 0.
     */
    public final void applyAppStyle(final String scope)
    {

        int animId;

        if(themeName.equals("classic"))
        {

            int resId = getResources().getIdentifier("ts_button_bg_classic",
                    "drawable", getPackageName());

            minValueView.setBackgroundResource(resId);
            maxValueView.setBackgroundResource(resId);
            countText.setBackgroundResource(resId);
            spinButton.setBackgroundResource(resId);

            resId = getResources().getIdentifier("style_btn_limit_left_".concat(themeName),
                    "drawable", getPackageName());

            limitLeftImage.setBackgroundResource(resId);

            resId = getResources().getIdentifier("style_btn_limit_right_".concat(themeName),
                    "drawable", getPackageName());

            limitRightImage.setBackgroundResource(resId);

            // Classic uses one limit animation resource, loaded twice so each arrow gets its own
            // Animation instance.
            int resIdAnimationLimit = R.anim.anim_limit;

            limitLeftAnimation = AnimationUtils.loadAnimation(this, resIdAnimationLimit);
            limitRightAnimation = AnimationUtils.loadAnimation(this, resIdAnimationLimit);

        }
        else
        {

            int resId = getResources().getIdentifier("ts_button_bg",
                    "drawable", getPackageName());

            settingsFrame.findViewById(R.id.multiProgressLimitFL).setBackgroundResource(resId);

            resId = getResources().getIdentifier("style_bg_btn_square_".concat(themeName),
                    "drawable", getPackageName());


            minValueView.setBackgroundResource(resId);



            maxValueView.setBackgroundResource(resId);



            spinButton.setBackgroundResource(resId);


            resId = getResources().getIdentifier("style_bg_btn_cube_".concat(themeName),
                    "drawable", getPackageName());


            countText.setBackgroundResource(resId);



            resId = getResources().getIdentifier("style_btn_limit_left_".concat(themeName),
                    "drawable", getPackageName());


            limitLeftImage.setBackgroundResource(resId);


            resId = getResources().getIdentifier("style_btn_limit_right_".concat(themeName),
                    "drawable", getPackageName());


            limitRightImage.setBackgroundResource(resId);



            if(themeName.equals("modern"))
            {

                animId = R.anim.anim_limit_modern;

                limitLeftAnimation = AnimationUtils.loadAnimation(this, animId);
                limitRightAnimation = AnimationUtils.loadAnimation(this, animId);

            }
            else if(themeName.equals("neon"))
            {

                // Neon is the only theme with a different animation per side.
                limitLeftAnimation = AnimationUtils.loadAnimation(this,R.anim.anim_limit_neon_left);
                limitRightAnimation = AnimationUtils.loadAnimation(this, R.anim.anim_limit_neon_right);

            }


        }

        int resId = getResources().getIdentifier("checkbox_".concat(themeName),
                "drawable", getPackageName());

        animationCheckBox.setButtonDrawable(resId);
        repeatNoCheckBox.setButtonDrawable(resId);
        autoModeCheckBox.setButtonDrawable(resId);
        multipleWinnersCheckBox.setButtonDrawable(resId);
        autoDurationCheckBox.setButtonDrawable(resId);



        resId = getResources().getIdentifier("roulette_cursor_".concat(themeName),
                "drawable", getPackageName());


        ((ImageView) findViewById(R.id.rouletteCursorIV)).setImageResource(resId);

        // Caught so a layout without roulCenterIV does not stop the rest of the styling.
        try
        {

            resId = getResources().getIdentifier("roulette_center_".concat(themeName), "drawable", getPackageName());

            ((ImageView) findViewById(R.id.roulCenterIV)).setImageResource(resId);

        }
        catch (Exception e)
        {


        }

        // Slot 0 highlights the selected menu entry, slot 1 is used by history rows, and slot 2 by
        // styleDialog. The menu row must hold a LinearLayout tagged with the current mode that has
        // at least two children.
        backgroundResIds[0] = getResources().getIdentifier("menu_content_selected_item_bg_".concat(themeName),
                "drawable", getPackageName());

        ((LinearLayout) menuContentRow.findViewWithTag(mode)).getChildAt(1).setBackgroundResource(backgroundResIds[0]);

        backgroundResIds[1] = getResources().getIdentifier("dialog_bg_small_".concat(themeName),
                "drawable", getPackageName());


        backgroundResIds[2] = getResources().getIdentifier("dialog_bg_".concat(themeName),
                "drawable", getPackageName());


        // Listeners are attached again because new Animation objects were just loaded above.
        limitLeftAnimation.setAnimationListener(minusAnimationListener);
        limitRightAnimation.setAnimationListener(plusAnimationListener);
        applyColorTheme();

        // On "init" the mode tint and the saved "APP STYLE" preference are skipped.
        if(scope.equals("init"))
        {

            return;

        }


        applyModeTint();

        prefsEditor = prefs.edit();

        prefsEditor.putString("APP STYLE", themeName);
        prefsEditor.apply();

    }

    // SOUND

    public final void playSound(String key, int resource)
    {

        if(soundVolume == 0)
        {

            return;

        }
        else
        {

            // soundVolume is on a 0 to 10 scale; 7 becomes 0.7, within SoundPool's 0.0 to 1.0
            // range.
            float formatVolume = soundVolume/10f;

            // By && precedence, "sound" always plays, while "soundKey" plays only when
            // keySoundEnabled is true.
            if(key.equals("sound") || key.equals("soundKey") && keySoundEnabled)
            {

                soundPool.play(resource, formatVolume, formatVolume, 0,0, 1);

            }

        }

    }




    public final void playLoopingSound(int resource)
    {

        if(soundVolume == 0)
        {

            return;

        }
        else
        {

            float formatVolume = soundVolume/10f;

            // Loops 10000 times. The returned stream ID is stored in loopStreamId, because SoundPool
            // needs that ID to stop or change this stream.
            loopStreamId = soundPool.play(resource, formatVolume, formatVolume, 0, 10000, 1);

        }

    }

    /**
     * Validates typed digits for the active input, clamps them, shows them and saves them under a
     * key chosen from activeInputField and mode. Integer.parseInt throws on text that is not a
     * number.
     */
    public final void handleKeyInput(String input)
    {

        int winnersLimit;
        String savedValue = "0";

        if(input.length() == 2)
        {

            if(input.substring(0, 1).equals("0"))
            {

                // Strips a leading zero, for example "05" becomes "5". Because replace removes
                // every '0', "00" becomes empty. It returns without saving.
                String formatFinalString = input.replace("0", "");

                castomET.setText(formatFinalString);

                return;

            }

        }
        else if(input.length() == inputMaxLength)
        {

            // Input that reaches inputMaxLength characters loses its last character, and the
            // hint flashes.
            String formatFinalString = input.substring(0, input.length() - 1);

            castomET.setText(formatFinalString);

            flashInputError();

            return;

        }

        String prefsKey = "";

        if(activeInputField.equals("numberMin"))
        {

            prefsKey = "RANDOM MIN VALUE";

        }
        else if(activeInputField.equals("numberMax"))
        {

            prefsKey = "RANDOM MAX VALUE";

        }
        else if(activeInputField.equals("resultLimit"))
        {

            // The saved value defaults to minCount when the field is empty.
            savedValue = Integer.toString(minCount);

            if(input.equals(""))
            {

                currentCount = minCount;

            }
            else
            {

                currentCount = Integer.parseInt(input);

                // Counts above maxCount are clamped, and the shown text is rewritten to match.
                if (currentCount > maxCount)
                {

                    currentCount = maxCount;
                    input = Integer.toString(maxCount);

                    flashInputError();

                }

            }

            if(mode.equals("number"))
            {

                prefsKey = "RANDOM COUNT VALUE";

            }
            else if(mode.equals("dice"))
            {

                prefsKey = "DICE COUNT VALUE";

            }
            else if(mode.equals("lot"))
            {

                prefsKey = "LOT COUNT VALUE";

            }
            else if(mode.equals("coin"))
            {

                prefsKey = "COIN COUNT VALUE";

            }

        }
        else if(activeInputField.equals("multipleWinners"))
        {

            // The limit is the count currently shown in countText, so winners never exceed the
            // number of results.
            winnersLimit = Integer.parseInt(countText.getText().toString());

            currentCount = winnersLimit;

            if(input.equals(""))
            {

                multipleWinnersCount = minCount;

            }
            else
            {

                multipleWinnersCount = Integer.parseInt(input);

                if (multipleWinnersCount > winnersLimit)
                {

                    multipleWinnersCount = winnersLimit;

                    input = Integer.toString(winnersLimit);

                    flashInputError();

                }

            }

            // When the field is empty, 1 is saved, while multipleWinnersCount itself takes
            // minCount.
            savedValue = "1";

            prefsKey = "MULTIPLE WINNERS VALUE";

        }

        // Non-empty input replaces the default before it is shown and saved.
        if (!input.equals(""))
        {

            savedValue = input;

        }

        targetTV.setText(savedValue);
        itemTV.setText(input);

        updateClearButton();

        prefsEditor = prefs.edit();

        prefsEditor.putInt(prefsKey, Integer.parseInt(savedValue));
        prefsEditor.apply();

    }

    /**
     * Ends any open billing connection before loading the billing dialog.
     */
    public void billingDialogLoadClickNEW(View view)
    {

        Log.d("log", "billingDialogLoadClickNEW");

        endBillingConnection();
        loadBillingDialog();

    }
    public int rouletteSideSize;
    public Animation primaryAnimation;
    public Animation secondaryAnimation;
    public Animation extraAnimation;
    public int secondaryColor;
    public ArrayList historyList;

    /**
     * Builds one settings dialog by type: "theme", "sound", "style", "color", "history" or
     * "other". Every case except history uses the shared ts_app_dialog frame and inflates its body
     * into containerFL.
     */
    public final void showSettingsDialog(String dialogType) {

        ColorStateList toggleColor = ColorStateList.valueOf(mainColor);

        settingsDialog = new Dialog(this, R.style.TsDialog);

        switch (dialogType) {

            case "theme":

                settingsDialog.setContentView(R.layout.ts_app_dialog);
                FrameLayout themesContainer = (FrameLayout) settingsDialog.findViewById(R.id.containerFL);
                inflater.inflate(R.layout.ts_app_themes_new, themesContainer, true);
                LinearLayout themesLayout = (LinearLayout) themesContainer.findViewById(R.id.bodyLL);
                styleDialog(settingsDialog, getResources().getString(R.string.theme_selection), "small", "total");

            // The theme buttons' tags must equal the stored THEME values, default "main", or no
            // view is found here.
            View themesToggle = themesLayout.findViewWithTag(prefs.getString("THEME", "main"));
            themesToggle.setBackground(getResources().getDrawable(R.drawable.border_button_transparent));
            themesToggle.setBackgroundTintList(ColorStateList.valueOf(themedAccentColor));

            if (isPremium) {
                LinearLayout premLayout = (LinearLayout) themesLayout.findViewById(R.id.premContainerLL);
                for (int i = 0; i < premLayout.getChildCount(); i++) {
                    premLayout.getChildAt(i).setAlpha(1);
                }
            }
            break;

            case "sound":

                settingsDialog.setContentView(R.layout.ts_app_dialog);
                FrameLayout volumeContainer = (FrameLayout) settingsDialog.findViewById(R.id.containerFL);
                inflater.inflate(R.layout.ts_app_sound, volumeContainer, true);

                volumeIcon = (ImageView) volumeContainer.findViewById(R.id.volumeIV);
                volumeIcon.setBackgroundTintList(ColorStateList.valueOf(themedAccentColor));
                volumeIcon.setImageTintList(ColorStateList.valueOf(themedAccentColor));

                statusText = (TextView) volumeContainer.findViewById(R.id.progressTV);

                if (soundVolume == 0) {
                    settingsDialog.findViewById(R.id.minusIV).setAlpha(0.2f);
                }

                SeekBar volumeBar = (SeekBar) volumeContainer.findViewById(R.id.soundSB);
                volumeBar.setOnSeekBarChangeListener(seekBarListener);

                volumeBar.setProgress(soundVolume);
                styleDialog(settingsDialog, getResources().getString(R.string.volume), "big", "total");


                break;

            case "style":

                settingsDialog.setContentView(R.layout.ts_app_dialog);
                FrameLayout stylesContainer = (FrameLayout) settingsDialog.findViewById(R.id.containerFL);
                inflater.inflate(R.layout.ts_app_styles_new, stylesContainer, true);
                LinearLayout stylesLayout = (LinearLayout) stylesContainer.findViewById(R.id.bodyLL);
                styleDialog(settingsDialog, getResources().getString(R.string.choice_of_style), "small", "total");

                // The style row is matched against the themeName field, not against a stored
                // preference.
                View styleToggle = stylesLayout.findViewWithTag(themeName);
                styleToggle.setBackground(getResources().getDrawable(R.drawable.border_button_transparent));
                styleToggle.setBackgroundTintList(ColorStateList.valueOf(themedAccentColor));

                break;

            case "color":

                settingsDialog.setContentView(R.layout.ts_app_dialog);
                FrameLayout colorsContainer = (FrameLayout) settingsDialog.findViewById(R.id.containerFL);
                inflater.inflate(R.layout.ts_app_colors_new_new, colorsContainer, true);
                LinearLayout colorsLayout = (LinearLayout) colorsContainer.findViewById(R.id.bodyLL);
                styleDialog(settingsDialog, getResources().getString(R.string.color_selection), "small", "total");

                // five color buttons per row, minus the side paddings
                int colorSize = (screenSize.x - screenSize.x / 15 * 2 - screenSize.x / 10) / 5;

                // The divisions truncate step by step. At 1080 px width, a colour button is (1080
                // - 144 - 108) / 5 = 165 px, and this margin is 1080 / 10 / 10 / 2 = 5 px per
                // side.
                int colorMargin = screenSize.x / 10 / 10 / 2;

                LinearLayout.LayoutParams sizeParams = new LinearLayout.LayoutParams(colorSize, colorSize);
                sizeParams.setMargins(colorMargin, colorMargin, colorMargin, colorMargin);

                LinearLayout columnsContainer = (LinearLayout) colorsLayout.findViewById(R.id.containerLL);

                // Every child of this container must be a LinearLayout column. Each button in it
                // gets the computed square size.
                for (int i = 0; i < columnsContainer.getChildCount(); i++) {

                    LinearLayout currentColumn = (LinearLayout) columnsContainer.getChildAt(i);

                    for (int i2 = 0; i2 < currentColumn.getChildCount(); i2++) {
                        currentColumn.getChildAt(i2).setLayoutParams(sizeParams);
                    }

                }

                // The button tagged with the current appColor must be an ImageButton; it receives
                // the tick mark.
                View currentColorItem = colorsLayout.findViewWithTag(appColor);
                Drawable imgTick = getResources().getDrawable(R.drawable.ic_done);
                ((ImageButton) currentColorItem).setImageDrawable(imgTick);

                boolean randomColorState = prefs.getBoolean("APP COLOR RANDOM", false);

                CheckBox cb = (CheckBox) colorsLayout.findViewById(R.id.randomColorCHB);
                cb.setChecked(randomColorState);
                // The checkbox tag mirrors its state as the string "true" or "false".
                settingsDialog.findViewById(R.id.randomColorCHB).setTag(Boolean.toString(randomColorState));

                break;

            case "history":

                settingsDialog.setContentView(R.layout.ts_app_history);
                settingsDialog.findViewById(R.id.parentLL).setBackgroundTintList(toggleColor);
                LinearLayout historyParentLL = (LinearLayout) settingsDialog.findViewById(R.id.parentLL);

                LinearLayout historyLayout = (LinearLayout) settingsDialog.findViewById(R.id.containerLL);

                // The history panel spans 90% of the screen width; 1080 px gives 972 px.
                LinearLayout.LayoutParams historyParams = new LinearLayout.LayoutParams(screenSize.x - (screenSize.x / 10), ViewGroup.LayoutParams.WRAP_CONTENT);
                historyLayout.setLayoutParams(historyParams);

                SeekBar historyBar = (SeekBar) historyParentLL.findViewById(R.id.settingsHistorySB);
                statusText = (TextView) historyParentLL.findViewById(R.id.progressTV);

                // The bar position is the limit minus 10. A 0–20 bar gives limits 10–30 for free
                // users and 0–50 gives 10–60 for premium, matching the end labels below.
                if (isPremium) {
                    historyBar.setMax(50);
                }

                else {
                    historyBar.setMax(20);
                }

                // SeekBar clamps a stored value above the current max, for example a premium value
                // of 45 on a free bar, down to 20.
                historyBar.setProgress(prefs.getInt("HISTORY LIMIT", (historyLimit - 10)));
                historyBar.setOnSeekBarChangeListener(seekBarListener);

                TextView limitTV = (TextView) historyLayout.findViewById(R.id.endLimit);
                if (isPremium) {
                    limitTV.setText(Integer.toString(60));
                }

                else {
                    limitTV.setText(Integer.toString(30));
                }


                break;

            case "other":

                settingsDialog.setContentView(R.layout.ts_app_dialog);
                FrameLayout otherAppsContainer = (FrameLayout) settingsDialog.findViewById(R.id.containerFL);
                inflater.inflate(R.layout.ts_other_apps, otherAppsContainer, true);

                styleDialog(settingsDialog, "", "small", "total");

                ImageView rouletteIcon = (ImageView) settingsDialog.findViewById(R.id.rsrouletteIV);
                rouletteIcon.setBackgroundTintList(ColorStateList.valueOf(themedAccentColor));
                // An alpha of 80 out of 255 leaves the tinted backgrounds about one third opaque.
                rouletteIcon.getBackground().setAlpha(80);


                ImageView tossACoinIcon = (ImageView) settingsDialog.findViewById(R.id.tossacoinIV);
                tossACoinIcon.getBackground().setAlpha(80);
                tossACoinIcon.setBackgroundTintList(ColorStateList.valueOf(themedAccentColor));


                break;

        }
        if (settingsDialog != null) {
            // Stores the type on the dialog root so the open dialog's kind can be read back from
            // its views.
            settingsDialog.findViewById(R.id.parentFL).setTag(dialogType);
            settingsDialog.show();
        }
    }

    /**
     * A touch anywhere clears focus from an EditText and hides the keyboard. The event still goes
     * to super, so the touch works as usual.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {

        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (v instanceof EditText) {
                v.clearFocus();
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);

            }
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * Toasts are dropped after onStop, and any failure while building the custom view is
     * swallowed. lifeCycleValue must be non-null before the first call.
     */
    public final void showToast(String text) {

        if (lifeCycleValue.equals("onStop")) {
            return;
        }

        try {
            Toast mToast = new Toast(getApplicationContext());
            mToast.setDuration(Toast.LENGTH_SHORT);
            View toastView = inflater.inflate(R.layout.ts_toast_custom, null);
            toastView.setBackgroundTintList(ColorStateList.valueOf(mainColor));
            TextView textTV = (TextView) toastView.findViewById(R.id.messageTV);
            textTV.setGravity(Gravity.CENTER);
            textTV.setText(text);
            textTV.setTextColor(textColor);
            mToast.setView(toastView);
            mToast.show();
        } catch (Exception e) {}

    }

    /**
     * prefsKey is the preference key. Non-premium users are capped at maxCount, so a stored 150 with
     * maxCount 100 shows 100. No lower bound is applied.
     */
    public final void restoreCounter(String prefsKey) {

        currentCount = prefs.getInt(prefsKey, minCount);

        if (!isPremium && currentCount > maxCount) {

            currentCount = maxCount;
        }

        countText.setText(Integer.toString(currentCount));

    }

    public final void showAdDialog() {

        // Premium users never see the dialog: ad references are dropped and adState ends as
        // "null".
        if (isPremium) {

            adState = "prem";
            resetAdState();
            return;
        }

        else if (lifeCycleValue.equals("onStop")) {

            adState = "null";
            return;
        }

        Random rand = new Random();

        // Picks one of two layouts with equal odds. The bound 2 allows only 0 and 1, so exactly
        // one branch always runs.
        int selectedAd = rand.nextInt(2);


        if (selectedAd == 1) {

            adDialog = new Dialog(this, R.style.TsDialog);

            adDialog.setContentView(R.layout.ts_app_dialog);
            FrameLayout adContainer = (FrameLayout) adDialog.findViewById(R.id.containerFL);
            inflater.inflate(R.layout.ts_premium_info, adContainer, true);

            styleDialog(adDialog, "", "big", "adFeik");

            // The dialog stays non-cancelable until the countdown reaches zero. The close button
            // is hidden for the same span.
            adDialog.setCancelable(false);
            adDialog.show();

            adDialog.findViewById(R.id.timerLL).setVisibility(View.VISIBLE);
            adDialog.findViewById(R.id.cancelIB).setVisibility(View.GONE); // CLOSE BUTTON

            Button premiumButton = (Button) adDialog.findViewById(R.id.getPremiumBTN);
            premiumButton.setBackgroundTintList(ColorStateList.valueOf(themedAccentColor));


            GridLayout adGL = (GridLayout) adDialog.findViewById(R.id.gl);

            // Both layouts must keep this grid child order. Pairs 9/10, 12/13, 15/16, 18/19 and
            // 21/22 receive the free and paid values, and children 11, 14, 17 and 20 are left
            // untouched. Both arrays need at least five entries.
            TextView gridCell =  (TextView) adGL.getChildAt(9);

            gridCell.setText(Integer.toString(freeCountLimits[0]));
            gridCell = (TextView) adGL.getChildAt(10);

            gridCell.setText(Integer.toString(premiumCountLimits[0]));
            gridCell = (TextView) adGL.getChildAt(12);

            gridCell.setText(Integer.toString(freeCountLimits[1]));
            gridCell = (TextView) adGL.getChildAt(13);

            gridCell.setText(Integer.toString(premiumCountLimits[1]));
            gridCell = (TextView) adGL.getChildAt(15);

            gridCell.setText(Integer.toString(freeCountLimits[2]));
            gridCell = (TextView) adGL.getChildAt(16);

            gridCell.setText(Integer.toString(premiumCountLimits[2]));
            gridCell = (TextView) adGL.getChildAt(18);

            gridCell.setText(Integer.toString(freeCountLimits[3]));
            gridCell = (TextView) adGL.getChildAt(19);

            gridCell.setText(Integer.toString(premiumCountLimits[3]));
            gridCell = (TextView) adGL.getChildAt(21);

            gridCell.setText(Integer.toString(freeCountLimits[4]));
            gridCell = (TextView) adGL.getChildAt(22);

            gridCell.setText(Integer.toString(premiumCountLimits[4]));



        }

        else if (selectedAd == 0) {

            adDialog = new Dialog(this, R.style.TsDialog);
            adDialog.setContentView(R.layout.ts_ad_feik_new);
            adDialog.setCancelable(false);
            adDialog.show();

            Button premiumButton = (Button) adDialog.findViewById(R.id.getPremiumBTN);
            premiumButton.setBackgroundTintList(ColorStateList.valueOf(themedAccentColor));

            GridLayout adGL = (GridLayout) adDialog.findViewById(R.id.gl);

            TextView gridCell =  (TextView) adGL.getChildAt(9);

            gridCell.setText(Integer.toString(freeCountLimits[0]));
            gridCell = (TextView) adGL.getChildAt(10);

            gridCell.setText(Integer.toString(premiumCountLimits[0]));
            gridCell = (TextView) adGL.getChildAt(12);

            gridCell.setText(Integer.toString(freeCountLimits[1]));
            gridCell = (TextView) adGL.getChildAt(13);

            gridCell.setText(Integer.toString(premiumCountLimits[1]));
            gridCell = (TextView) adGL.getChildAt(15);

            gridCell.setText(Integer.toString(freeCountLimits[2]));
            gridCell = (TextView) adGL.getChildAt(16);

            gridCell.setText(Integer.toString(premiumCountLimits[2]));
            gridCell = (TextView) adGL.getChildAt(18);

            gridCell.setText(Integer.toString(freeCountLimits[3]));
            gridCell = (TextView) adGL.getChildAt(19);

            gridCell.setText(Integer.toString(premiumCountLimits[3]));
            gridCell = (TextView) adGL.getChildAt(21);

            gridCell.setText(Integer.toString(freeCountLimits[4]));
            gridCell = (TextView) adGL.getChildAt(22);

            gridCell.setText(Integer.toString(premiumCountLimits[4]));

        }

        Button getPremiumButton = (Button) adDialog.findViewById(R.id.getPremiumBTN);
        getPremiumButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // The billing flow opens only while billingResult holds the literal string "null".
                if (!billingResult.equals("null")) {
                    return;
                }

                loadBillingDialog();

            }
        });



        // These fields now point at the ad layout's countdown text and progress view, replacing
        // any references from the volume dialog.
        statusText = (TextView) adDialog.findViewById(R.id.feikTV);
        historyItemView = adDialog.findViewById(R.id.feikPB);


        // one-second tick that counts the timer down until the dialog may close
        animation = new AlphaAnimation(1.0f, 1.0f);
        animation.setDuration(1000);

        animation.setAnimationListener(new Animation.AnimationListener() {

            // Each tick lowers the number first, then plays the sound. Starting from 5, the text
            // reads 4, 3, 2, 1, 0, and the dialog closes when the tick that showed 0 ends, so N
            // seconds in all. The text must parse as an int or this throws.
            public void onAnimationStart(Animation anim) {

                int currentValue = (Integer.parseInt(statusText.getText().toString()) - 1);

                statusText.setText(Integer.toString(currentValue));
                playSound("sound", progressSoundId);

            }
            public void onAnimationRepeat(Animation anim) {

            }
            // Below zero counts as finished too. On finish the three fields are cleared, so the
            // null check above stops a late callback after that.
            public void onAnimationEnd(Animation anim) {

                if (statusText != null) {

                    if (Integer.parseInt(statusText.getText().toString()) <= 0) {

                        adDialog.setCancelable(true);
                        adDialog.cancel();

                        historyItemView = null;
                        statusText = null;
                        animation = null;

                    }

                    else {
                        // The timer restarts itself on the same view. The alpha stays 1.0, so
                        // nothing visibly changes and the animation serves only as a clock.
                        historyItemView.clearAnimation();
                        historyItemView.startAnimation(animation);
                    }

                }

            }

        });
        historyItemView.startAnimation(animation);

        // This runs right after the countdown starts, not when it ends. It uses whatever adState
        // the caller left.
        resetAdState();

    }

    /**
     * All exceptions are swallowed, so a failed or missing interstitial never stops the activity.
     * Only the shown callback changes adState.
     */
    public final void showInterstitialAd() {

        Log.d("log", "ad interstitial show");

        try {

            if (interstitialAd != null) {

            interstitialAd.a(new l() {
                @Override
                public void b() {
                    Log.d("log", "onAdShowedFullScreenContent");
                    adState = "adInterstitialShowed";
                    resetAdState();
                }
                @Override
                public void a() {
                    Log.d("log", "onAdFailedToShowFullScreenContent");
                }


                @Override
                public void a(c.b.b.a.a.a_2 adError) {

                    Log.d("log", "onAdFailedToShowFullScreenContent");
                }
            });

                if (isPremium) {

                    adState = "prem";
                    resetAdState();

                }

                Log.d("log", "mInterstitialAd != null");

                interstitialAd.a(MainTsActivity.this);

            }

        } catch (Exception e) {
        }


    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        optionsMenu = menu;
        getMenuInflater().inflate(R.menu.menu_main, menu);

        MenuItem item = menu.findItem(R.id.action_sound);
        String iconName = "";

        // Volume 0 shows the muted icon, 1–6 the middle one, and above 6 the full one. The icon is
        // looked up by drawable name at runtime.
        if  (soundVolume == 0) {
            iconName = "ic_menu_sound_false";
        }
        else if (soundVolume <= 6) {
            iconName = "ic_menu_sound_middle";
        }
        else if (soundVolume > 6) {
            iconName = "ic_menu_sound_true";
        }

        item.setIcon(getResources().getIdentifier(iconName, "drawable", getPackageName()));
        return true;
    }

    @Override
    public void onDestroy() {

        lifeCycleValue = "onDestroy";
        Log.d("log", "lifeCycleValue = " + lifeCycleValue);
        super.onDestroy();

        // Ad references and the billing connection are released after super.onDestroy.
        rewardedAd = null;
        interstitialAd = null;

        endBillingConnection();
        // The sounds that onCreate loaded go with this activity; a recreated one loads its own.
        soundPool.release();


    }

    @Override
    public void onPause() {
        // A loopStreamId of 0 means no stream was started, so nothing is paused or resumed.
        if(loopStreamId!=0) {

            soundPool.pause(loopStreamId);
        }

        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        switch (requestCode) {
            case 100: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    // actionTag chooses what the granted permission was requested for: a wheel
                    // screenshot or a share.
                    if (actionTag.equals("screenshot")) {

                        try {

                            new LoadWheelImageTask().execute();

                        } catch (Exception e) {
                            e.printStackTrace();

                        }

                    }

                    else if (actionTag.equals("share")) {
                        new BackgroundLoadTask().execute();

                    }

                } else {

                    Toast.makeText(this, "ERROR PERMISSION", Toast.LENGTH_LONG).show();
                }
                return;
            }
        }
    }

    @Override
    public void onResume() {

        lifeCycleValue = "onResume";
        Log.d("log", "lifeCycleValue = " + lifeCycleValue);
        super.onResume();

        if(loopStreamId!=0) {

            soundPool.resume(loopStreamId);
        }

        // This if has no braces and governs only the following try. The version check runs only
        // while the new-version marker is hidden.
        if (findViewById(R.id.versionNewIV).getVisibility() == View.GONE)

        try  {  new VersionCheckTask().execute();} catch (Exception e) {
        }

    }

    @Override
    public void onStop() {

        lifeCycleValue = "onStop";
        Log.d("log", "lifeCycleValue = " + lifeCycleValue);
        super.onStop();

    }

    /**
     * Drops the ad reference that matches adState. It always ends with adState "null" and
     * adCounter 0. Reward states also store lastDate, which must be non-null, as dd.MM.yyyy under
     * "DATE WITH AD".
     */
    public final void resetAdState() {

        if (adState.equals("prem")) {

            rewardedAd = null;
            interstitialAd = null;
        }

        else if (adState.equals("adRewardShowed") || adState.equals("adRewardFeikShowed")) {

            rewardedAd = null;

            // remember the day an ad was shown
            String adDate = new SimpleDateFormat("dd.MM.yyyy").format(lastDate);
            prefsEditor = prefs.edit();
            prefsEditor.putString("DATE WITH AD", adDate);
            prefsEditor.apply();
        }

        else if (adState.equals("adInterstitialShowed") || adState.equals("adInterstitialFeikShowed")) {

            interstitialAd = null;
        }

        else if (adState.equals("adRewardStop")) {

            rewardedAd = null;
        }

        else if (adState.equals("adInterstitialStop")) {

            interstitialAd = null;
        }

        adState = "null";
        adCounter = 0;
        Log.d("log", "Ad_Showed");

    }
    public int progressStep;
    public int extraColor;
    public Animation rollAnimation;

    public void revealViews() {

        resetProgress();
        // With animations on, the two bottom images reveal with their own animations. With
        // animations off, every frame image becomes visible at once and only the board animates.
        if (animationSetting.equals("ON")){

            finishFrameLeftImage.setVisibility(View.VISIBLE);
            finishFrameLeftImage.startAnimation(finishFrameLeftAnimation);
            finishFrameRightImage.setVisibility(View.VISIBLE);
            finishFrameRightImage.startAnimation(finishFrameRightAnimation);

        } else {
            finishFrameLeftImage.setVisibility(View.VISIBLE);
            finishFrameRightImage.setVisibility(View.VISIBLE);
            finishFrameTopImage.setVisibility(View.VISIBLE);
            finishFrameBottomImage.setVisibility(View.VISIBLE);
            finishFrameBgImage.setVisibility(View.VISIBLE);
            boardFrame.startAnimation(resultAnimation);

        }
    }

    /**
     * Builds rollAnimation for the current mode but does not start it. Each 70 ms tick re-starts
     * the same animation from onAnimationEnd until animationStep reaches animationDuration. Modes
     * other than "number" and "dice" leave rollAnimation unchanged.
     */
    public final void buildRollAnimation(){

        switch (mode){
            case "number":

                // An alpha of 1 to 1 changes nothing on screen; the animation only serves as a 70
                // ms timer whose end callback drives the roll.
                rollAnimation = new AlphaAnimation(1f, 1f);
                rollAnimation.setDuration(70);
                rollAnimation.setAnimationListener(new Animation.AnimationListener() {
                    public void onAnimationStart(final Animation animation) {
                        // progressStartPending is true only between rounds, so the looping sound and
                        // progress bars start once per draw and not on every tick. It is set back
                        // to true on the final tick.
                        if (progressStartPending) {
                            try {
                                // This sleep pauses the thread that delivers the animation
                                // callbacks for 250 ms before the looping sound starts.
                                Thread.sleep(250);
                                progressStartPending = false;
                                multiResultBgImage.setImageTintList(ColorStateList.valueOf(mainColor));
                                playLoopingSound( progressSoundId );
                                startProgressAnimation();
                            }
                            catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    public void onAnimationEnd(final Animation animation) {
                        animationStep++;
                        if (animationStep < animationDuration ) {

                            // nextInt(rangeSpan + 1) yields 0..rangeSpan inclusive, offset by
                            // the smaller of minValue and maxValue. With rangeSpan 5 and minValue
                            // 3, the result is 3..8. A negative rangeSpan, or Integer.MAX_VALUE
                            // overflowing the bound, makes nextInt throw.
                            selectedIndex = random.nextInt( rangeSpan + 1 );
                            // These flicker values are display only; the value kept for the draw
                            // comes from DiceHelper.pickAt on the final tick.
                            if ( maxValue >= minValue ) { selectedIndex = selectedIndex + minValue; } else { selectedIndex = selectedIndex + maxValue; }
                            randomResultText.setText( Integer.toString(selectedIndex) );
                            randomResultText.setTextColor(textColor);
                            // Any spinState other than "start" ends the tick chain and blanks the
                            // text.
                            if (spinState.equals("start")) {
                                randomResultText.startAnimation(rollAnimation);
                            } else { randomResultText.setText(""); }

                        } else if (animationStep == animationDuration) {

                            if ( (currentCount > 1) && (drawnCount < currentCount) ) {
                                selectedIndex = DiceHelper.pickAt( itemList, drawnCount );
                                // results of a multi draw are listed one after another
                                revealedResults = revealedResults + "  " + Integer.toString(selectedIndex);
                                // trim drops the separator added before the first result: ""
                                // becomes "7", then "7  3".
                                revealedResults = revealedResults.trim();
                                multiResultText.setText(revealedResults);
                            } else {
                                // A single draw, or the extra tick after the last draw, takes
                                // the last element of itemList, as the dice and coin do.
                                selectedIndex = DiceHelper.pickAt( itemList, itemList.size() - 1 );
                            }

                            drawnCount++;

                            stopSound();
                            resetProgress();

                            progressStartPending = true;
                            // appAccentColor marks the final value, as opposed to textColor used
                            // while flickering.
                            randomResultText.setTextColor( appAccentColor );
                            randomResultText.setText( Integer.toString(selectedIndex) );
                            multiResultBgImage.setImageTintList( ColorStateList.valueOf(themedAccentColor) );
                            DiceHelper.appendAndShow( currentCount, new StringBuilder().append(drawnCount).append(" / "), counterText );

                            if ( animationSetting.equals("ON") ) { playSound("soundKey",resultSoundId); }

                            if (drawnCount < currentCount) {

                                // Only "ON" and "OFF" are handled. Any other value neither
                                // continues the round nor switches the button to "next".
                                switch( autoModeSetting ) {
                                    case "ON":

                                        // Restarting the tick count from 0 begins the next draw of
                                        // an automatic multi draw.
                                        animationStep = 0;
                                        if (spinState.equals("start")) {
                                            randomResultText.startAnimation(rollAnimation);
                                        } else {randomResultText.setText("");}
                                        break;

                                    case "OFF":

                                        stopSound();
                                        resetProgress();
                                        // Stopping here with the "next" tag lets the user trigger
                                        // each remaining draw by hand.
                                        spinState = "stop";
                                        spinButton.setText(R.string.next);
                                        spinButton.setTag("next");
                                        DiceHelper.setIcon(MainTsActivity.this, R.drawable.ic_next,actionIcon);
                                        clearButton.setVisibility(View.VISIBLE);
                                        randomResultText.clearAnimation();

                                        final ScaleAnimation scaleAnimation = new ScaleAnimation(0.8f,1f,0.8f,1f, Animation.RELATIVE_TO_SELF,0.5f, Animation.RELATIVE_TO_SELF,0.5f);
                                        scaleAnimation.setDuration(200);
                                        multiResultFrame.startAnimation(scaleAnimation);
                                        break;
                                }
                            } else if (drawnCount == currentCount) {
                                if (currentCount < 1) {
                                    return;
                                }
                                switch( autoModeSetting ) {
                                    case "ON":

                                        // Stepping back one tick makes the next end callback reach
                                        // animationDuration again. drawnCount then exceeds
                                        // currentCount, which routes into the final clamp and
                                        // resetResult.
                                        animationStep--;
                                        randomResultText.startAnimation(rollAnimation);
                                        break;

                                    case "OFF":

                                    if (currentCount == 1) {
                                        resetResult();
                                        break;
                                    } else {

                                        stopSound();
                                        resetProgress();

                                        spinState = "stop";
                                        spinButton.setText(R.string.next);
                                        spinButton.setTag("next");
                                        DiceHelper.setIcon(MainTsActivity.this, R.drawable.ic_next,actionIcon);
                                        clearButton.setVisibility(View.VISIBLE);

                                        randomResultText.clearAnimation();
                                        break;
                                    }
                                }
                            } else if (drawnCount > currentCount) {

                                randomResultText.clearAnimation();
                                // Clamps the counter after the extra auto-mode tick so the result
                                // shows exactly currentCount draws.
                                drawnCount = currentCount;
                                resetResult();
                            }

                        }
                    }

                    public void onAnimationRepeat(final Animation animation) {
                    }
                });
                break;
            case "dice":

                // A scale of 1 to 1 is a no-op; like the number mode, this animation is only a 70
                // ms tick.
                rollAnimation = new ScaleAnimation(1f, 1f, 1f, 1f, 0.5f, 0.5f);
                rollAnimation.setDuration(70);
                rollAnimation.setAnimationListener(new Animation.AnimationListener() {
                    public void onAnimationStart(final Animation animation) {
                        if (progressStartPending) {
                            try {
                                Thread.sleep(150);
                                progressStartPending = false;
                                playLoopingSound( progressSoundId );
                                startProgressAnimation();
                            }
                            catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    public void onAnimationEnd(final Animation animation) {
                        animationStep++;
                        if (animationStep < animationDuration ) {

                            diceImage.setImageTintList( ColorStateList.valueOf(textExtraColor) );
                            // Flicker faces are 1..6 and must match drawable names built from the
                            // "dice" prefix.
                            selectedIndex = random.nextInt(6) + 1;
                            int drawableId = getResources().getIdentifier( DiceHelper.startBuilder("dice").append(selectedIndex).toString(), "drawable", getPackageName());
                            diceImage.setImageResource(drawableId);

                            if (spinState.equals("start")) {
                                diceImage.startAnimation(rollAnimation);
                            } else { diceImage.setVisibility(View.GONE); }

                        } else if (animationStep == animationDuration) {

                            // This assignment keeps animationStep equal to animationDuration,
                            // which the else-if already guarantees.
                            animationStep = animationDuration;
                            if ( (currentCount > 1) && (drawnCount < currentCount) ) {
                                selectedIndex = DiceHelper.pickAt( itemList, drawnCount );
                            } else {
                                // Unlike the number mode, a single draw here takes the last
                                // element of itemList.
                                selectedIndex = DiceHelper.pickAt( itemList, itemList.size() - 1 );
                            }

                            // diceSum accumulates the faces of the round: 3 then 5 shows 8.
                            diceSum = diceSum + selectedIndex;
                            diceResultText.setText(Integer.toString(diceSum));

                            final int drawableId = getResources().getIdentifier( DiceHelper.startBuilder("dice").append(selectedIndex).toString(), "drawable", getPackageName());
                            diceImage.setImageResource(drawableId);

                            LinearLayout multiLL;
                            LinearLayout resultMultiHLL;
                            View multiItem;
                            int multiRows;

                            if ((currentCount > 1) && (drawnCount < currentCount)) {

                                multiLL = findViewById(R.id.containerMultiLL);
                                // from eight dice on, the second half of the results goes into a new column
                                multiRows = ((currentCount % 2) == 0) ? (currentCount / 2) : (currentCount / 2) + 1;
                                if ((currentCount >= 8) && (drawnCount == multiRows)) {
                                    resultMultiHLL = new LinearLayout(MainTsActivity.this);
                                    resultMultiHLL.setLayoutParams(new LinearLayout.LayoutParams(
                                            LinearLayout.LayoutParams.WRAP_CONTENT,
                                            LinearLayout.LayoutParams.MATCH_PARENT, 17
                                    ));
                                    multiLL.addView(resultMultiHLL);
                                }
                                // New dice always go into the last child of containerMultiLL. That
                                // container must therefore already hold a LinearLayout child
                                // before the first die of a multi draw.
                                resultMultiHLL = (LinearLayout) multiLL.getChildAt(multiLL.getChildCount() - 1);

                                // Inflating with the parent but attachToRoot false applies the
                                // parent's layout params without adding the view to
                                // containerMultiLL itself.
                                multiItem = inflater.inflate(R.layout.result_multi_item, multiLL, false);
                                resultMultiHLL.addView(multiItem);

                                ((ImageButton) multiItem).setImageResource(drawableId);
                            }

                            // drawnCount is incremented only after the column check, so that check
                            // sees the number of dice already placed.
                            drawnCount++;

                            diceImage.setImageTintList(ColorStateList.valueOf(appAccentColor));

                            stopSound();
                            resetProgress();

                            progressStartPending = true;
                            DiceHelper.appendAndShow( currentCount, new StringBuilder().append(drawnCount).append(" / "), counterText );
                            if ( animationSetting.equals("ON") ) { playSound("soundKey",resultSoundId); }

                            if (drawnCount < currentCount) {

                                switch( autoModeSetting ) {
                                    case "ON":

                                        animationStep = 0;
                                        if (spinState.equals("start")) {
                                            diceImage.startAnimation(rollAnimation);
                                        } else { diceImage.setVisibility(View.GONE); }
                                        break;

                                    case "OFF":

                                        stopSound();
                                        resetProgress();
                                        spinState = "stop";
                                        spinButton.setText(R.string.next);
                                        spinButton.setTag("next");
                                        DiceHelper.setIcon(MainTsActivity.this, R.drawable.ic_next,actionIcon);
                                        clearButton.setVisibility(View.VISIBLE);
                                        diceImage.clearAnimation();
                                        animationLayer.clearAnimation();
                                        break;
                                }
                            } else if (drawnCount == currentCount) {

                                if (currentCount < 1) {
                                    return;
                                }

                                switch( autoModeSetting ) {
                                    case "ON":

                                        animationStep--;
                                        // Removes this draw's face from the total, because the
                                        // extra tick that follows adds a face again.
                                        diceSum = diceSum - selectedIndex;
                                        diceImage.startAnimation(rollAnimation);
                                        break;

                                    case "OFF":

                                    // A single die ends immediately in showDiceResult; multiple
                                    // dice wait for "next".
                                    if (currentCount == 1) {
                                        showDiceResult();
                                        break;
                                    } else{

                                        stopSound();
                                        resetProgress();

                                        spinState = "stop";
                                        spinButton.setText(R.string.next);
                                        spinButton.setTag("next");
                                        DiceHelper.setIcon(MainTsActivity.this, R.drawable.ic_next,actionIcon);
                                        clearButton.setVisibility(View.VISIBLE);

                                        diceImage.clearAnimation();
                                        animationLayer.clearAnimation();
                                        break;
                                    }
                                }
                            } else if (drawnCount > currentCount) {
                                // Same clamp as the number mode, ending the extra auto-mode tick
                                // in showDiceResult.
                                diceImage.clearAnimation();
                                drawnCount = currentCount;
                                showDiceResult();
                            }
                        }
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                break;
        }
    }

    public final void startProgressAnimation(){
        // The classic theme has no animated progress bars, so both this method and resetProgress
        // skip it entirely.
        if (!themeName.equals("classic")) {
            progressStep = 0;
            final Animation animation = new AlphaAnimation(1f, 1f);
            animation.setDuration(70);
            // 1000 repeats of 70 ms bound the loop to about 70 seconds. resetProgress clears it
            // earlier at the end of each draw.
            animation.setRepeatCount(1000);
            animation.setAnimationListener(new Animation.AnimationListener() {
                public void onAnimationStart(final Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {

                }

                public void onAnimationRepeat(final Animation animation) {
                    progressStep++;
                    // progressStep cycles 0..9: repeats 1 to 9 show 1 to 9, and the tenth shows 0.
                    // In "lot" mode the bars stop after one cycle instead of wrapping.
                    if (progressStep >= 10) {
                        progressStep = 0;
                        if (mode.equals("lot")) {
                            resetProgress();
                            return;
                        }
                    }
                    animationProgressTopBar.setProgress(progressStep);
                    animationProgressBottomBar.setProgress(progressStep);
                    animationProgressLeftBar.setProgress(progressStep);
                    animationProgressRightBar.setProgress(progressStep);
                }

            });
            animationProgressFrame.startAnimation(animation);
        }
    }
    public final void resetProgress(){
        if (!themeName.equals("classic")) {
            animationProgressFrame.clearAnimation();
            animationProgressTopBar.setProgress(0);
            animationProgressBottomBar.setProgress(0);
            animationProgressLeftBar.setProgress(0);
            animationProgressRightBar.setProgress(0);
        }
    }
    public Point displaySize;
    public TextView subtitleText;
    public EditText inputEditText2;
    public LinearLayout secondaryLayout;
    public float scale;
    public String lastMessage;
    public float speed;
    public String fileName;
    public Animation resultAnimation;
    public Boolean animAuto;
    public int overlayColor;
    public Boolean animAutoSpeed;
    public int savedIntValue;
    public int savedIntValue2;
    public View historyItemViewChild;
    public int selectedPosition;

    /**
     * Tints the shared chrome and the settings panel from appAccentColor. The "classic" theme
     * replaces some colors with fixed ones. Any failure, including a null themeName or a mode with
     * no tagged menu entry, ends up as a toast showing the exception text, and the later tints are
     * skipped.
     */
    public final void applyColorTheme() {


        try {


            int progressColor = appAccentColor;
            int decorColor = appAccentColor;
            themedAccentColor = appAccentColor;
            overlayColor = appAccentColor;

            if (themeName.equals("classic")) {
                progressColor = Color.parseColor("#00000000");
                decorColor = Color.parseColor("#B5B5B5");
                themedAccentColor = hintColor;
                overlayColor = Color.parseColor("#00000000");
            }



            ColorStateList appAccentTint = ColorStateList.valueOf(appAccentColor);
            ColorStateList themedAccentTint = ColorStateList.valueOf(themedAccentColor);
            ColorStateList decorTint = ColorStateList.valueOf(decorColor);
            ColorStateList progressTint = ColorStateList.valueOf(progressColor);
            ColorStateList mainColorCL = ColorStateList.valueOf(mainColor);



            appBgDecorImage.setImageTintList(decorTint);



            settingsFrame.findViewById(R.id.settingsAutoModeLL).setBackgroundTintList(appAccentTint);
            settingsFrame.findViewById(R.id.settingsAnimationLL).setBackgroundTintList(appAccentTint);

            settingsFrame.findViewById(R.id.settingsRepeatNoLL).setBackgroundTintList(appAccentTint);

            settingsFrame.findViewById(R.id.settingsMultipleWinnersLL).setBackgroundTintList(appAccentTint);

            settingsFrame.findViewById(R.id.settingsAnimationDurationLL).setBackgroundTintList(appAccentTint);

            countText.setBackgroundTintList(themedAccentTint);
            randomResultText.setTextColor(appAccentColor);

            limitLeftImage.setBackgroundTintList(themedAccentTint);
            limitRightImage.setBackgroundTintList(themedAccentTint);

            animationProgressTopBar.setProgressTintList(progressTint);
            animationProgressBottomBar.setProgressTintList(progressTint);
            animationProgressLeftBar.setProgressTintList(progressTint);
            animationProgressRightBar.setProgressTintList(progressTint);


            rouletteActionButton.setImageTintList(themedAccentTint);

            clearButton.setImageTintList(themedAccentTint);



            spinButton.setBackgroundTintList(mainColorCL);
            actionFrame.setBackgroundTintList(appAccentTint);

            minValueView.setBackgroundTintList(themedAccentTint);
            maxValueView.setBackgroundTintList(themedAccentTint);

            finishFrameBgImage.setImageTintList(themedAccentTint);
            diceResultText.setBackgroundTintList(appAccentTint);

            finishFrameTopImage.setImageTintList(appAccentTint);
            finishFrameBottomImage.setImageTintList(appAccentTint);
            finishFrameLeftImage.setImageTintList(appAccentTint);
            finishFrameRightImage.setImageTintList(appAccentTint);


            // Highlight the menu entry of the current mode
            LinearLayout selectedLayout = menuContentRow.findViewWithTag(mode);
            selectedLayout.setAlpha(1F);

            selectedLayout.getChildAt(0).setBackgroundTintList(appAccentTint);
            TextView tx = (TextView)selectedLayout.getChildAt(1);
            tx.setBackgroundTintList(appAccentTint);
            tx.setTextColor(appAccentColor);

            TextView appNameTextViewPremium =  findViewById(R.id.appNamePremium);
            appNameTextViewPremium.setTextColor(appAccentColor);
            ImageView appIconPremiumIV =  findViewById(R.id.appIconPremium);
            appIconPremiumIV.setImageTintList(appAccentTint);




        } catch (Exception e) {
            Toast.makeText(getApplicationContext(), e.toString(), Toast.LENGTH_SHORT).show();
        }




    }

    /**
     * Retints the result views of the current mode. The color derivation at the top must stay in
     * step with applyColorTheme.
     */
    public final void applyModeTint() {

        try {

            int decorColor = appAccentColor;
            themedAccentColor = appAccentColor;
            overlayColor = appAccentColor;

            if (themeName.equals("classic")) {
                decorColor = Color.parseColor("#B5B5B5");
                themedAccentColor = hintColor;
                overlayColor = Color.parseColor("#00000000");
            }



            ColorStateList appAccentTint = ColorStateList.valueOf(appAccentColor);
            ColorStateList themedAccentTint = ColorStateList.valueOf(themedAccentColor);
            ColorStateList decorTint = ColorStateList.valueOf(decorColor);



            ImageView rouletteCursorIV =  findViewById(R.id.rouletteCursorIV);
            rouletteCursorIV.setImageTintList(themedAccentTint);

            ImageView rouletteBgFeikIV =  findViewById(R.id.rouletteBgFeikIV);
            rouletteBgFeikIV.setImageTintList(appAccentTint);

            // The wheel views exist only after the wheel layout has been added to
            // bodyContainer.
            if(bodyContainer.getChildCount()>0) {
                bodyContainer.findViewById(R.id.roulBg).setBackgroundTintList(appAccentTint);
                decorImage.setImageTintList(appAccentTint);
                ImageView roulWheelIV =  bodyContainer.findViewById(R.id.roulWheelIV);
                roulWheelIV.setImageTintList(appAccentTint);
                ImageView roulCenterIV =  bodyContainer.findViewById(R.id.roulCenterIV);
                roulCenterIV.setImageTintList(appAccentTint);

                ImageView roulItemWinIV =  bodyContainer.findViewById(R.id.roulItemWinIV);
                roulItemWinIV.setImageTintList(appAccentTint);
                ImageView roulItemWin1IV =  bodyContainer.findViewById(R.id.roulItemWin1IV);
                roulItemWin1IV.setImageTintList(appAccentTint);
                ImageView roulItemWin2IV =  bodyContainer.findViewById(R.id.roulItemWin2IV);
                roulItemWin2IV.setImageTintList(appAccentTint);

                ImageView rouletteBgFeik2IV = rouletteFrame.findViewById(R.id.rouletteBgFeik2IV);
                rouletteBgFeik2IV.setImageTintList(themedAccentTint);
            }

            ImageView bgForSwipeIV =  findViewById(R.id.bgForSwipeIV);
            bgForSwipeIV.setImageTintList(decorTint);

            ImageView progressStatusIV =  findViewById(R.id.progressStatusIV);
            progressStatusIV.setImageTintMode(PorterDuff.Mode.MULTIPLY);
            progressStatusIV.setImageTintList(appAccentTint);




        if (mode.equals("number")) {

            // The number text is recolored only while the draw is stopped or cleared.
            if (spinState.equals("stop")||spinState.equals("clear")) {
                mainResultText.setTextColor(appAccentColor);
            }
        } else if  (mode.equals("dice")) {

            if (diceImage.getVisibility()==View.VISIBLE) {
                diceImage.setImageTintList(appAccentTint);
            }

            if (currentCount>0){
                for (int k=0;k<currentCount;k++){
                    // A missing tag returns from the whole method. Dice after the first gap keep
                    // their old tint.
                    ImageButton diceButton =    resultContainer.findViewWithTag("dice"+Integer.toString(k));
                    if (diceButton==null) {
                        return;
                    } else {
                        diceButton.setImageTintList(appAccentTint);
                    }
                }
            }
        } else if (mode.equals("lot")) {

            // The grid is retinted only when resultContainer has more than 10 children. Below that
            // count this branch does nothing.
            if (resultContainer.getChildCount()>10) {
                LinearLayout resultLayout = resultContainer.findViewWithTag("container");

                for (int k=0;k<resultLayout.getChildCount();k++) {

                    LinearLayout resultLayoutChild = (LinearLayout) resultLayout.getChildAt(k);

                    for (int i=0;i<resultLayoutChild.getChildCount();i++) {

                        historyItemViewChild = resultLayoutChild.getChildAt(i);
                        // Every child must carry a tag. A null tag throws here, the outer catch
                        // shows it as a toast, and the remaining items are not retinted.
                        String tagOfChild = historyItemViewChild.getTag().toString();
                        // Children tagged "used" keep their current tint. Only "lot" and "BINGO"
                        // children are treated as TextViews and get a new text color.
                        if(!tagOfChild.equals("used")) {
                            historyItemViewChild.setBackgroundTintList(appAccentTint);
                            if(tagOfChild.equals("lot")||tagOfChild.equals("BINGO")) {
                                ((TextView)historyItemViewChild).setTextColor(appAccentColor);
                            }
                        }
                    }
                }
            }
        }  else if (mode.equals("coin")) {

            diceImage.setImageTintList(appAccentTint);

            if (resultContainer.getChildCount()>10) {
                LinearLayout resultLayout = resultContainer.findViewWithTag("container");

                for (int j=0;j<resultLayout.getChildCount();j++) {
                    LinearLayout resultLayoutChild = (LinearLayout) resultLayout.getChildAt(j);
                    for (int i=0;i<resultLayoutChild.getChildCount();i++) {
                        // Each row child is assumed to be a FrameLayout with an ImageView as its
                        // first child, as the coin items built in showCoinResult are.
                        FrameLayout frameLayoutChild = (FrameLayout) resultLayoutChild.getChildAt(i);
                        ImageView coinImage =  (ImageView)frameLayoutChild.getChildAt(0);
                        coinImage.setImageTintList(appAccentTint);
                    }
                }
            }
        }




        } catch (Exception e) {
            Toast.makeText(getApplicationContext(), e.toString(), Toast.LENGTH_SHORT).show();
        }



    }



    public void showCoinResult() {

        playSound("sound", resultSoundId);
        stopSound();
        resetProgress();

        // An empty input falls back to the hint text for the title.
        if(inputEditText.getText().toString().isEmpty()){fullText=inputEditText.getHint().toString();} else {fullText=inputEditText.getText().toString();}
        titleTextView.setText(fullText);

        // Results are laid out in a roughly square grid
        int availableScreenWidth = frameSize - (frameSize/10);
        // Worked example with a 972 frame and 5 coins: available 875, blockSize 125/5 = 25,
        // gap 87/2 = 43, squareSize 3 because 5 is not a perfect square, and elem 291 - 50 = 241
        // px. A currentCount of 0 divides by zero.
        int blockSize = (availableScreenWidth /7)/ currentCount;
        int gap = (availableScreenWidth /10)/2;
        int squareSize = (int) Math.floor(Math.sqrt(currentCount));
        if (currentCount -(squareSize*squareSize)!=0){squareSize++;}
        int elem =(availableScreenWidth/squareSize)-(blockSize*2);
        int itemsPerRow;
        if (currentCount ==2){itemsPerRow=2;}else{itemsPerRow = squareSize;}

        LinearLayout.LayoutParams paramsRowLayout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        paramsRowLayout.gravity= Gravity.CENTER;

        LinearLayout.LayoutParams paramsForElem = new LinearLayout.LayoutParams(elem,elem);
        paramsForElem.setMargins(blockSize,blockSize,blockSize,blockSize);

        LinearLayout.LayoutParams paramsLinearLayout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        LinearLayout superLayout = new LinearLayout(this);
        FrameLayout.LayoutParams paramsLinearLayoutFrame = new FrameLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT,Gravity.CENTER);
        superLayout.setLayoutParams(paramsLinearLayoutFrame);

        superLayout.setOrientation(LinearLayout.VERTICAL);
        // applyModeTint finds this grid through the "container" tag and walks its rows.
        superLayout.setTag("container");
        superLayout.setPadding(gap,gap,gap,gap);
        resultContainer.addView(superLayout);

        int counter=0;
        while (counter < currentCount) {
            LinearLayout rowLayout = new LinearLayout(this);
            rowLayout.setLayoutParams(paramsRowLayout);
            superLayout.addView(rowLayout);

            // itemsPerRow is the number of items per row. The break stops at currentCount, so the last
            // row can be shorter. For 5 items the rows hold 3 and 2.
            for (int j=0;j<itemsPerRow;j++) {
                counter++;
                FrameLayout coinView = (FrameLayout) inflater.inflate(R.layout.result_multi_coin_item,rowLayout,false);
                rowLayout.addView(coinView);
                coinView.setLayoutParams(paramsForElem);
                coinView.setTag("coin"+Integer.toString(counter-1));

                ImageView imageView = coinView.findViewById(R.id.itemIV);

                // The drawable is looked up by name, "coin" plus the item value. itemList must
                // hold at least currentCount entries, or get() throws.
                imageView.setImageResource(getResources().getIdentifier("coin" + itemList.get(counter-1).toString(), "drawable", getPackageName()));
                ImageViewCompat.setImageTintList(imageView, ColorStateList.valueOf(appAccentColor));

                if (counter ==currentCount) {break;}
            }
        }

        // Shows drawnCount before it is reset to 0 below.
        counterText.setText(drawnCount + " / " + currentCount);

        diceImage.setVisibility(View.GONE);

        animationLayer.setBackground(null);
        counterView = null;
        drawnCount =0;

        clearButton.setVisibility(View.GONE);
        multiResultFrame.setVisibility(View.GONE);

        // The history is saved before the result views are revealed.
        saveHistory();
        revealViews();

    }

    public void showDiceResult() {



        playSound("sound", resultSoundId);
        stopSound();


        if(inputEditText.getText().toString().isEmpty()){fullText=inputEditText.getHint().toString();} else {fullText=inputEditText.getText().toString();}
        titleTextView.setText(fullText+" - "+counterView.getText().toString());


        // Results are laid out in a roughly square grid
        int availableScreenWidth = frameSize - (frameSize/5);
        // Worked example with a 972 frame and 5 dice: available 778, blockSize 111/5 = 22,
        // gap 77, squareSize 3, elem 259 - 44 = 215 px. A currentCount of 0 throws
        // ArithmeticException here, and nothing in this method catches it.
        int blockSize = (availableScreenWidth /7)/ currentCount;
        int gap = (availableScreenWidth /5)/2;
        int squareSize = (int) Math.floor(Math.sqrt(currentCount));
        if (currentCount -(squareSize*squareSize)!=0){squareSize++;}
        int elem =(availableScreenWidth/squareSize)-(blockSize*2);
        int itemsPerRow;
        if (currentCount ==2){itemsPerRow=2;}else{itemsPerRow = squareSize;}

        LinearLayout.LayoutParams paramsRowLayout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        paramsRowLayout.gravity= Gravity.CENTER;

        LinearLayout.LayoutParams paramsForElem = new LinearLayout.LayoutParams(elem,elem);
        paramsForElem.setMargins(blockSize,blockSize,blockSize,blockSize);

        LinearLayout superLayout = new LinearLayout(this);
        FrameLayout.LayoutParams paramsLinearLayoutFrame = new FrameLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT,Gravity.CENTER);
        superLayout.setLayoutParams(paramsLinearLayoutFrame);

        superLayout.setOrientation(LinearLayout.VERTICAL);
        superLayout.setTag("container");
        superLayout.setPadding(gap,gap,gap,gap);
        resultContainer.addView(superLayout);

        int counter=0;
        while (counter < currentCount) {
            LinearLayout rowLayout = new LinearLayout(this);
            rowLayout.setLayoutParams(paramsRowLayout);
            superLayout.addView(rowLayout);

            for (int j=0;j<itemsPerRow;j++) {
                counter++;
                ImageButton diceButton = (ImageButton) inflater.inflate(R.layout.result_multi_item,rowLayout,false);
                rowLayout.addView(diceButton);
                diceButton.setLayoutParams(paramsForElem);
                // The "dice"+index tags are what applyModeTint looks up when it retints dice, so
                // both sides must keep the same scheme.
                diceButton.setTag("dice"+Integer.toString(counter-1));

                ImageViewCompat.setImageTintList(diceButton, ColorStateList.valueOf(appAccentColor));
                diceButton.setImageResource(getResources().getIdentifier("dice" + itemList.get(counter-1).toString(), "drawable", getPackageName()));

                if (counter ==currentCount) {break;}
            }
        }
        // Must run before counterView is set to null further down.
        diceResultText.setText(counterView.getText().toString());
        counterView.getText().toString();

        counterText.setText(drawnCount + " / " + currentCount);

        diceImage.setVisibility(View.GONE);

        animationLayer.clearAnimation();
        diceSum =0;
        counterView = null;
        drawnCount =0;

        clearButton.setVisibility(View.GONE);
        multiResultFrame.setVisibility(View.GONE);

        saveHistory();
        revealViews();


    }


    /**
     * The border background is set on the UI thread before shareScreen runs in the background and
     * is removed afterwards. Failures in shareScreen are only printed.
     */
    public class BackgroundLoadTask extends AsyncTask<Void, Void, Void> {
        @Override
        public void onPreExecute() {
            super.onPreExecute();


            // Unlike the result methods, this takes the raw input with no fallback to the hint.
            fullText=inputEditText.getText().toString();


            ViewCompat.setBackground(bgLinearLayout, getResources().getDrawable(R.drawable.border_cube));
            ViewCompat.setBackgroundTintMode(bgLinearLayout, PorterDuff.Mode.MULTIPLY);
            ViewCompat.setBackgroundTintList(bgLinearLayout, ColorStateList.valueOf(appAccentColor));


        }
        @Override
        public Void doInBackground(Void... params) {

            try {
                shareScreen();
            } catch(final Exception e) {
                e.printStackTrace();
            }

            return null;
        }
        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);
            ViewCompat.setBackground(bgLinearLayout, null);

        }


    }



    public class RouletteSnapshotTask extends AsyncTask<Void, Void, Void> {

        @Override
        public void onPreExecute() {
            super.onPreExecute();

            // Snapshot of the result area
            int width = resultContainer.getWidth();
            int height = resultContainer.getHeight();
            // Runs in onPreExecute so the view is drawn on the UI thread. A container with zero
            // width or height makes createBitmap throw.
            shareBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas c = new Canvas(shareBitmap);
            resultContainer.setDrawingCacheEnabled(true);
            resultContainer.draw(c);
            resultContainer.setDrawingCacheEnabled(false);

        }

        @Override
        public Void doInBackground(Void... voids) {

            // shareImage runs off the UI thread and depends on shareBitmap, which onPreExecute has
            // already filled.
            shareImage(MainTsActivity.this);

            return null;


        }

        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);
            playSound("sound", screenshotSoundId);
            // Drops the bitmap reference once sharing has finished.
            shareBitmap = null;

            if(mode.equals("roulette")) {

                finishFrameTopImage.setVisibility(View.INVISIBLE);
                finishFrameBottomImage.setVisibility(View.INVISIBLE);
                finishFrameLeftImage.setVisibility(View.INVISIBLE);
                finishFrameRightImage.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Switches to the neighbouring mode after a horizontal swipe longer than a third of the screen
     * width.
     */
    public class ModeSwipeListener implements View.OnTouchListener {
        public float downX;
        public float downY;
        public int modeIndex;
        public Activity context;
        public int SWIPE_THRESHOLD;
        public ModeSwipeListener(Activity context) {
            this.context = context;

             // For example, a screen 1080 px wide gives a threshold of 360 px.
             SWIPE_THRESHOLD=this.context.getResources().getDisplayMetrics().widthPixels/3;
        }

        /**
         * This order decides which mode a swipe opens. Each entry must match the tag that
         * Menu_Fragment receives.
         */
        public String[] modes= {"number","dice","lot","coin","roulette","other","developer"};

        @Override
        public boolean onTouch(View v, MotionEvent event) {


            // Swipes are ignored while a spin is running or while itemList holds results.
            if(spinState.equals("start")||itemList!=null ){
                return false;
            }


            // A mode not in the list leaves modeIndex at its previous value.
            if(mode.equals(modes[0])){
                modeIndex=0;
            }else if(mode.equals(modes[1])){
                modeIndex=1;
            }else if(mode.equals(modes[2])){
                modeIndex=2;
            }else if(mode.equals(modes[3])){
                modeIndex=3;
            }else if(mode.equals(modes[4])){
                modeIndex=4;
            }else if(mode.equals(modes[5])){
                modeIndex=5;
            }else if(mode.equals(modes[6])){
                modeIndex=6;
            }



            switch(event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    downX = event.getX();
                    downY = event.getY();

                    // Returning true on ACTION_DOWN is what lets this listener receive the
                    // matching ACTION_UP.
                    return true;
                case MotionEvent.ACTION_MOVE:
                    // Nothing to do on ACTION_MOVE event
                    return false;
                case MotionEvent.ACTION_UP:

                    float upX = event.getX();
                    float upY = event.getY();
                    float deltaX = downX - upX;
                    // Only horizontal travel counts. deltaX is down minus up, so a negative value
                    // means the finger moved right.
                    if(deltaX != 0 && (Math.abs(deltaX) > SWIPE_THRESHOLD)){
                        // Swiping right opens the previous mode
                        if (deltaX < 0) {
                            if(!progressLocked){

                                // There is no wrap-around. The first mode has no previous one.
                                if(modeIndex>0){
                                    // This throwaway view exists only to carry the target mode as
                                    // its tag.
                                    View modeView = new View(context);
                                    modeView.setTag(modes[modeIndex-1]);
                                    Menu_Fragment(modeView);
                                }
                            }
                            return true;
                        }
                        // Swiping left opens the next mode
                        if (deltaX > 0) {

                            if(!progressLocked){
                            // The last mode has no next one.
                            if(modeIndex<modes.length-1){
                                View modeView = new View(context);
                                modeView.setTag(modes[(modeIndex+1)]);
                                Menu_Fragment(modeView);
                            }}
                            return true;
                        }
                    }
                    // Do not consume the event
                    return false;
            }
            return false;
        }
    }

    public FrameLayout mainItemsContainer;
    public FrameLayout decorContainer;
    public FrameLayout winContainer;
    public FrameLayout repeatContainer;
    public ImageView winItemImage;
    public String rouletteItemsText;
    public ImageView bgImageView;
    public FrameLayout overlayContainer;
    public Animation zoomInOutAnimation;
    public Animation explosionAnim;
    public Animation rouletteRotationSpeedAnimation;
    public Animation bgImageAnimation;
    public Animation idleAnimation;
    public int tertiaryColor;
    public int lastIndex;
    public int pageIndex;

    /**
     * Turns a long swipe into a spin. Which way the wheel turns depends on the swipe axis, its
     * sign and which half of the screen the finger went down in, so dragging along either side of
     * the wheel turns it the way the finger moves around it.
     */
    public class SwipeTouchListener implements View.OnTouchListener {

        public float currentX;
        public float currentY;
        public float downX;
        public float downY;
        public Activity activity;
        /**
         * Half the screen width. Both the horizontal and the vertical swipe checks compare against
         * it, the horizontal one using downY.
         */
        public float centerX = screenSize.x / 2;
        public String direction = "";

        public int swipeThreshold;

        public SwipeTouchListener(Activity activity) {
            this.activity = activity;
            // A swipe has to travel more than a quarter of the screen width to count. On a 1080 px
            // wide screen that is 270 px.
            swipeThreshold = screenSize.x / 4;
        }

        @Override
        public boolean onTouch(View view, MotionEvent event) {
            // Touches are ignored while a spin is running (the centre button is off exactly then),
            // so a swipe cannot start a second spin on top of it.
            if (!rouletteFrame.findViewById(R.id.rouletteCenterSpinIV).isEnabled()) {
                return false;
            } else {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN: {
                        downX = event.getX();
                        downY = event.getY();
                        // Returning true here is what makes ACTION_UP reach this listener.
                        return true;
                    }
                    case MotionEvent.ACTION_UP: {
                        currentX = event.getX();
                        currentY = event.getY();
                        float diffX = downX - currentX;
                        float diffY = downY - currentY;

                        // The horizontal check runs first. When a swipe passes the threshold on
                        // both axes, it is treated as horizontal.
                        if (Math.abs(diffX) > swipeThreshold) {
                            if (diffX < 0) { // swipe right
                                // A rightward swipe starting in the upper part counts as "right",
                                // and one starting in the lower part counts as "left".
                                if (downY < centerX) {
                                    direction = "right";
                                } else {
                                    direction = "left";
                                }
                                spinOnSwipe();
                                return true;
                            } else if (diffX > 0) { // swipe left
                                if (downY < centerX) {
                                    direction = "left";
                                } else {
                                    direction = "right";
                                }
                                spinOnSwipe();
                                return true;
                            }
                        } else if (Math.abs(diffY) > swipeThreshold) {
                            // diffY is negative when the finger moved down.
                            if (diffY < 0) { // swipe down
                                if (downX < centerX) {
                                    direction = "left";
                                } else {
                                    direction = "right";
                                }
                                spinOnSwipe();
                                return true;
                            } else if (diffY > 0) { // swipe up
                                if (downX < centerX) {
                                    direction = "right";
                                } else {
                                    direction = "left";
                                }
                                spinOnSwipe();
                                return true;
                            }
                        }
                    }
                }
                // Short moves, and any other action, reach this point and are not consumed.
                return false;
            }
        }

        /**
         * Swipes act only when settingValues[5] is "swipe" or "hybrid". Every other mode ignores
         * them.
         */
        public final void spinOnSwipe() {
            switch (settingValues[5]) {
                case "swipe":
                case "hybrid": {
                    // With fewer than two segments there is nothing to pick. Instead the wheel
                    // does a half-second dummy turn and then shows a message.
                    if (segmentCount < 2) {
                        playLoopingSound(progressSoundId);
                        float rotationAngle = direction.equals("left") ? -360f : 360f;
                        RotateAnimation rotateAnimation = new RotateAnimation(0, rotationAngle, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                        rotateAnimation.setDuration(500);
                        rotateAnimation.setInterpolator(new DecelerateInterpolator());
                        rotateAnimation.setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {
                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                // Resets the dummy wheel's rotation so the next dummy turn starts
                                // from 0.
                                rouletteFrame.findViewById(R.id.rouletteBgFeikIV).setRotation(0);
                                stopSound();
                                playSound("soundKey", clearSoundId);

                                String message = getResources().getString(R.string.minimum_2_slots_required);
                                // No snackbar is shown once the activity has reached onStop.
                                if (!lifeCycleValue.equals("onStop")) {
                                    try {
                                        // The snackbar is created with empty text. The custom
                                        // layout carries the message and the tint, and the
                                        // snackbar's own view is made transparent so only that
                                        // layout shows.
                                        final Snackbar snackbar = Snackbar.make(coordinatorLayout, "", Snackbar.LENGTH_SHORT);
                                        FrameLayout snackbarLayout = (FrameLayout) inflater.inflate(R.layout.ts_snackbar_custom, null);
                                        snackbarLayout.setBackgroundColor(mainColor);
                                        TextView snackText = snackbarLayout.findViewById(R.id.messageTV);
                                        snackText.setText(message);
                                        Snackbar.SnackbarLayout layout = (Snackbar.SnackbarLayout) snackbar.getView();
                                        layout.setBackgroundColor(Color.TRANSPARENT);
                                        layout.addView(snackbarLayout);
                                        snackbar.show();
                                    } catch (Exception e) {
                                    }
                                }
                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {
                            }
                        });
                        rouletteFrame.findViewById(R.id.rouletteBgFeikIV).startAnimation(rotateAnimation);
                        ScaleAnimation scaleAnim = new ScaleAnimation(1f, 2f, 1f, 2f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                        scaleAnim.setDuration(250);
                        // One reverse repeat makes the center grow to 2x and shrink back. That is
                        // 2 × 250 ms, the same length as the 500 ms dummy turn.
                        scaleAnim.setRepeatCount(1);
                        scaleAnim.setRepeatMode(Animation.REVERSE);
                        scaleAnim.setInterpolator(new DecelerateInterpolator());
                        centerImage.startAnimation(scaleAnim);
                    } else {
                        // The throwaway view exists only to carry the "spinSwipe" tag into
                        // Roulette_Spin_Start. slideDirection must be set before the call.
                        View tempView = new View(getApplicationContext());
                        tempView.setTag("spinSwipe");
                        slideDirection = direction;
                        Roulette_Spin_Start(tempView);
                    }
                    break;
                }
            }
        }

    }

    /**
     * Draws one cursor per entry in usedSegments, on the UI thread in onPreExecute. After that it
     * posts 1003.
     */
    public class BuildRepeatCursorsTask extends AsyncTask<Void, Integer, Void> {

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            int screenWidth = screenSize.x;
            // A segment strip is as tall as tan(3.14 / segmentCount) times the screen width. With
            // 6 segments on a 1080 px screen, tan(0.5233) is about 0.577, which gives roughly 623
            // px.
            double angle = 3.14 / segmentCount;
            int calculatedHeight = (int) (Math.tan(angle) * screenWidth);

            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(screenWidth, calculatedHeight, Gravity.CENTER);
            // Clears old cursors so a rebuild does not stack new ones on top of them.
            if (repeatContainer.getChildCount() > 0) {
                repeatContainer.removeAllViews();
            }
            inflater.inflate(R.layout.ts_roulette_inflate_repeat_no, repeatContainer, true);
            FrameLayout frameRepeat = (FrameLayout) repeatContainer.findViewById(R.id.roulContainerRepeat2FL);
            for (int k = 0; k < usedSegments.size(); k++) {
                // Entries must be Integer segment indexes, or this cast throws.
                int itemIndex = (Integer) usedSegments.get(k);
                ImageView cursorView = (ImageView) inflater.inflate(R.layout.ts_roulette_repeat_no_cursor, null);
                cursorView.setLayoutParams(layoutParams);
                frameRepeat.addView(cursorView);
                // This uses the same angle as segment itemIndex in BuildRouletteViewsTask, which
                // is 360 / n × index − 90. With 6 segments, index 2 lands at 30°.
                float cursorAngle = (360f / segmentCount * itemIndex) - 90;
                RotateAnimation rotateAnim = new RotateAnimation(0, cursorAngle, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                // A zero-length animation with fillAfter holds the cursor at its angle. It does
                // not move it there visibly.
                rotateAnim.setDuration(0);
                rotateAnim.setFillAfter(true);
                cursorView.startAnimation(rotateAnim);
            }
        }

        @Override
        public Void doInBackground(Void... params) {
            // Do nothing
            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);
            handler.sendEmptyMessage(1003);
        }

        @Override
        public void onProgressUpdate(Integer... values) {
        }
    }

    /**
     * The background step is empty. The task only delays posting 1002 to the handler.
     */
    public class Message1002Task extends AsyncTask<Void, Integer, Void> {

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public Void doInBackground(Void... params) {
            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);
            handler.sendEmptyMessage(1002);
        }

        @Override
        public void onProgressUpdate(Integer... values) {
        }

    }

    /**
     * Rebuilds the whole wheel on the UI thread from the stored items. When it finishes it posts
     * 1001.
     */
    public class BuildRouletteViewsTask extends AsyncTask<Void, Integer, Void> {

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // The containers are cleared and inflated again, and the fields are looked up again.
            // Fields from an earlier build would otherwise point at views that were removed.
            containerLayout.removeAllViews();
            inflater.inflate(R.layout.ts_roulette_inflate_container, containerLayout, true);
            mainItemsContainer = (FrameLayout) containerLayout.findViewById(R.id.roulContainerMainFL);
            decorContainer = (FrameLayout) containerLayout.findViewById(R.id.roulContainerDecorFL);
            winContainer = (FrameLayout) containerLayout.findViewById(R.id.roulContainerWinFL);
            repeatContainer = (FrameLayout) containerLayout.findViewById(R.id.roulContainerRepeatFL);
            bodyContainer.removeAllViews();
            inflater.inflate(R.layout.ts_roulette_inflate_body, bodyContainer, true);
            rouletteImage = (ImageView) bodyContainer.findViewById(R.id.roulIV);
            decorImage = (ImageView) bodyContainer.findViewById(R.id.roulDecorIV);
            overlayFrame = (FrameLayout) bodyContainer.findViewById(R.id.roulItemWinFL);
            winItemImage = (ImageView) bodyContainer.findViewById(R.id.roulItemWinIV);
            centerImage = (ImageView) bodyContainer.findViewById(R.id.roulCenterIV);
            centerImage.setLayoutParams(new FrameLayout.LayoutParams(frameSize / 4, frameSize / 4, Gravity.CENTER));
            ColorStateList fillColor = ColorStateList.valueOf(accentColor);
            bodyContainer.findViewById(R.id.roulBg).setBackgroundTintList(fillColor);
            decorImage.setImageTintList(fillColor);
            ((ImageView) bodyContainer.findViewById(R.id.roulWheelIV)).setImageTintList(fillColor);
            ImageView centerImg = (ImageView) bodyContainer.findViewById(R.id.roulCenterIV);
            String imgName = "roulette_center_" + themeName;
            int centerRes = getResources().getIdentifier(imgName, "drawable", getPackageName());
            centerImg.setImageResource(centerRes);
            centerImg.setImageTintList(fillColor);
            ImageViewCompat.setImageTintList((ImageView) bodyContainer.findViewById(R.id.roulItemWinIV), ColorStateList.valueOf(accentColor));
            ImageViewCompat.setImageTintList((ImageView) bodyContainer.findViewById(R.id.roulItemWin1IV), ColorStateList.valueOf(getResources().getColor(R.color.colorThemeText)));
            ImageViewCompat.setImageTintList((ImageView) bodyContainer.findViewById(R.id.roulItemWin2IV), ColorStateList.valueOf(getResources().getColor(R.color.colorThemeText)));
            choiceList = new ArrayList();
            // Items are stored as one string joined by "%@". When nothing is stored, the default
            // is the two items yes and no.
            rouletteItemsText = prefs.getString("ROULETTE ITEMS", getResources().getString(R.string.yes) + "%@" + getResources().getString(R.string.no));
            String[] entries = rouletteItemsText.split("%@");
            for (int i = 0; i < entries.length; i++) {
                choiceList.add(entries[i]);
            }
            // Splitting an empty string gives one empty entry. Dropping it makes segmentCount 0,
            // not 1.
            if (choiceList.size() == 1 && choiceList.get(0).toString().equals("")) {
                choiceList.remove(0);
            }
            segmentCount = choiceList.size();
            // With fewer than two items no segments are built. spinOnSwipe handles that case with
            // the dummy turn.
            if (segmentCount >= 2) {
                int screenWidth = screenSize.x;
                int quarterWidth = screenWidth / 4;
                double angle = 3.14 / segmentCount;

                int calculatedHeight = (int) (Math.tan(angle) * screenWidth);
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(screenWidth, calculatedHeight, Gravity.CENTER);
                int halfWidth = screenWidth / 2;
                // The decor icon is one seventh of the smaller of half the width and the strip
                // height. For 1080 px and 6 segments, min(540, 623) / 7 = 77 px.
                int itemSize = halfWidth > calculatedHeight ? calculatedHeight / 7 : halfWidth / 7;
                FrameLayout.LayoutParams decorParams = new FrameLayout.LayoutParams(itemSize, itemSize, Gravity.CENTER);
                int horizontalMargin = quarterWidth / 2;
                decorParams.setMargins(horizontalMargin, 0, 0, 0);

                FrameLayout.LayoutParams textLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
                // These margins come from a quarter of the width, 270 px for 1080. Left is 13,
                // right is 27, and top and bottom are each a third of the strip height, 207 for a
                // 623 px strip.
                int textMarginLeft = quarterWidth / 20;
                int textMarginTopBottom = calculatedHeight / 3;
                int textMarginRight = quarterWidth / 10;
                textLayoutParams.setMargins(textMarginLeft, textMarginTopBottom, textMarginRight, textMarginTopBottom);
                // Decor sits half a segment past each text strip. With 6 segments, text starts at
                // −90° and decor at −60°, and both step by 60°.
                float rotationAngle = (360f / segmentCount) / 2 - 90;
                ImageView imageView = (ImageView) containerLayout.findViewById(R.id.roulContainerWinIV);
                imageView.setLayoutParams(layoutParams);
                float initialRotation = -90;
                for (int p = 0; p < segmentCount; p++) {
                    currentItemIndex = p;
                    View itemView = inflater.inflate(R.layout.roulette_item, mainItemsContainer, false);
                    itemView.setLayoutParams(layoutParams);
                    View itemLayout = itemView.findViewById(R.id.itemLL);
                    itemLayout.setPadding(horizontalMargin + textMarginRight, 0, textMarginRight, 0);
                    TextView itemTextView = (TextView) itemLayout.findViewById(R.id.itemText);
                    itemTextView.setLayoutParams(textLayoutParams);
                    itemTextView.setPadding(textMarginLeft, 0, textMarginLeft, 0);
                    itemTextView.setText(choiceList.get(currentItemIndex).toString());
                    // An empty item keeps its slot but loses its background.
                    if (itemTextView.getText().equals("")) {
                        itemTextView.setBackground(null);
                    }
                    mainItemsContainer.addView(itemView);
                    View decorView = inflater.inflate(R.layout.roulette_item_decor, decorContainer, false);
                    decorView.setLayoutParams(layoutParams);
                    View decorFrameLayout = decorView.findViewById(R.id.decorFL);
                    ImageView decorImageView = (ImageView) decorFrameLayout.findViewById(R.id.itemDecorIMG);
                    decorImageView.setLayoutParams(decorParams);
                    ViewGroup.LayoutParams imgParams = decorImageView.getLayoutParams();
                    imgParams.width = itemSize;
                    imgParams.height = itemSize;
                    decorImageView.setLayoutParams(imgParams);
                    decorContainer.addView(decorView);
                    // Start and end angles are equal and the duration is 0. Together with
                    // fillAfter this places the strip at its angle with no visible motion.
                    RotateAnimation itemRotateAnim = new RotateAnimation(initialRotation, initialRotation, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                    itemRotateAnim.setDuration(0);
                    itemRotateAnim.setFillAfter(true);
                    itemRotateAnim.setAnimationListener(new RouletteAnimListener(MainTsActivity.this));
                    itemView.startAnimation(itemRotateAnim);
                    RotateAnimation decorRotateAnim = new RotateAnimation(rotationAngle, rotationAngle, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                    decorRotateAnim.setDuration(0);
                    decorRotateAnim.setFillAfter(true);
                    decorView.startAnimation(decorRotateAnim);
                    float segmentAngle = 360f / segmentCount;
                    initialRotation += segmentAngle;
                    rotationAngle += segmentAngle;
                }
            }

        }

        @Override
        public Void doInBackground(Void... params) {
            // Do nothing
            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);
            handler.sendEmptyMessage(1001);
        }

        @Override
        public void onProgressUpdate(Integer... values) {
        }
    }

    public class LoadWheelImageTask extends AsyncTask<Void, Void, Void> {

        /**
         * The tinted border is present only while saveScreenshot runs in the background.
         * onPostExecute removes it again.
         */
        @Override
        public void onPreExecute() {
            super.onPreExecute();
            fullText = inputEditText.getText().toString();
            ViewCompat.setBackground(bgLinearLayout, getResources().getDrawable(R.drawable.border_cube));
            ViewCompat.setBackgroundTintMode(bgLinearLayout, PorterDuff.Mode.MULTIPLY);
            ViewCompat.setBackgroundTintList(bgLinearLayout, ColorStateList.valueOf(accentColor));
        }

        @Override
        public Void doInBackground(Void... voids) {
            // A failed save is only logged. onPostExecute still loads whatever is at cacheFile.
            try {
                saveScreenshot();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);
            screenshotImage.setLayoutParams(new CoordinatorLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            screenshotImage.setImageURI(Uri.parse(cacheFile.getAbsolutePath()));
            screenshotImage.startAnimation(screenshotAnimation);
            ViewCompat.setBackground(bgLinearLayout, null);
            playSound("sound", screenshotSoundId);
        }
    }

    public int colorE1;

    /**
     * Fetches the newest listed version off the UI thread, then flags an update through a dialog,
     * an icon and a menu entry.
     */
    public class VersionCheckTask extends AsyncTask<Void, Void, String> {
        public final MainTsActivity activity = MainTsActivity.this;

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            FrameLayout frameDice = diceFrame;
            String resultString = getResources().getString(R.string.result_z);
            canStart = true;
            // findViewWithTag returns null when no child has the tag, so the resulting
            // NullPointerException sends the first run into the catch block. Later runs leave the
            // existing view untouched.
            try{
                frameDice.findViewWithTag(resultString).setTag(resultString);
            }catch(Exception e){
                View progressBarV = inflater.inflate(R.layout.progress_main_z, frameDice, false);
                // Index 0 places the new view first, so getChildAt(0) in the branch below reads
                // the child that was first before this insert.
                frameDice.addView(progressBarV, 0);
                ((TextView) progressBarV).setText(resultString);
                ((TextView) progressBarV).setTag(resultString);
                // The result tag must match the expected signature, otherwise starting is disabled
                if (!resultString.equals(Integer.toString(adShownCount) + "-"
                        + "ca-app-pub-0000000000000000/0000000001".substring(35) + "-"
                        + "ca-app-pub-0000000000000000/0000000002".substring(35) + "-"
                        + "ca-app-pub-0000000000000000/0000000003".substring(35) + "-"
                        + "ca-app-pub-0000000000000000/0000000002".substring(35))){
                    frameDice.removeView(progressBarV);
                    canStart = false;
                    ((TextView) diceFrame.getChildAt(0)).setText("false");
                }

            }
        }

        @Override
        public String doInBackground(Void... v) {

            try {
                // Read the latest version listed on the store page
                Connection conn = Jsoup.connect("https://play.google.com/store/apps/details?id="
                                + getPackageName() + "&hl=en");
                // The timeout is in milliseconds: 30 seconds.
                conn.timeout(30000);
                conn.userAgent(
                        "Mozilla/5.0 (Windows; U; WindowsNT 5.1; en-US; rv1.8.1.6) Gecko/20070725 Firefox/2.0.0.6");
                conn.referrer("http://www.google.com");
                Document doc = conn.get();
                String versionStr = null;
                if (doc != null) {
                    // When several nodes match, the text of the last child of the last node wins.
                    for (Element node : doc.getElementsContainingOwnText("Current Version")) {
                        node.siblingElements();
                        Iterator<Element> childNodes = node.siblingElements().iterator();
                        while (childNodes.hasNext()) {
                            versionStr = childNodes.next().text();
                        }
                    }
                    // Only a non-empty value is cached, so a page with no match keeps the earlier
                    // cached entry.
                    if (versionStr != null && !versionStr.equals("")) {

                        prefsEditor = prefs.edit();
                        prefsEditor.putString("NEW VERSION", versionStr);
                        prefsEditor.apply();

                        return versionStr;
                    }
                }
                return versionStr;
            } catch (IOException e) {
                // On a network failure the cached value is used, falling back to the installed
                // version, which the comparison then treats as no update.
                String savedVersion = prefs.getString("NEW VERSION", currentVersion);
                e.printStackTrace();
                return savedVersion;
            }

        }

        @Override
        public void onPostExecute(String result) {
            super.onPostExecute(result);
            if (result != null && !result.isEmpty()) {
                latestVersion = result;
                try {
                    // Casting to int drops the fraction, so the blocking dialog appears only on a
                    // whole-number jump. For example, "1.9" to "2.0" compares 1 < 2, while "1.2"
                    // to "1.5" compares 1 with 1 and only the icon below changes.
                    int newCurrent = (int) Float.valueOf(currentVersion).floatValue();
                    int latest = (int) Float.valueOf(result).floatValue();
                    if (latest > newCurrent) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(MainTsActivity.this);
                        builder.setTitle(getResources().getString(R.string.new_version) + ": " + latestVersion);
                        builder.setMessage(getResources().getString(R.string.new_global_version_message));
                        // Back and outside touches do not dismiss the dialog; only the update
                        // button closes it.
                        builder.setCancelable(false);
                        builder.setPositiveButton(R.string.update, new StoreRedirectListener(this));

                        builder.create().show();
                    }
                    // This comparison uses the full float values, so minor bumps still show the
                    // icon and the red menu entry.
                    if (Float.valueOf(currentVersion) < Float.valueOf(result)) {
                        findViewById(R.id.versionNewIV).setVisibility(View.VISIBLE);
                        // The menu may not exist yet when the task finishes; in that case only the
                        // icon updates.
                        if (optionsMenu != null){
                            MenuItem item = optionsMenu.findItem(R.id.action_new_version);
                            item.setVisible(true);
                            SpannableString s = new SpannableString(getResources().getString(R.string.new_version) + " " + latestVersion);
                            s.setSpan(new ForegroundColorSpan(Color.RED), 0, s.length(), 0);
                            item.setTitle(s);
                        }
                    } else {
                        findViewById(R.id.versionNewIV).setVisibility(View.GONE);
                        if (optionsMenu != null)
                        optionsMenu.findItem(R.id.action_new_version).setVisible(false);
                    }
                } catch (NumberFormatException e) {
                    // Also reached while currentVersion is still its initial empty string, leaving
                    // the icon and the menu unchanged.
                    e.printStackTrace();
                }
            }

        }

    }
}
