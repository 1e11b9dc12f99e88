package com.zenlabex.rsrandom;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import b.b.k.j;
import b.b.k.m;
import common.app.base.helpers.DiceHelper;

/**
 * Hosts the mode menu. A tap on a menu item slides the content out, switches every view to the new
 * mode, then slides the content back in from the other side.
 */
public class MainTsActivity extends j {

    /**
     * When true, a mode can be picked even while inProgress is set, and the current mode can be
     * picked again to rebuild it.
     */
    public static Boolean debugFlag = false;
    /**
     * Holds the shown mode's tag. It keeps the old mode until the slide-out animation ends, so the
     * end callback can still tell which screen is being left.
     */
    public static String mode = "number";
    public TextView minValueView;
    public TextView maxValueView;
    public EditText inputEditText;
    public ConstraintLayout contentLayout;
    public TableRow menuContentRow;
    public LinearLayout numberRangeLayout;
    public ImageView diceImage;
    public ImageView appBgDecorImage;
    public ImageView rouletteImage;
    public ImageView centerImage;
    public ImageView decorImage;
    public FrameLayout rouletteFrame;
    public Animation menuItemAnimation;
    public Animation clearAnimation;
    public String themeName;
    public int shadowColor;
    public int buttonTint;
    public int textColor;
    public int accentColor2;
    /**
     * Read at indexes 0 to 4 (number, dice, lot, coin, roulette) to set maxCount, so it needs at
     * least five entries.
     */
    public int[] countOptions;
    public Point screenSize;
    public LinearLayout historyLayout;
    public FrameLayout settingsFrame;
    public Button spinButton;
    public FrameLayout actionFrame;
    public int adCounter;
    public FrameLayout progressContainer;
    public FrameLayout boardFrame;
    public FrameLayout bannerLayout;
    public String[] settingValues;
    public String fullText;
    public FrameLayout animationLayer;
    public Dialog settingsDialog;
    public Menu optionsMenu;
    /**
     * The roulette needs at least two segments to spin. Below that it shows an add icon instead of
     * a wheel.
     */
    public int segmentCount;
    /**
     * Tag of the tapped item. It is read again when the slide-out ends, so a later tap that passes
     * the guards changes which mode gets applied.
     */
    public String activeInputKey;
    public int minCount;
    public int maxCount;
    public SharedPreferences prefs;
    public SharedPreferences.Editor prefsEditor;
    public int minValue;
    public int maxValue;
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
    public int currentIndex;
    public Bitmap coinFrontBitmap;
    public Bitmap coinBackBitmap;
    public int[] backgroundResIds;
    public Bitmap shareBitmap;
    /**
     * Unboxed in the menu guard, so it must be set before the first tap.
     */
    public Boolean inProgress;
    public String spinState;
    public ImageButton rouletteActionButton;
    public ImageButton clearButton;
    public ImageView topImage;
    public Boolean debugMode;

    /**
     * All its work is the applyTheme call in onPreExecute, which runs on the UI thread.
     * doInBackground returns at once.
     */
    public class PreloadTask extends AsyncTask<Void, Void, Void> {
        @Override
        public void onPreExecute() {
            super.onPreExecute();
            MainTsActivity.applyTheme(MainTsActivity.this);
        }

        @Override
        public Void doInBackground(Void... voids) {
            return null;
        }

        @Override
        public void onPostExecute(Void voids) {
            super.onPostExecute(voids);
        }
    }

    /**
     * Handles a tap on a menu item. The view's tag names the mode and must not be null. Taps are
     * ignored while inProgress is set, and a tap on the current mode does nothing, unless
     * debugFlag is on. The "other" tag opens the settings dialog instead of switching modes.
     */
    public void Menu_Fragment(final View v) {
        // Any open settings dialog is closed first, even when the tap is then ignored.
        Dialog dialog = settingsDialog;
        if (dialog != null && dialog.isShowing()) {
            settingsDialog.cancel();
            settingsDialog.dismiss();
        }
        if (!inProgress || debugFlag) {
            if (!v.getTag().equals(mode) || debugFlag) {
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
                    int itemCount = -1;
                    int childIndex = 0;
                    // Find the position of the current mode and reset its menu item to the unselected look
                    while (childIndex < menuContentRow.getChildCount()) {
                        View nextButton = menuContentRow.getChildAt(childIndex);
                        itemCount++;
                        if (nextButton.getTag().equals("line")) {
                            itemCount--;
                        }
                        if (nextButton.getTag().equals(mode)) {
                            LinearLayout linearLayout1 = (LinearLayout) nextButton;
                            linearLayout1.getChildAt(0).setBackgroundTintList(ColorStateList.valueOf(textColor));
                            TextView label = (TextView) linearLayout1.getChildAt(1);
                            label.setBackground(null);
                            label.setTextColor(textColor);
                            label.setShadowLayer(1.0f, 2.0f, 2.0f, shadowColor);
                            linearLayout1.startAnimation(menuItemAnimation);
                            // Jumping past the end stops the loop at the first match. If no child
                            // matches, itemCount ends at the number of non-separator items minus
                            // one.
                            childIndex = menuContentRow.getChildCount();
                        }
                        childIndex++;
                    }
                    previousIndex = itemCount;
                    // Like the item reset above, the tapped item must be a LinearLayout with the
                    // icon as child 0 and the label as child 1.
                    LinearLayout linearLayout2 = (LinearLayout) menuContentRow.findViewWithTag(v.getTag());
                    linearLayout2.getChildAt(0).setBackgroundTintList(ColorStateList.valueOf(accentColor2));
                    TextView textView = (TextView) linearLayout2.getChildAt(1);
                    textView.setBackgroundResource(backgroundResIds[0]);
                    textView.setBackgroundTintList(ColorStateList.valueOf(accentColor2));
                    textView.setTextColor(accentColor2);
                    textView.setShadowLayer(1.0f, 2.0f, 2.0f, Color.BLACK);
                    linearLayout2.startAnimation(menuItemAnimation);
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
                    int nextItem;
                    if (currentIndex < itemCount) {
                        nextItem = screenSize.x;
                    } else {
                        nextItem = currentIndex > itemCount ? -screenSize.x : 0;
                    }
                    TranslateAnimation translateAnimation = new TranslateAnimation(0, nextItem, 0.0f, 0.0f);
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
                            int facilmodeRule;
                            // Uses the same key-to-number mapping as the first switch. An unknown
                            // key gives -1, which leaves mode unchanged and the title id at 0.
                            switch (activeInputKey) {
                                case "number":
                                    facilmodeRule = 0;
                                    break;
                                case "developer":
                                    facilmodeRule = 6;
                                    break;
                                case "roulette":
                                    facilmodeRule = 4;
                                    break;
                                case "lot":
                                    facilmodeRule = 2;
                                    break;
                                case "coin":
                                    facilmodeRule = 3;
                                    break;
                                case "dice":
                                    facilmodeRule = 1;
                                    break;
                                case "other":
                                    facilmodeRule = 5;
                                    break;
                                default:
                                    facilmodeRule = -1;
                                    break;
                            }
                            int titleResId = 0;
                            switch (facilmodeRule) {
                                case 0:
                                    mode = "number";
                                    // Every mode but the roulette allows a count from 1 up to its
                                    // countOptions entry.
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
                                    DiceHelper.setImage(MainTsActivity.this, R.drawable.bg_number, appBgDecorImage);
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
                                    DiceHelper.setImage(MainTsActivity.this, R.drawable.bg_dice, appBgDecorImage);
                                    DiceHelper.setImage(MainTsActivity.this, R.drawable.dice6, diceImage);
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
                                    DiceHelper.setImage(MainTsActivity.this, R.drawable.bg_lot, appBgDecorImage);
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
                                    DiceHelper.setImage(MainTsActivity.this, R.drawable.bg_coin, appBgDecorImage);
                                    DiceHelper.setImage(MainTsActivity.this, R.drawable.coin0, diceImage);
                                    m.e_2.a(diceImage, PorterDuff.Mode.MULTIPLY);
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
                                        centerImage.setImageResource(getResources().getIdentifier(DiceHelper.newBuilder("roulette_center_").append(themeName).toString(), "drawable", getPackageName()));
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
                                    findViewById(R.id.developerFL).setBackgroundColor(buttonTint);
                                    findViewById(R.id.developerFL).setVisibility(View.VISIBLE);
                                    bannerLayout.setTag("developer");
                                    titleResId = getResources().getIdentifier("developer", "string", getPackageName());
                                    break;
                                default:
                                    titleResId = 0;
                                    break;
                            }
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
                            int modeIconId = getResources().getIdentifier(DiceHelper.newBuilder("ic_menu_").append(mode).toString(), "drawable", getPackageName());
                            MenuItem actionConent = optionsMenu.findItem(R.id.action_content);
                            actionConent.setIcon(modeIconId);
                            actionConent.setTitle(titleResId);
                            startRolling();
                            int len = 0;
                            TableRow tableRow = (TableRow) findViewById(R.id.menuContentTR);
                            ((HorizontalScrollView) findViewById(R.id.menuContentSV)).smoothScrollTo(tableRow.getChildAt(newIndex).getLeft(), 0);
                            // The slide-in enters from the side opposite the slide-out. A lower
                            // position enters from the left (-width), a higher one from the right.
                            // The same position enters without movement.
                            if (newIndex < oldIndex) {
                                len = -screenSize.x;
                            } else if (newIndex > oldIndex) {
                                len = screenSize.x;
                            }
                            TranslateAnimation translateAnimation1 = new TranslateAnimation(len, 0, 0.0f, 0.0f);
                            translateAnimation1.setDuration(100);
                            translateAnimation1.setAnimationListener(new Animation.AnimationListener() {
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
                            contentLayout.startAnimation(translateAnimation1);
                        }
                    });
                    // Every view change above happens in this animation's end callback. Until the
                    // 100 ms slide-out finishes, mode and the screen still show the old mode.
                    contentLayout.startAnimation(translateAnimation);
                }
            }
        }
    }
}
