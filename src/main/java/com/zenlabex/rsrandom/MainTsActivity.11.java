package com.zenlabex.rsrandom;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.StrictMode;
import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;

import com.google.android.material.snackbar.Snackbar;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Random;

// This file holds one excerpt of the MainTsActivity class, the part covering
// the settings and category screens, theme handling, dialog helpers,
// and saving or sharing a screenshot. Members declared in other parts of the
// class and used below:
//   public final void saveHistory()
//   public final void endBillingConnection()
//   public final void queryProductDetails()
//   public void resetGame()
//   public final void startBillingSetup(String text)
//   public void openRouletteEditor()
//   public final void stopSound()
//   public void Menu_Fragment(View view)
//   public final void refreshCounter()
//   public final void showLoadingDialog()
//   public final void hideLoadingDialog()
//   public final void playViewAnimation(View view)
//   public final void applyTintByType(View view, String tag)
//   public final void handleKeyInput(String text)
//   public final void showToast(String text)
//   public final void showAdDialog()
//   public void revealViews()
//   public final void resetProgress()
//   playSound(String type, int soundId)
//   applyAppStyle(String target)
public class MainTsActivity extends AppCompatActivity {

    //Settings
    public static Boolean debugFlag = false;
    public static String mode = "number";
    public String actionTag;
    public Boolean canClear;
    public Boolean keyboardDefault;
    public int[] backgroundResIds;
    public String themeName;
    public String appTheme;
    public SharedPreferences prefs;
    public SharedPreferences.Editor prefsEditor;

    //Variables
    public float density;
    public float scaledDensity;
    public Point screenSize;
    public int itemHeight;
    public int sCounter;
    public int drawnCount;
    public int selectedIndex;
    public int actionCount;
    public int segmentCount;
    public boolean isBusy;
    public int gameCount;
    public int historySize;
    public int selectedTab;
    public String textBuffer = "";
    public String lastResult;
    public String fullText;
    public String selectedCategory;
    public String[] categoryTags;
    public ArrayList itemList;
    public ArrayList choiceList;
    public View selectedCategoryView;
    public File cacheFile;
    public Snackbar snackbar;
    public Animation clearAnimation;
    public LinearLayout bgLinearLayout;
    public LinearLayout resultLayout;
    public FrameLayout progressContainer;
    public FrameLayout bottomPanel;
    public ImageButton clearButton;
    public ImageView logoImage;
    public ImageView backgroundImage;
    public CheckBox optionCheckBox;

    //Sounds
    public int soundId2;
    public int soundKeyId;
    public int billingState;
    public int categorySoundId;

    //Objects
    public Random random;

    //Colors
    public int textColor, hintColor, accentColor2, accentColor3, backgroundTintColor;

    //Dialogs
    public Dialog settingsDialog, settingsDialog2, billingDialog;

    //EditTexts
    public EditText inputEditText;

    // TextViews
    public TextView minValueView, maxValueView, appNameTextView, historyText, counterText, counterView, diceResultText, mainResultText, titleTextView, subtitleTextView, dialogInputText;

    /**
     * Its only effect is applyTheme in onPreExecute, which runs on the thread that calls execute()
     * and shows the loading dialog; the background step returns null at once.
     */
    public class PreloadTask extends AsyncTask<Void,Void,Void> {
        @Override protected void onPreExecute() {
            super.onPreExecute();
            applyTheme(MainTsActivity.this);
        }
        @Override protected Void doInBackground(Void... v) { return null; }
        @Override protected void onPostExecute(Void v) { super.onPostExecute(v); }
    }

    /**
     * Same behaviour as PreloadTask: executing it only shows the loading dialog.
     */
    public class RefreshTask extends AsyncTask<Void, Void, Void> {
        @Override protected void onPreExecute() {
            super.onPreExecute();
            applyTheme(MainTsActivity.this);
        }
        @Override protected Void doInBackground(Void... v) { return null; }
        @Override protected void onPostExecute(Void v) { super.onPostExecute(v); }
    }

    /**
     * Static forwarders: each calls the matching instance method on the given activity, with its
     * arguments unchanged.
     */
    public static void closeLoadingDialog(MainTsActivity a) { a.hideLoadingDialog(); } // function
    public static void beginBillingSetup(MainTsActivity a, String text) { a.startBillingSetup(text); } // function
    public static void reloadState(MainTsActivity a) {
        a.endBillingConnection();
    } // function reloadState
    public static void displayToast(MainTsActivity a, String message) { a.showToast(message); } // function
    public static void passKeyInput(MainTsActivity a, String text) { a.handleKeyInput(text); } // function
    public static void loadProductDetails(MainTsActivity a) { a.queryProductDetails(); } // function
    public static void triggerCounterRefresh(MainTsActivity a) { a.refreshCounter(); } // function
    public static void triggerClearButtonUpdate(MainTsActivity a) { a.updateClearButton(); } // function
    /**
     * Despite its name, this only shows the loading dialog.
     */
    public static void applyTheme(MainTsActivity a) {
        a.showLoadingDialog();
    } // function applyTheme

    /**
     * Finishes a round: builds the title, shows the drawn list in the main result view, then
     * clears the per-round state and saves history.
     */
    public void resetResult() {

        // sound
        playSound("sound",soundId2);
        stopSound();

        // stop
        resetProgress();

        // adjust_variables
        fullText = inputEditText.getText().toString().isEmpty() ? inputEditText.getHint().toString() : inputEditText.getText().toString(); // full_text
        fullText += " ( " + minValueView.getText().toString() + " - " + maxValueView.getText().toString() + " ) "; // current_full_text
        titleTextView.setText(fullText);

        // text_update
        String resultList = counterView.getText().toString();
        mainResultText.setMaxLines(sCounter);
        mainResultText.setText(resultList);
        mainResultText.setTextColor(accentColor2);
        // This is written before drawnCount is reset below, so it shows the final count, for
        // example "7 / 10".
        counterText.setText(drawnCount +" / "+ sCounter);

        // adjust_components
        historyText.setText("");
        appNameTextView.setText("");
        counterView = null;
        bottomPanel.setVisibility(View.GONE);
        drawnCount = 0;
        lastResult = "";

        // reset
        clearButton.setVisibility(View.GONE);

        // save
        saveHistory();

        // navigation
        revealViews();

    } // function resetResult

    public void App_Settings_Style_Enter(View view)
    {
        String tag = view.getTag().toString();
        // Tapping the style already in use does nothing: no sound and no restyle.
        if (tag.equals(themeName)) return; // if: back_set

        // sound
        playSound("soundKey", billingState);

        // update
        themeName = tag;

        // app_update
        applyAppStyle("all");

        // ts_update
        if (settingsDialog2 != null && settingsDialog2.isShowing()) {

            // settingsDialog must be non-null here, since only settingsDialog2 is checked above.
            settingsDialog.cancel();

            // dialog_find
            FrameLayout tsParentFL = (FrameLayout) settingsDialog2.findViewById(R.id.containerFL);

            // style_update
            TextView styleTV = (TextView) tsParentFL.findViewWithTag("style");
            String style_text = "";
            // A theme name outside these three leaves the label empty.
            switch (themeName)
            {
                case "classic"  : style_text = getResources().getString(R.string.classic_en ); break; // case: classic
                case "modern": style_text = getResources().getString(R.string.modern_en); break; // case: modern
                case "neon"    : style_text = getResources().getString(R.string.neon_en   ); break; // case: neon
            } // switch: background_style

            styleTV.setText(style_text);

            // dialog_bg
            ImageView bgIV = (ImageView) settingsDialog2.findViewById(R.id.bgIV);
            // tint_update
            bgIV.setImageTintList(ColorStateList.valueOf(accentColor3));
            // background_tint_update
            bgIV.setBackgroundTintList(ColorStateList.valueOf(backgroundTintColor));
            // bg
            bgIV.setBackgroundResource(backgroundResIds[2]);

            // cancel
            ImageButton cancelSelectIB = (ImageButton) settingsDialog2.findViewById(R.id.cancelIB);
            // tint_update
            cancelSelectIB.setImageTintList(ColorStateList.valueOf(accentColor3));

            // switchCompat

            applyTintByType((SwitchCompat) tsParentFL.findViewWithTag("soundKey"),"switchCompat");
            applyTintByType((SwitchCompat) tsParentFL.findViewWithTag("history"),"switchCompat");
            applyTintByType((SwitchCompat) tsParentFL.findViewWithTag("keyboardDefault"),"switchCompat");

            //textView

            applyTintByType((TextView) tsParentFL.findViewWithTag("style"),"textView");
            applyTintByType((TextView) tsParentFL.findViewWithTag("theme"),"textView");

        } // if: settings
    } // function App_Settings_Style_Enter

    public void App_Settings_Theme_Enter(View view)
    {
        String tag = view.getTag().toString();
        String current = appTheme;
        Log.d("log", tag + " " + current);
        View parent = (View) view.getParent();

        // a dimmed item is locked
        if (!tag.equals(current) && parent.getAlpha() == 1.0F) {

            // save
            prefsEditor = prefs.edit();
            // free themes are remembered separately
            if (tag.equals("main") || tag.equals("extra") || tag.equals("system")) prefsEditor.putString("LAST FREE THEME", tag);
            // THEME is always written. LAST FREE THEME is written only for the three free tags.
            prefsEditor.putString("THEME", tag);
            prefsEditor.apply();

            // dialogs_close
            if (settingsDialog != null && settingsDialog.isShowing()) settingsDialog.cancel();
            if (settingsDialog2 != null && settingsDialog2.isShowing()) settingsDialog2.cancel();

            // restart
            showLoadingDialog();
            // Static fields are not reset by recreate(), so the flag is still true when the
            // recreated activity runs.
            debugFlag = true;
            recreate();
            return;
        }

        // A locked entry shows the premium notice, even when it is the current theme.
        if (parent.getAlpha() != 1.0F) {
            showToast(getResources().getString(R.string.only_for) + " " + getResources().getString(R.string.premium_en));
        }
    } // function App_Settings_Theme_Enter

    // the clear icon is shown only while the dialog input holds text
    public final void updateClearButton() {
        // TextView.length() is the character count of the displayed text.
        settingsDialog.findViewById(R.id.clearIV).setVisibility(dialogInputText.length() == 0 ? View.INVISIBLE : View.VISIBLE);
    } // function updateClearButton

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

        // select_update
        ImageButton itemIB = (ImageButton) view;
        if (!itemIB.getTag().equals("selected")) {
            itemIB.setImageDrawable(getResources().getDrawable(R.drawable.ts_category_item_selected));
            itemIB.setImageTintList(ColorStateList.valueOf(accentColor3));
            ImageButton oldIB = (ImageButton) containerLL.findViewWithTag("selected");
            oldIB.setImageDrawable(getResources().getDrawable(R.drawable.ts_border));
            oldIB.setImageTintList(ColorStateList.valueOf(accentColor3));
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
                        playSound("sound", categorySoundId);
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
    } // function Category_Start_v1

    /**
     * Unlike v1, there is no once-only guard, so each tap restarts the sequence. The selected
     * marker moves to the new button first.
     */
    public void Category_Start_v2(View view)
    {
        LinearLayout containerLL = (LinearLayout) settingsDialog.findViewById(R.id.containerLL);
        selectedCategoryView = (View) view.getParent();
        selectedCategory = selectedCategoryView.getTag().toString();

        // select_update
        if (!view.getTag().equals("selected")) {
            // A button tagged "selected" must already exist in the container, or the next call
            // fails on null.
            ImageButton oldIB = (ImageButton) containerLL.findViewWithTag("selected");
            oldIB.setImageTintList(ColorStateList.valueOf(Color.WHITE));
            oldIB.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.colorBlackTransparent)));
            oldIB.setTag("itemImage");
            ((TextView) ((LinearLayout) oldIB.getParent()).findViewWithTag("itemText")).setTextColor(Color.WHITE);
            ImageButton itemIB = (ImageButton) view;
            itemIB.setImageTintList(ColorStateList.valueOf(accentColor2));
            itemIB.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.colorBlackTransparent)));
            itemIB.setTag("selected");
            ((TextView) selectedCategoryView.findViewWithTag("itemText")).setTextColor(accentColor2);
        }

        long offset = 0L;
        for (int i = 0; i < categoryTags.length; i++) {
            // Every entry in categoryTags must match an item tag in the container, because
            // findViewWithTag returns null otherwise.
            LinearLayout item = (LinearLayout) containerLL.findViewWithTag(categoryTags[i]);
            Animation animation;
            if (item.getTag().equals(selectedCategory)) {
                // selected item opens the menu after the others are gone
                animation = new RotateAnimation(0.0F, 0.0F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
                animation.setDuration(10L);
                animation.setStartOffset((categoryTags.length - 1) * 100);
                animation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        playSound("sound", categorySoundId);
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        Menu_Fragment(selectedCategoryView);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {}
                });
            } else {
                ((ImageButton) item.getChildAt(0)).setBackgroundTintList(ColorStateList.valueOf(accentColor3));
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
    } // function Category_Start_v2

    public void Clear_Total(View view)
    {
        String tag = view.getTag().toString();

        // clear_yes
        if (clearButton.getAlpha() == 1 && canClear) {

            if (tag.equals("clear")) {

                // clear update
                if (!themeName.equals("classic")){
                    // progress update
                    progressContainer.setVisibility(View.VISIBLE);
                    ImageView progressStatusIV = (ImageView) progressContainer.findViewById(R.id.progressStatusIV);
                    progressStatusIV.setImageDrawable(getResources().getDrawable(R.drawable.ic_clear));
                    progressStatusIV.startAnimation(clearAnimation);}

                // main update
                playViewAnimation(clearButton);

                // clear_result
                resetGame();

            } // if: clear

            else if (tag.equals("edit")) {

                // edit update
                new PreloadTask().execute();
                // edit_yes
                Handler handler = new Handler();
                handler.postDelayed(
                        new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                openRouletteEditor();
                            } // method run
                        }, 100); // Runnable
            } // else if: edit
        } // if: clear_visible
    } // function Clear_Total

    public void Copy_Result(View view) {
        ClipboardManager clipboard= (ClipboardManager) getApplicationContext().getSystemService(Context.CLIPBOARD_SERVICE);
        String mainResult;
        // Any mode other than these three returns without copying or showing the toast.
        if (mode.equals("number")) mainResult = appNameTextView.getText().toString();
        else if (mode.equals("dice")) mainResult = diceResultText.getText().toString();
        else if (mode.equals("roulette")) mainResult = choiceList.get(selectedIndex).toString();
        else return;
        ClipData clip = ClipData.newPlainText("",mainResult);clipboard.setPrimaryClip(clip);
        showToast(getResources().getString(R.string.result_copied_to_clipboard));
    }

    // flashes the dialog input red
    public final void flashInputError() {
        // The key sound plays only when keyboardDefault is false. keyboardDefault must not be
        // null.
        if (!keyboardDefault) playSound("soundKey", soundKeyId); // sound

        // The repeat count stays at its default of 0, so the fade to half alpha plays once over
        // 150 ms. With no fill-after, alpha returns to 1 at the end, and the red colours are
        // restored at the same time.
        AlphaAnimation animation = new AlphaAnimation(1.0F, 0.5F);
        animation.setRepeatMode(Animation.REVERSE);
        animation.setDuration(150L);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                dialogInputText.setTextColor(textColor);
                dialogInputText.setBackgroundTintList(ColorStateList.valueOf(hintColor));
                ((TextView) settingsDialog.findViewById(R.id.hintTV)).setHintTextColor(ColorStateList.valueOf(hintColor));
            }

            @Override
            public void onAnimationRepeat(Animation animation) {}

            @Override
            public void onAnimationStart(Animation animation) {
                dialogInputText.setTextColor(Color.RED);
                dialogInputText.setBackgroundTintList(ColorStateList.valueOf(Color.RED));
                ((TextView) settingsDialog.findViewById(R.id.hintTV)).setHintTextColor(Color.RED);
            }
        });
        dialogInputText.startAnimation(animation);
    } // function flashInputError

    // ad
    public void Developer_Button_Click(View view) {
        int id = view.getId();

        if (id == R.id.adFeikShow) {
            showAdDialog(); // ad_dialog

        } // if: ad

        else if (id == R.id.devRouletteShow) {

            ArrayList<Integer> list = new ArrayList<>();
            itemList = new ArrayList<>();

            // Drawing without replacement gives a permutation of 0..segmentCount-1. With
            // segmentCount 4, the text could read "2-0-3-1-", always with a trailing dash. Zero
            // segments give an empty string.
            for (int i = 0; i < segmentCount; i++) list.add(i);


            random = new Random();

            for (int i = 0; i < segmentCount; i++) {

                // This writes the shared selectedIndex field, which Copy_Result reads in roulette
                // mode.
                selectedIndex = random.nextInt(list.size());
                int item = (int) list.get(selectedIndex);
                itemList.add(item);
                list.remove(selectedIndex);
            }

            String resultStr = "";

            for (int i = 0; i < itemList.size(); i++) resultStr += itemList.get(i) + "-";
            TextView headerTextTV = (TextView) findViewById(R.id.devText);
            headerTextTV.setText(resultStr);
        }
    } // function Developer_Button

    /**
     * Closes at most one dialog, checked in this order; any others stay open.
     */
    public void Dialog_Cancel(View view) {
        Dialog d = null;
        if(settingsDialog != null && settingsDialog.isShowing()) d = settingsDialog;
        else if(settingsDialog2 != null && settingsDialog2.isShowing()) d=settingsDialog2;
        else if(billingDialog != null && billingDialog.isShowing()) d=billingDialog;
        if (d != null && d.isShowing()) d.cancel();
    } // function Cancel

    public void saveScreenshot() throws IOException {

        // screen
        View v1 = findViewById(R.id.screenContent);
        v1.setDrawingCacheEnabled(true);
        v1.buildDrawingCache();
        // createBitmap throws on a zero width or height, so the view must already be laid out.
        // ARGB_8888 takes 4 bytes per pixel, so 1080 x 1920 is about 8.3 MB.
        Bitmap bm = Bitmap.createBitmap(v1.getWidth(), v1.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bm);
        // view_draw
        v1.draw(canvas);

        // close
        v1.setDrawingCacheEnabled(false);

        // path
        String path = Environment.getExternalStorageDirectory().toString() + "/RSRandom";
        File file = new File(path);
        // file_check
        if (!file.exists()) file.mkdirs();

        //name
        String fileName = "";
        // screenshot
        if (actionTag.equals("screenshot")) {
            // Screenshot names carry the time to the second, with the space turned into '_', so
            // each second gives a new file. A share always overwrites the same file.
            @SuppressLint("SimpleDateFormat") DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Calendar calendar = Calendar.getInstance();
            String date = dateFormat.format(calendar.getTime()).replace(" ", "_");
            fileName = "/" + date + ".jpg";
        }
        // share
        else if (actionTag.equals("share")) {
            fileName = "/RSRandom_share.jpg";
        }

        // ts_cache
        cacheFile = new File(path, fileName);
        // write
        @SuppressWarnings("IOStreamConstructor") FileOutputStream outputStream = new FileOutputStream(cacheFile);
        // image_compress
        bm.compress(Bitmap.CompressFormat.JPEG, 50, outputStream);

        // clear
        outputStream.flush();
        outputStream.close();

        // allows sharing a file:// uri
        if (Build.VERSION.SDK_INT >= 24) {
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());
        }
        Intent intent;

        // share
        if (actionTag.equals("share"))
        {
            String uriPath = "file://" + cacheFile.getAbsolutePath();
            intent = new Intent(android.content.Intent.ACTION_SEND);
            intent.setAction(Intent.ACTION_SEND);
            intent.putExtra(Intent.EXTRA_STREAM, Uri.parse(uriPath));
            // fullText is set by resetResult; if it is null, string concatenation gives "null".
            intent.putExtra(Intent.EXTRA_TEXT, "RS-Random " + fullText); // full_text
            intent.setType("image/*");
            startActivity(Intent.createChooser(intent,"RS RANDOM share"));

        }

    } // function saveScreenshot

} // class MainTsActivity
