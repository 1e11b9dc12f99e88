package com.zenlabex.rsrandom;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Handler;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;

import java.util.ArrayList;

/**
 * Screen logic for the random pickers. The active picker is chosen by the static mode string,
 * which every instance of this activity shares.
 */
public class MainTsActivity extends AppCompatActivity {
    /**
     * The values compared against are number, dice, lot, coin and roulette. Because it is static,
     * the value outlives a single activity instance.
     */
    public static String mode = "number";
    public Display display;
    public LayoutInflater inflater;
    public ImageView finishFrameTopImage;
    public ImageView accentImage;
    public ImageView bottomLeftImage;
    public ImageView bottomRightImage;
    public TextView headerText;
    public String currentLabel;
    public FrameLayout contentFrame;
    public int bingoSound;
    public int lotSound;
    public TextView countText;
    public int tapSound;
    public int clickSoundId;
    public FrameLayout settingsFrame;
    public CheckBox animationCheckBox;
    public CheckBox noRepeatCheckBox;
    public CheckBox autoModeCheckBox;
    public CheckBox multipleWinnersCheckBox;
    public TextView multipleWinnersText;
    public LinearLayout mainLayout;
    public c.b.b.a.a.f0.b_2 loadedAd;
    public int selectedIndex;
    public boolean isPremium;
    public int currentValue;
    public Bitmap shareBitmap;
    public String[] settingValues;
    public Animation lotAnimation;
    public Menu optionsMenu;
    public Boolean historyEnabled;
    public Boolean editingLocked;
    public int soundVolume;
    public Boolean soundEnabled;
    public Boolean keyboardDefault;
    public String animationSetting;
    public String noRepeatSetting;
    public String autoModeSetting;
    public String themeName;
    public Boolean multipleWinners;
    public Boolean animationAutoDuration;
    public int accentColor2;
    public int accentColor3;
    public int accentColor4;
    public String spinState;
    public int itemCount;
    public int currentCount;
    public String fullText;
    public Dialog settingsDialog;
    public Dialog subDialog;
    public Dialog billingDialog;
    public ArrayList choiceList;
    public int[] maxCounts;
    public int[] freeMaxCounts;
    public int[] premiumMaxCounts;
    public int minCount;
    public int maxCount;
    public int multipleWinnersCount;
    public float disabledAlpha;
    public View lotResultView;
    public SharedPreferences prefs;
    public SharedPreferences.Editor prefsEditor;
    public String adState;
    public int textColor;
    public int hintColor;
    public String billingResult;

    /**
     * Only onPreExecute does any work: it applies the theme on the UI thread. The background step
     * returns at once.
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
        public void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
        }
    }

    /**
     * Like PreloadTask, its only effect is the theme applied before an empty background step.
     */
    public class RefreshTask extends AsyncTask<Void, Void, Void> {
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
        public void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
        }
    }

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
                    int parseInt = Integer.parseInt(this.countText.getText().toString()) + 1;
                    this.currentCount = parseInt;
                    this.countText.setText(Integer.toString(parseInt));
                }
            } else if (tag.equals("minus") && this.currentCount > this.minCount) {
                int parseInt2 = Integer.parseInt(this.countText.getText().toString()) - 1;
                this.currentCount = parseInt2;
                this.countText.setText(Integer.toString(parseInt2));
            }
            // The value is saved even when it did not change. Only number, dice and lot modes are
            // written here; coin and roulette write nothing.
            this.prefsEditor = this.prefs.edit();
            if (mode.equals("number")) {
                this.prefsEditor.putInt("RANDOM COUNT VALUE", this.currentCount);
            } else if (mode.equals("dice")) {
                this.prefsEditor.putInt("DICE COUNT VALUE", this.currentCount);
            } else if (mode.equals("lot")) {
                this.prefsEditor.putInt("LOT COUNT VALUE", this.currentCount);
            }
            // commit writes synchronously, unlike the apply calls in the settings handlers.
            this.prefsEditor.commit();
        }
    }

    /**
     * This has a side effect. When the billing dialog is showing, it also drops loadedAd and sets
     * adState to the text "null".
     */
    public boolean isBillingDialogShowing() {
        Dialog dialog = this.billingDialog;
        if (dialog == null || !dialog.isShowing()) {
            return false;
        }
        this.adState = "null";
        this.loadedAd = null;
        return true;
    }

    // Picks the count limits for the current plan and restores the saved count of the current mode
    public final void updateCountLimits() {
        // Visibility 0 is VISIBLE and 4 is INVISIBLE, so the badge keeps its space when hidden.
        if (this.isPremium) {
            findViewById(R.id.appPremium).setVisibility(0);
            this.maxCounts = this.premiumMaxCounts;
        } else {
            findViewById(R.id.appPremium).setVisibility(4);
            this.maxCounts = this.freeMaxCounts;
        }
        String key;
        int index = 0;
        // The maxCounts index follows mode order: number 0, dice 1, lot 2, coin 3, roulette 4. An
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
        this.maxCount = this.maxCounts[index];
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
            this.lotResultView = view;
            if (this.soundVolume > 0) {
                playSound("sound", this.lotSound);
                if (view.getTag().equals("BINGO")) {
                    // A BINGO lot plays its sound on top of the ordinary lot sound.
                    playSound("sound", this.bingoSound);
                }
            }
            // The animation runs even when the volume is zero.
            this.lotResultView.startAnimation(this.lotAnimation);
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
        int parseInt = Integer.parseInt(counterText.getText().toString().replace("[ ", "").replace(" ]", ""));
        if (tag.equals("item")) {
            // The item's tag is on its grandparent row view, not on the check box.
            String itemTag = ((View) ((View) view.getParent()).getParent()).getTag().toString();
            if (checkBox.isChecked()) {
                checkBox.setAlpha(1.0f);
                // Selected items are kept in currentLabel as "-tag-" pieces. Tags 2 and 5 give
                // "-2--5-", and removal deletes the exact piece.
                this.currentLabel = this.currentLabel + "-" + itemTag + "-";
                parseInt++;
            } else {
                checkBox.setAlpha(0.5f);
                this.currentLabel = this.currentLabel.replace("-" + itemTag + "-", "");
                // Unchecking any single item also clears select-all, so that box never stays on
                // while a row is off.
                CheckBox totalCheckBox = (CheckBox) this.settingsDialog.findViewById(R.id.totalCHB);
                if (totalCheckBox.isChecked()) {
                    totalCheckBox.setChecked(false);
                }
                parseInt--;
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
                parseInt = linearLayout.getChildCount();
            } else {
                checked = false;
                parseInt = 0;
            }
            for (int i2 = 0; i2 < linearLayout.getChildCount(); i2++) {
                View childAt = linearLayout.getChildAt(i2);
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
        counterText.setText(new StringBuilder("[ ").append(Integer.toString(parseInt)).append(" ]").toString());
        if (parseInt == 0) {
            // 8 is GONE, so the counter disappears when nothing is selected.
            counterText.setVisibility(8);
        } else {
            counterText.setVisibility(0);
        }
        playSound("sound", this.tapSound);
    }

    public void Roulette_Edit_Item_Clear_Text(View view) {
        ((EditText) this.subDialog.findViewById(R.id.itemET)).setText("");
    }

    /**
     * settingValues slots used here: 1 auto duration, 3 auto speed, 4 direction, 5 launcher, 6
     * hide result. Toggles play tapSound, sub-dialog choices play clickSoundId, and opening a
     * sub-dialog plays nothing.
     */
    public void Roulette_Settings_Click(View view) {
        String tag = view.getTag().toString();
        int sound = 0;
        switch (tag) {
            case "duration": {
                sound = this.tapSound;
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
                sound = this.tapSound;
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
                selected.setBackgroundTintList(ColorStateList.valueOf(this.accentColor3));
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
                selected.setBackgroundTintList(ColorStateList.valueOf(this.accentColor3));
                this.subDialog.show();
                break;
            }
            case "hideResult": {
                sound = this.tapSound;
                // The switch has already toggled itself by this point, so its state is read here,
                // not flipped.
                CompoundButton button = (SwitchCompat) this.settingsDialog.findViewById(R.id.hideResultSC);
                applyTintByType(button, "switchCompat");
                boolean checked = button.isChecked();
                this.settingValues[6] = Boolean.toString(checked);
                saveRouletteSettings();
                break;
            }
            default:
                break;
        }
        // Choices from the sub-dialogs land here. The sub-dialog closes, and the settings row text
        // is refreshed only if the settings dialog is still open.
        if (tag.equals("left") || tag.equals("right") || tag.equals("reverse")) {
            sound = this.clickSoundId;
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
            sound = this.clickSoundId;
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
            new PreloadTask().execute(new Void[0]);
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
                    this.noRepeatCheckBox.setChecked(true);
                } else {
                    this.noRepeatSetting = "OFF";
                    this.optionsMenu.findItem(R.id.action_repeat_no).setChecked(false);
                    this.noRepeatCheckBox.setChecked(false);
                }
                this.prefsEditor.putString("NO REPEAT", this.noRepeatSetting);
                break;
            case "multiple winners": {
                // When enabled, the text shows the saved winner count, falling back to
                // multipleWinnersCount. When disabled, it is blanked and the row dimmed.
                Boolean enabled = this.multipleWinners = !this.multipleWinners;
                this.multipleWinnersText.setEnabled(enabled);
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
        playSound("soundKey", this.tapSound);
    }

    public void Settings_Item_Clik(View view) {
        String tag = view.getTag().toString();
        int i = this.accentColor2;
        int i2 = this.hintColor;
        // The checked thumb uses textColor in the classic theme and accentColor2 otherwise. The
        // unchecked thumb uses hintColor.
        ColorStateList valueOf2 = ColorStateList.valueOf(this.themeName.equals("classic") ? this.textColor : i);
        ColorStateList valueOf3 = ColorStateList.valueOf(i2);
        if (tag.equals("soundKey")) {
            playSound("sound", this.tapSound);
            this.soundEnabled = !this.soundEnabled;
            ((SwitchCompat) view).setChecked(this.soundEnabled);
            if (this.soundEnabled) {
                ((SwitchCompat) view).setThumbTintList(valueOf2);
            } else {
                ((SwitchCompat) view).setThumbTintList(valueOf3);
            }
            this.prefsEditor = this.prefs.edit();
            this.prefsEditor.putBoolean("SOUND KEY", this.soundEnabled);
        } else if (tag.equals("history")) {
            playSound("sound", this.tapSound);
            this.historyEnabled = !this.historyEnabled;
            ((SwitchCompat) view).setChecked(this.historyEnabled);
            if (this.historyEnabled) {
                ((SwitchCompat) view).setThumbTintList(valueOf2);
            } else {
                ((SwitchCompat) view).setThumbTintList(valueOf3);
            }
            this.prefsEditor = this.prefs.edit();
            this.prefsEditor.putBoolean("HISTORY", this.historyEnabled);
        } else if (!tag.equals("keyboardDefault")) {
            // Any other tag opens its settings dialog and returns before apply, with no tap sound
            // here.
            showSettingsDialog(tag);
            return;
        } else {
            playSound("sound", this.tapSound);
            this.keyboardDefault = !this.keyboardDefault;
            ((SwitchCompat) view).setChecked(this.keyboardDefault);
            if (this.keyboardDefault) {
                ((SwitchCompat) view).setThumbTintList(valueOf2);
            } else {
                ((SwitchCompat) view).setThumbTintList(valueOf3);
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
            String obj = this.choiceList.get(this.selectedIndex).toString();
            this.fullText = this.fullText + " ( " + obj + " ) ";
            // The decorations are made visible before RouletteSnapshotTask starts.
            this.finishFrameTopImage.setVisibility(0);
            this.accentImage.setVisibility(0);
            this.bottomLeftImage.setVisibility(0);
            this.bottomRightImage.setVisibility(0);
        }
        new RouletteSnapshotTask().execute(new Void[0]);
    }

    public void Start_Other_Apps(View view) {
        // settingsDialog must be non-null when this handler runs.
        if (this.settingsDialog.isShowing()) {
            this.settingsDialog.cancel();
        }
        Intent intent = new Intent("android.intent.action.VIEW");
        StringBuilder sb = new StringBuilder();
        sb.append("http://play.google.com/store/apps/details?id=com.zenlabex.");
        // The view tag supplies the rest of the package name, so each button's tag must complete
        // it.
        sb.append(view.getTag().toString());
        intent.setData(Uri.parse(sb.toString()));
        startActivity(intent);
    }
}
