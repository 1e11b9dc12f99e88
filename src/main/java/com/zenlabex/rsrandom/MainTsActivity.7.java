package com.zenlabex.rsrandom;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TableRow;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import java.util.Random;

/**
 * Main screen of the randomizer. onCreate picks the theme before any view exists, then sizes views
 * from the screen, restores saved settings, loads sounds and animations, and wires the listeners.
 */
public class MainTsActivity extends AppCompatActivity {
    public TextView mainResultText;
    public TextView diceResultText;
    public FrameLayout rouletteFL;
    public FrameLayout rouletteSpinFL;
    public FrameLayout rouletteContainerFL;
    public FrameLayout rouletteMainContainerFL;
    public FrameLayout loadingFL;
    public FrameLayout roulContFL;
    public FrameLayout animationProgressFrame;
    public Display display;
    public ProgressBar animationProgressTopBar;
    public Point screenSize;
    public ProgressBar animationProgressBottomBar;
    public int frameSize;                  // size of the finish frame
    public ProgressBar animationProgressLeftBar;
    public FrameLayout rouletteItemWinFL;
    public String currentTheme;
    public LayoutInflater layoutInflater;
    public ProgressBar animationProgressRightBar;
    public ImageView rouletteImage;
    public FrameLayout resultContainer;
    public TableRow menuContentRow;
    public ImageView rouletteDecorIV;
    public ImageView finishFrameBgImage;
    public CoordinatorLayout coordinatorLayout;
    public ImageView rouletteWinnerIV;
    public ImageView finishFrameTopImage;
    public ConstraintLayout contentLayout;
    public ImageView finishFrameBottomImage;
    public EditText inputEditText;
    public ImageView finishFrameLeftImage;
    public FrameLayout nameFrame;
    public ImageView finishFrameRightImage;
    public LinearLayout minMaxLayout;
    public TextView finishUpText;
    public TextView minValueView;
    public TextView finishDownText;
    public TextView maxValueView;
    public Button spinButton;
    public FrameLayout actionFrame;
    public FrameLayout resultMultiFrame;
    public ImageView actionIcon;
    public ImageView resultMultiBgImage;
    public ImageButton mixButton;
    public FrameLayout resultFL;
    public ImageButton clearButton;
    public TextView resultRandomText;
    public int lockSoundId;
    public TextView resultMultiRandomText;
    public int limitSoundId;
    public FrameLayout blockPanel;
    public int finishEndSoundId;
    public FrameLayout progressContainer;
    public int winSoundId;
    public int resultSoundId;
    public TextView countText;
    public int finishFrameSoundId;
    public FrameLayout countFrame;
    public int clearSoundId;
    public EditText countEditText;
    public int checkboxSoundId;
    public FrameLayout shareButtonsFrame;
    public int screenshotSoundId;
    public LinearLayout screenContent;
    public int progressSoundId;
    public LinearLayout startClearButtonsLayout;
    public int keySoundId;
    public FrameLayout settingsFrame;
    public int keyErrorSoundId;
    public CheckBox animationCheckBox;
    public FrameLayout otherAppsFrame;
    public CheckBox repeatNoCheckBox;
    public CheckBox autoModeCheckBox;
    public CheckBox multipleWinnersCheckBox;
    public CheckBox autoDurationCheckBox;
    public TextView multipleWinnersText;
    public TextView progressCounterText;
    public LinearLayout countLimitLayout;
    public ImageView screenshotImage;
    public ImageView leftLimitButton;
    public ImageView rightLimitButton;
    public ImageView appBgDecorImage;
    public FrameLayout contentResultFrame;
    public FrameLayout mainAnimFL;
    public ImageView mainAnimImage;
    public String currentVersion = "";
    public String newVersion = "";
    public Boolean isDebug;
    public Boolean isDeveloper;
    public String lifeCycleValue;
    public Handler handler;
    public boolean defaultPremium;
    public int historyLimit;
    public String[] colorNames;
    public SoundPool soundPool;
    public Animation screenshotAnimation;
    public Animation lotItemAnimation;
    public Animation lotItemFinishAnimation;
    public Animation finishFrameTopAnimation;
    public Animation finishFrameBottomAnimation;
    public Animation finishFrameLeftAnimation;
    public Animation finishFrameRightAnimation;
    public Animation finishFrameAlphaAnimation;
    public Animation menuCategoryAnimation;
    public Animation otherAnimation;
    public Animation rotationAnimation;
    public Animation coinLargeAnimation;
    public Animation coinSmallAnimation;
    public Animation progressStatusAnimation;
    public Animation keyAnimation;
    public Animation leftLimitAnimation;
    public Animation rightLimitAnimation;
    public Boolean historyEnabled;
    public int soundVolume;
    public Boolean soundEnabled;
    public Boolean keyboardDefault;
    public String animationSetting;
    public String noRepeatSetting;
    public String autoModeSetting;
    public String appStyle;
    public Boolean multipleWinners;
    public Boolean animationAutoDuration;
    public String appColor;
    public int accentColor2;
    public int animDuration;
    public int animDurationBase;
    public int animDurationChange;
    public int currentCount;
    public Random random;
    public int minValue;
    public int maxValue;
    public int multipleWinnersCount;
    public float disabledAlpha;
    public SharedPreferences prefs;
    public SharedPreferences.Editor prefsEditor;
    public int resultLzValue;
    public int textColor;
    public int textExtraColor;
    public int mainColor;
    public int mainExtraColor;
    public int hintColor;
    public int shadowColor;
    public int accentColor;
    public SeekBar.OnSeekBarChangeListener seekBarListener;
    public View.OnTouchListener leftLimitTouchListener;
    public View.OnTouchListener rightLimitTouchListener;

    /**
     * Runs prepareBeforeTask in onPreExecute, which is on the UI thread. The background step does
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
            MainTsActivity.prepareBeforeTask(MainTsActivity.this);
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

        layoutInflater = getLayoutInflater();

        resultContainer = (FrameLayout) findViewById(R.id.finishContainerFL);
        finishFrameBgImage = (ImageView) findViewById(R.id.finishFrameBgIV);
        finishFrameTopImage = (ImageView) findViewById(R.id.finishFrameTopIV);
        finishFrameBottomImage = (ImageView) findViewById(R.id.finishFrameBottomIV);
        finishFrameLeftImage = (ImageView) findViewById(R.id.finishFrameLeftIV);
        finishFrameRightImage = (ImageView) findViewById(R.id.finishFrameRightIV);

        finishUpText = (TextView) findViewById(R.id.finishUpTV);
        finishDownText = (TextView) findViewById(R.id.finishDownTV);

        loadingFL = (FrameLayout) findViewById(R.id.loadingFL);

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
        minMaxLayout = (LinearLayout) findViewById(R.id.minMaxLL);
        minValueView = (TextView) findViewById(R.id.numberMinTV);                                         // minimum number field
        maxValueView = (TextView) findViewById(R.id.numberMaxTV);                                         // maximum number field
        spinButton = (Button) findViewById(R.id.startBTN);
        actionFrame = (FrameLayout) findViewById(R.id.startFL);                                                                        // start button frame
        actionIcon = (ImageView) findViewById(R.id.startIV);                                                    // start button image
        mixButton = (ImageButton) findViewById(R.id.mixBTN);
        clearButton = (ImageButton) findViewById(R.id.clearBTN);

        resultRandomText = (TextView) findViewById(R.id.resultRandomTXT);                                       // random result (finish frame)
        resultMultiRandomText = (TextView) findViewById(R.id.resultMultiRandomTXT);                                      // list of random results

        blockPanel = (FrameLayout) findViewById(R.id.blockPanel);

        progressContainer = (FrameLayout) findViewById(R.id.progressStatusFL);

        countText = (TextView) findViewById(R.id.multiProgressLimitTXT);

        countFrame = (FrameLayout) findViewById(R.id.multiProgressLimitFL);

        countEditText = (EditText) findViewById(R.id.multiProgressLimitET);

        shareButtonsFrame = (FrameLayout) findViewById(R.id.shareBTNsFL);

        screenContent = (LinearLayout) findViewById(R.id.screenContent);

        startClearButtonsLayout = (LinearLayout) findViewById(R.id.startClearBtnsLL);

        settingsFrame = (FrameLayout) findViewById(R.id.settingsFL);

        animationCheckBox = (CheckBox) findViewById(R.id.settingsAnimationCBOX);
        repeatNoCheckBox = (CheckBox) findViewById(R.id.settingsRepeatNoCBOX);
        autoModeCheckBox = (CheckBox) findViewById(R.id.settingsAutoModeCBOX);
        multipleWinnersCheckBox = (CheckBox) findViewById(R.id.settingsMultipleWinnersCBOX);
        autoDurationCheckBox = (CheckBox) findViewById(R.id.settingsAnimationAutoDurationCHB);

        multipleWinnersText = (TextView) findViewById(R.id.multipleWinnersTV);

        progressCounterText = (TextView) findViewById(R.id.progressCounterTXT);

        countLimitLayout = (LinearLayout) findViewById(R.id.multiProgressLimitLL);

        screenshotImage = (ImageView) findViewById(R.id.screenshotIMG);
        leftLimitButton = (ImageView) findViewById(R.id.leftLimitIB);
        rightLimitButton = (ImageView) findViewById(R.id.rightLimitIB);

        appBgDecorImage = (ImageView) findViewById(R.id.appBgDecorIV);
        contentResultFrame = (FrameLayout) findViewById(R.id.contentResultLL);

        otherAppsFrame = (FrameLayout) findViewById(R.id.otherAppsFL);
        mainAnimFL = (FrameLayout) findViewById(R.id.mainAnimFL);
        mainAnimImage = (ImageView) findViewById(R.id.mainAnimIV);

        mainResultText = (TextView) findViewById(R.id.mainResultTV);
        diceResultText = (TextView) findViewById(R.id.diceSumTXT);

        rouletteFL = (FrameLayout) findViewById(R.id.rouletteFL);
        rouletteSpinFL = (FrameLayout) findViewById(R.id.rouletteSpinFL);
        rouletteContainerFL = (FrameLayout) findViewById(R.id.rouletteContainerFL);
        rouletteMainContainerFL = (FrameLayout) findViewById(R.id.rouletteMainContainerFL);
        roulContFL = (FrameLayout) findViewById(R.id.roulContFL);
        rouletteItemWinFL = (FrameLayout) findViewById(R.id.rouletteItemWinFL);
        rouletteImage = (ImageView) findViewById(R.id.rouletteIV);
        rouletteDecorIV = (ImageView) findViewById(R.id.rouletteDecorIV);
        rouletteWinnerIV = (ImageView) findViewById(R.id.rouletteItemWinIV);


        resultFL = (FrameLayout) findViewById(R.id.resultFL);
        resultMultiFrame = (FrameLayout) findViewById(R.id.resultMultiFL);
        resultMultiBgImage = (ImageView) findViewById(R.id.resultMultiBgIV);


        if (isDeveloper) {
            menuContentRow.findViewWithTag("developer").setVisibility(View.VISIBLE);
        }
        // Every child of the menu row must carry a tag, because getTag() is compared directly.
        // Children not tagged "line" must be LinearLayouts whose first child gets the text-color
        // tint.
        for (int f = 0; f < menuContentRow.getChildCount(); f++) {
            View row = menuContentRow.getChildAt(f);
            if (!row.getTag().equals("line")) {
                ((LinearLayout) row).getChildAt(0).setBackgroundTintList(ColorStateList.valueOf(textColor));
            }
        }

        // The result_lz string resource must hold a plain integer. Otherwise parseInt throws
        // during onCreate.
        resultLzValue = Integer.parseInt(getResources().getString(R.string.result_lz));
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
                17));

        // The roulette is a square the full screen width. The params class has to match the
        // parent's layout class.
        rouletteMainContainerFL.setLayoutParams(new CoordinatorLayout.LayoutParams(
                screenSize.x,
                screenSize.x));

        // The center spin image is a quarter of the frame, for example 243 pixels for a 972 frame.
        rouletteFL.findViewById(R.id.rouletteCenterSpinIV).setLayoutParams(new FrameLayout.LayoutParams(
                frameSize / 4,
                frameSize / 4,
                17));


        // finish frame items
        finishUpText.setHeight(frameSize / 10);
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
        appStyle = prefs.getString("APP STYLE", "modern");
        historyLimit = 30;
        // minValue, maxValue and currentCount act only as defaults when no value is saved yet.
        minValueView.setText(Integer.toString(prefs.getInt("RANDOM MIN VALUE", minValue)));                    // write minValue in a field
        maxValueView.setText(Integer.toString(prefs.getInt("RANDOM MAX VALUE", maxValue)));
        currentCount = prefs.getInt("RANDOM COUNT VALUE", currentCount);
        countText.setText(Integer.toString(currentCount));
        historyEnabled = prefs.getBoolean("HISTORY", true);                                    // get history boolean
        soundVolume = prefs.getInt("SOUND VOLUME", 3);                                    // get sound volume
        soundEnabled = prefs.getBoolean("SOUND KEY", true);
        keyboardDefault = prefs.getBoolean("KEYBOARD DEFAULT", false);
        animationSetting = prefs.getString("ANIMATION", "ON");
        noRepeatSetting = prefs.getString("NO REPEAT", "ON");
        autoModeSetting = prefs.getString("AUTO MODE", "ON");
        animationAutoDuration = prefs.getBoolean("AUTO ANIMATION DURATION", false);
        multipleWinners = prefs.getBoolean("MULTIPLE WINNERS", false);

        // color theme
        String prefColor;
        // nextInt(length - 1) picks an index from 0 to length - 2, so colorNames needs at least
        // two entries. The comparison uses whatever appColor held before this point, and the
        // second draw can still match it.
        if (prefs.getBoolean("APP COLOR RANDOM", false)) {
            random = new Random();
            prefColor = colorNames[random.nextInt(colorNames.length - 1)];
            if (prefColor.equals(appColor)) {                    // one retry to avoid the same color
                prefColor = colorNames[random.nextInt(colorNames.length - 1)];
            }
        } else {
            prefColor = prefs.getString("APP COLOR", "#FF0000");
        }
        appColor = prefColor;
        // The saved color string must be something Color.parseColor accepts, such as "#RRGGBB".
        // Otherwise it throws.
        accentColor2 = Color.parseColor(appColor);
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

        rouletteFL.setOnTouchListener(new SwipeTouchListener(this));

        mainAnimImage.setLayoutParams(new FrameLayout.LayoutParams(
                screenSize.x / 2,
                screenSize.x / 2,
                Gravity.CENTER));

        // Game usage with sonification content routes these short effects as UI sounds. They
        // follow STREAM_MUSIC volume, as set above.
        AudioAttributes a = new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_GAME)
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .build();

        // At most 10 sounds play at once. SoundPool loads in the background, so a returned id can
        // be silent if it is played before loading completes.
        soundPool = new SoundPool.Builder()
                .setAudioAttributes(a)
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
        soundPool.load(getApplicationContext(), R.raw.sound_lock_error, 1);
        // get animation
        AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_random_finish);
        screenshotAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_screenshot);
        AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_dice_progress);
        // lot
        lotItemAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_lot_item);
        lotItemFinishAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_lot_item_finish);
        // finish frame
        finishFrameTopAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_finish_frame_top);
        finishFrameBottomAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_finish_frame_bottom);
        finishFrameLeftAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_finish_frame_left);
        finishFrameRightAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_finish_frame_right);
        finishFrameAlphaAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_finish_frame_alpha);
        menuCategoryAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_menu_category);
        rotationAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_rotation_infinite);
        coinLargeAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_coin_large);
        coinSmallAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_coin_small);
        progressStatusAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_progress_status);
        keyAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_key);
        AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_category_button_neon);
        // image buttons
        leftLimitAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_key_limit);
        // fillAfter keeps each limit button in the animation's end state. The two buttons use
        // separate Animation instances so each keeps its own timing.
        leftLimitAnimation.setFillAfter(true);
        leftLimitButton.startAnimation(leftLimitAnimation);
        rightLimitAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_key_limit);
        rightLimitAnimation.setFillAfter(true);
        rightLimitButton.startAnimation(rightLimitAnimation);

        // set listeners
        leftLimitButton.setOnTouchListener(leftLimitTouchListener);
        // The touch listeners are fields. They must already hold values here, or the buttons get
        // no touch handling.
        rightLimitButton.setOnTouchListener(rightLimitTouchListener);

        countText.setOnLongClickListener(new app.ui.KeyboardLongClickListener(this));
        countEditText.addTextChangedListener(new app.ui.LimitTextWatcher(this));
        inputEditText.addTextChangedListener(new app.ui.ItemNameWatcher(this));
        inputEditText.setOnEditorActionListener(new app.ui.KeyboardDoneListener(this));
        // The saved name is set after the ItemNameWatcher is attached, so the watcher also runs
        // for this restored text.
        inputEditText.setText(prefs.getString("NUMBER NAME VALUE", ""));

        // Runs before handler is created below, so it must not depend on handler.
        startRolling();

        // Listeners are attached after loading. Any animation started before this point would run
        // without them.
        screenshotAnimation.setAnimationListener(new app.ui.ImageResetListener(this));
        lotItemAnimation.setAnimationListener(new app.ui.BingoAnimationListener(this));
        finishFrameTopAnimation.setAnimationListener(new app.ui.FinishAnimationListener(this));
        finishFrameLeftAnimation.setAnimationListener(new app.ui.SoundAnimationListener(this));
        finishFrameAlphaAnimation.setAnimationListener(new app.ui.SpinAnimationListener(this));
        coinLargeAnimation.setAnimationListener(new app.ui.CoinFlipListener(this));
        coinSmallAnimation.setAnimationListener(new app.ui.CoinSpinListener(this));
        progressStatusAnimation.setAnimationListener(new app.ui.HideViewListener(this));
        keyAnimation.setAnimationListener(new app.ui.SpinFlagListener(this));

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
        actionFrame.setBackgroundTintList(ColorStateList.valueOf(accentColor2));

        finishFrameBgImage.setBackgroundColor(mainColor);
        otherAppsFrame.setBackgroundTintList(buttonTintBox);

        resultMultiBgImage.setBackgroundTintList(buttonTintBox);
        resultMultiBgImage.setImageTintList(colorItemStackBox);

        ImageButton historyButton = (ImageButton) findViewById(R.id.historyIV);
        historyButton.setImageTintList(colorTextBox);

        ImageButton lockEditingButton = (ImageButton) findViewById(R.id.lockEditingIV);
        lockEditingButton.setImageTintList(colorTextBox);


        // Built after all tints and sizes are set, so the roulette views use the final frameSize
        // and colors.
        new BuildRouletteViewsTask().execute(new Void[0]);

        FloatingActionButton clickSnack = (FloatingActionButton) findViewById(R.id.fab);
        clickSnack.setOnClickListener(new app.ui.SnackbarClickListener(this));

    }
}
