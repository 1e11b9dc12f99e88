package com.zenlabex.rsrandom;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.media.SoundPool;
import android.os.AsyncTask;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import c.b.b.a.a.l;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Random;

/**
 * Main screen activity. Many dialogs share its fields: statusText and historyItemView are
 * reassigned by both the volume dialog and the ad countdown. lifeCycleValue, set in onResume,
 * onStop and onDestroy, decides whether UI may still be shown.
 */
public class MainTsActivity extends AppCompatActivity {

    public Point screenSize;
    public int rouletteSideSize;
    public LayoutInflater inflater;
    public FrameLayout resultContainer;
    public ImageView resultImage;
    public TextView countText;
    public int adSoundId;
    public c.b.b.a.a.f0.b_2 rewardedAd;
    public c.b.b.a.a.a0.a_2 interstitialAd;
    public int resultValue;
    public String lifeCycleValue;
    public boolean isPremium;
    public int historyLimit;
    public Date lastDate;
    public SoundPool soundPool;
    public int soundId;
    public Animation primaryAnimation;
    public Animation secondaryAnimation;
    public Animation extraAnimation;
    public Animation animation;
    public Menu optionsMenu;
    public String actionTag;
    public int soundVolume;
    public String themeName;
    public String appColor;
    public int accentColor3;
    public int secondaryColor;
    public int currentCount;
    public String resultText;
    public ArrayList historyList;
    public Dialog settingsDialog;
    public Dialog adDialog;
    public int[] benefitFreeValues;
    public int[] benefitValues;
    public int minCount;
    public int maxCount;
    public View historyItemView;
    public ImageView volumeIcon;
    public TextView statusText;
    public SharedPreferences prefs;
    public SharedPreferences.Editor prefsEditor;
    public String adState;
    public int adCounter;
    public int textColor;
    public int tintColor;
    public String billingResult;
    public SeekBar.OnSeekBarChangeListener seekBarListener;

    /**
     * The theme is applied in onPreExecute on the UI thread; the background step does nothing.
     */
    public class RefreshTask extends AsyncTask <Void, Void, Void>{

        @Override
        public void onPreExecute() {
            super.onPreExecute();

            applyTheme(MainTsActivity.this);
        }

        @Override
        public Void doInBackground(Void...unused) {

            return null;
        }

        @Override
        public void onPostExecute(Void unused) {
            super.onPostExecute(unused);

        }
    }

    /**
     * Builds one settings dialog by mode: "theme", "sound", "style", "color", "history" or
     * "other". Every case except history uses the shared ts_app_dialog frame and inflates its body
     * into containerFL.
     */
    public final void showSettingsDialog(String mode) {

        ColorStateList toggleColor = ColorStateList.valueOf(tintColor);

        settingsDialog = new Dialog(this, R.style.TsDialog);

        switch (mode) {

            case "theme":

                settingsDialog.setContentView(R.layout.ts_app_dialog);
                FrameLayout themesContainer = (FrameLayout) settingsDialog.findViewById(R.id.containerFL);
                inflater.inflate(R.layout.ts_app_themes_new, themesContainer, true);
                LinearLayout themesLayout = (LinearLayout) themesContainer.findViewById(R.id.bodyLL);
                styleDialog(settingsDialog, getResources().getString(R.string.theme_selection), "small", "total");

            // The theme buttons' tags must equal the stored THEME values, default "main", or no
            // view is found here.
            View themesToggle = (View) themesLayout.findViewWithTag(prefs.getString("THEME", "main"));
            themesToggle.setBackground(getResources().getDrawable(R.drawable.border_button_transparent));
            themesToggle.setBackgroundTintList(ColorStateList.valueOf(accentColor3));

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
                volumeIcon.setBackgroundTintList(ColorStateList.valueOf(accentColor3));
                volumeIcon.setImageTintList(ColorStateList.valueOf(accentColor3));

                statusText = (TextView) volumeContainer.findViewById(R.id.progressTV);

                if (soundVolume == 0) {
                    settingsDialog.findViewById(R.id.minusIV).setAlpha((float) 0.2);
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
                View styleToggle = (View) stylesLayout.findViewWithTag(themeName);
                styleToggle.setBackground(getResources().getDrawable(R.drawable.border_button_transparent));
                styleToggle.setBackgroundTintList(ColorStateList.valueOf(accentColor3));

                break;

            case "color":

                settingsDialog.setContentView(R.layout.ts_app_dialog);
                FrameLayout colorsContainer = (FrameLayout) settingsDialog.findViewById(R.id.containerFL);
                inflater.inflate(R.layout.ts_app_colors_new_new, colorsContainer, true);
                LinearLayout colorsLayout = (LinearLayout) colorsContainer.findViewById(R.id.bodyLL);
                styleDialog(settingsDialog, getResources().getString(R.string.color_selection), "small", "total");

                // five color buttons per row, minus the side paddings
                int colorSizeNew = (screenSize.x - screenSize.x / 15 * 2 - screenSize.x / 10) / 5;

                // The divisions truncate step by step. At 1080 px width, a colour button is (1080
                // - 144 - 108) / 5 = 165 px, and this margin is 1080 / 10 / 10 / 2 = 5 px per
                // side.
                int imgBtnAdd = screenSize.x / 10 / 10 / 2;

                LinearLayout.LayoutParams sizeParams = new LinearLayout.LayoutParams(colorSizeNew, colorSizeNew);
                sizeParams.setMargins(imgBtnAdd, imgBtnAdd, imgBtnAdd, imgBtnAdd);

                LinearLayout colorsLayout2 = (LinearLayout) colorsLayout.findViewById(R.id.containerLL);

                // Every child of this container must be a LinearLayout column. Each button in it
                // gets the computed square size.
                for (int i = 0; i < colorsLayout2.getChildCount(); i++) {

                    LinearLayout currentColumn = (LinearLayout) colorsLayout2.getChildAt(i);

                    for (int i2 = 0; i2 < currentColumn.getChildCount(); i2++) {
                        currentColumn.getChildAt(i2).setLayoutParams(sizeParams);
                    }

                }

                // The button tagged with the current appColor must be an ImageButton; it receives
                // the tick mark.
                View currentColorItem = (View) colorsLayout.findViewWithTag(appColor);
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

                ImageView rouletteLayout = (ImageView) settingsDialog.findViewById(R.id.rsrouletteIV);
                rouletteLayout.setBackgroundTintList(ColorStateList.valueOf(accentColor3));
                // An alpha of 80 out of 255 leaves the tinted backgrounds about one third opaque.
                rouletteLayout.getBackground().setAlpha(80);


                ImageView tossacoinLayout = (ImageView) settingsDialog.findViewById(R.id.tossacoinIV);
                tossacoinLayout.getBackground().setAlpha(80);
                tossacoinLayout.setBackgroundTintList(ColorStateList.valueOf(accentColor3));


                break;

        }
        if (settingsDialog != null) {
            // Stores the mode on the dialog root so the open dialog's kind can be read back from
            // its views.
            settingsDialog.findViewById(R.id.parentFL).setTag(mode);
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
            toastView.setBackgroundTintList(ColorStateList.valueOf(tintColor));
            TextView textTV = (TextView) toastView.findViewById(R.id.messageTV);
            textTV.setGravity(Gravity.CENTER);
            textTV.setText(text);
            textTV.setTextColor(textColor);
            mToast.setView(toastView);
            mToast.show();
        } catch (Exception e) {}

    }

    /**
     * mode is the preference key. Non-premium users are capped at maxCount, so a stored 150 with
     * maxCount 100 shows 100. No lower bound is applied.
     */
    public final void restoreCounter(String mode) {

        currentCount = prefs.getInt(mode, minCount);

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
            premiumButton.setBackgroundTintList(ColorStateList.valueOf(accentColor3));


            GridLayout adGL = (GridLayout) adDialog.findViewById(R.id.gl);

            // Both layouts must keep this grid child order. Pairs 9/10, 12/13, 15/16, 18/19 and
            // 21/22 receive the free and paid values, and children 11, 14, 17 and 20 are left
            // untouched. Both arrays need at least five entries.
            TextView tvBtn =  (TextView) adGL.getChildAt(9);

            tvBtn.setText(Integer.toString(benefitFreeValues[0]));
            tvBtn = (TextView) adGL.getChildAt(10);

            tvBtn.setText(Integer.toString(benefitValues[0]));
            tvBtn = (TextView) adGL.getChildAt(12);

            tvBtn.setText(Integer.toString(benefitFreeValues[1]));
            tvBtn = (TextView) adGL.getChildAt(13);

            tvBtn.setText(Integer.toString(benefitValues[1]));
            tvBtn = (TextView) adGL.getChildAt(15);

            tvBtn.setText(Integer.toString(benefitFreeValues[2]));
            tvBtn = (TextView) adGL.getChildAt(16);

            tvBtn.setText(Integer.toString(benefitValues[2]));
            tvBtn = (TextView) adGL.getChildAt(18);

            tvBtn.setText(Integer.toString(benefitFreeValues[3]));
            tvBtn = (TextView) adGL.getChildAt(19);

            tvBtn.setText(Integer.toString(benefitValues[3]));
            tvBtn = (TextView) adGL.getChildAt(21);

            tvBtn.setText(Integer.toString(benefitFreeValues[4]));
            tvBtn = (TextView) adGL.getChildAt(22);

            tvBtn.setText(Integer.toString(benefitValues[4]));



        }

        else if (selectedAd == 0) {

            adDialog = new Dialog(this, R.style.TsDialog);
            adDialog.setContentView(R.layout.ts_ad_feik_new);
            adDialog.setCancelable(false);
            adDialog.show();

            Button premiumButton = (Button) adDialog.findViewById(R.id.getPremiumBTN);
            premiumButton.setBackgroundTintList(ColorStateList.valueOf(accentColor3));

            GridLayout adGL = (GridLayout) adDialog.findViewById(R.id.gl);

            TextView tvBtn =  (TextView) adGL.getChildAt(9);

            tvBtn.setText(Integer.toString(benefitFreeValues[0]));
            tvBtn = (TextView) adGL.getChildAt(10);

            tvBtn.setText(Integer.toString(benefitValues[0]));
            tvBtn = (TextView) adGL.getChildAt(12);

            tvBtn.setText(Integer.toString(benefitFreeValues[1]));
            tvBtn = (TextView) adGL.getChildAt(13);

            tvBtn.setText(Integer.toString(benefitValues[1]));
            tvBtn = (TextView) adGL.getChildAt(15);

            tvBtn.setText(Integer.toString(benefitFreeValues[2]));
            tvBtn = (TextView) adGL.getChildAt(16);

            tvBtn.setText(Integer.toString(benefitValues[2]));
            tvBtn = (TextView) adGL.getChildAt(18);

            tvBtn.setText(Integer.toString(benefitFreeValues[3]));
            tvBtn = (TextView) adGL.getChildAt(19);

            tvBtn.setText(Integer.toString(benefitValues[3]));
            tvBtn = (TextView) adGL.getChildAt(21);

            tvBtn.setText(Integer.toString(benefitFreeValues[4]));
            tvBtn = (TextView) adGL.getChildAt(22);

            tvBtn.setText(Integer.toString(benefitValues[4]));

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
        historyItemView = (View) adDialog.findViewById(R.id.feikPB);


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
                playSound("sound", adSoundId);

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

            if (interstitialAd != null) {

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


    }

    @Override
    public void onPause() {
        // A soundId of 0 means no stream was started, so nothing is paused or resumed.
        if(soundId!=0) {

            soundPool.pause(soundId);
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

        if(soundId!=0) {

            soundPool.resume(soundId);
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

}
