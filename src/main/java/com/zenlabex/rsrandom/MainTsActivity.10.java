package com.zenlabex.rsrandom;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.media.SoundPool;
import android.os.AsyncTask;
import android.os.Handler;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import c.a.a.a.k;
import c.a.a.a.o;
import com.google.android.material.snackbar.Snackbar;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Random;

public class MainTsActivity extends AppCompatActivity {

    /**
     * Static, so the selected mode is shared by every instance of this activity; the values used
     * are those listed in modes.
     */
    public static String mode = "number";
    public Display display;
    public ImageView mainImage;
    public int volumeSoundId;
    public TextView countText;
    public FrameLayout countFrame;
    public int historySoundId;
    public LinearLayout mainLayout;
    public int clickSoundId;
    public TextView multipleWinnersText;
    public LinearLayout buttonsLayout;
    public ImageView minusImage;
    public ImageView plusImage;
    public Boolean started = false;
    public Boolean loaded = false;
    public Snackbar snackbar = null;
    public String message = "";
    public Handler handler = null;
    public float touchX = 0.0f;
    public float touchY = 0.0f;
    public int tapCount = 0;
    public int tapLimit = 5;
    public boolean busy = false;
    public String lastResult = "";
    public int historyLimit = 0;
    public Bitmap bitmap = null;
    public String[] modes = new String[]{"number", "dice", "lot", "coin", "roulette"};
    public String[] colorNames = {"#FFFF00", "#808000", "#FF8C00", "#FF4500", "#FF69B4", "#FF00FF", "#CD5C5C", "#FF0000", "#800000", "#A52A2A", "#800080", "#4B0082", "#000080", "#0000FF", "#008080", "#6A5ACD", "#00FFFF", "#00FF00", "#006400", "#008000"};
    public String[] settingValues = null;
    public Date date = null;
    public SoundPool soundPool = null;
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
    public Animation minusAnimation = null;
    public Animation plusAnimation = null;
    public Animation blinkAnimation = null;
    public Animation bounceAnimation = null;
    public Animation zoomInAnimation = null;
    public Animation zoomOutAnimation = null;
    public Animation flipAnimation = null;
    public Animation spinAnimation = null;
    public Animation minusIconAnimation = null;
    public Animation plusIconAnimation = null;
    public Menu optionsMenu = null;
    public Boolean firstLaunch = true;
    public Boolean settingsChanged = false;
    public Boolean dialogOpen = false;
    public String pendingAction = null;
    public int soundVolume = 3;
    public Boolean vibrationEnabled = true;
    public Boolean keepScreenOn = false;
    public String soundSetting = "ON";
    public String vibrationSetting = "ON";
    public String animationSetting = "ON";
    public String themeStyle = "modern";
    public Boolean multipleWinners = false;
    public Boolean noRepeat = false;
    public String rangeText = "";
    public int minValue = 0;
    public int maxValue = 0;
    public int resultValue = 0;
    public String spinState = "stop";
    public Boolean spinning = false;
    public int animationDuration = 10;
    public int animationDurationBase = 30;
    public int animationDurationFactor = 20;
    public int spinIndex = 0;
    public int currentCount = 1;
    public int resultIndex = 0;
    public Random random = null;
    public String resultText = "";
    public int minNumber = 1;
    public int maxNumber = 15;
    public int winnerIndex = 0;
    public String historyText = "";
    public String activeInputKey = "";
    public int[] order = new int[]{0, 1, 2};
    public String shareText = "";
    public ArrayList items = null;
    public ArrayList drawnItems = null;
    public int selectedIndex = 0;
    public int itemCount = 0;
    public int drawCount = 0;
    public LinearLayout itemsLayout = null;
    public String dialogText = "";
    public Dialog settingsDialog = null;
    public Dialog historyDialog = null;
    public Dialog aboutDialog = null;
    public Dialog premiumDialog = null;
    public Dialog editDialog = null;
    public Dialog colorDialog = null;
    public Boolean showHint = true;
    public String slideDirection = "right";
    public ArrayList choiceList = null;
    public ArrayList activeItems = null;
    public int colorIndex = 0;
    /**
     * Five entries, the same number as in modes; defaultCounts and maxCounts follow the same
     * layout.
     */
    public int[] countOptions = new int[]{25, 5, 25, 5, 15};
    public int[] defaultCounts = new int[]{25, 5, 25, 5, 15};
    public int[] maxCounts = new int[]{50, 10, 50, 10, 50};
    public int minCount = 1;
    public int maxCount = 50;
    public int multipleWinnersCount = 1;
    public float alphaLevel = 0.8f;
    public int selectedColor = 0;
    public View touchedView = null;
    public ImageView volumeIcon = null;
    public TextView statusText = null;
    public TextView titleText = null;
    public EditText customInput = null;
    public SharedPreferences prefs = null;
    public SharedPreferences.Editor prefsEditor = null;
    public File cacheFile = null;
    public Boolean canStart = false;
    public Boolean canClear = true;
    public String adState = "null";
    public int adCounter = 0;
    public int adShownCount = 0;
    public String interstitialAdUnitId = "ca-app-pub-0000000000000000/0000000001";
    public String rewardedAdUnitId = "ca-app-pub-0000000000000000/0000000002";
    public Bitmap shareImage = null;
    public Bitmap previewImage = null;
    public Bitmap backgroundImage = null;
    public Bitmap frontImage = null;
    public Bitmap backImage = null;
    public int screenWidth = 0;
    public int screenHeight = 0;
    public int itemWidth = 0;
    public int itemHeight = 0;
    public int marginLeft = 0;
    public int marginTop = 0;
    public int textSize = 0;
    public c.a.a.a.c_2 billingClient = null;
    public String premiumSku = "null";
    public List<o> productList = null;
    public List<k> purchaseList = null;
    public c.a.a.a.j currentPurchase = null;
    public c.a.a.a.j pendingPurchase = null;

    public String[] premiumSkus = new String[]{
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

    public class PreloadTask extends AsyncTask<Void, Integer, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // onPreExecute runs on the main thread, so the theme is applied there; doInBackground
            // does no work.
            MainTsActivity.applyTheme(MainTsActivity.this);
        }

        @Override
        protected Void doInBackground(Void... params) {
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
        }
    }

    public class RefreshTask extends AsyncTask<Void, Integer, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            MainTsActivity.applyTheme(MainTsActivity.this);
        }

        @Override
        protected Void doInBackground(Void... params) {
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
        }
    }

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

    public SeekBar.OnSeekBarChangeListener seekBarListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean changed) {
            // Each seek bar is routed by its tag string, so every bar using this listener needs a
            // non-null tag; untagged bars would throw here.
            switch (seekBar.getTag().toString()) {
                // The history bar's progress is shown offset by 10: progress 0 reads "10" and
                // progress 40 reads "50".
                case "history" -> statusText.setText(Integer.toString(progress + 10));
                case "sound" -> {
                    // Re-enable or dim the volume step buttons at the range limits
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
                    // optionsMenu must already be inflated before the sound bar can move, or this
                    // lookup fails.
                    MenuItem soundItem = optionsMenu.findItem(R.id.action_sound);
                    // Icon bands: 0 shows the muted icon, 1 to 6 the middle icon, 7 to 10 the full
                    // icon.
                    String icon = progress == 0 ? "ic_menu_sound_false" : progress <= 6 ? "ic_menu_sound_middle" : "ic_menu_sound_true";
                    soundItem.setIcon(getResources().getIdentifier(icon, "drawable", getPackageName()));
                    String vol = "volume_" + Integer.toString(progress);
                    // Relies on drawables named volume_0 through volume_10; getIdentifier returns
                    // 0 when a name has no match.
                    volumeIcon.setImageResource(getResources().getIdentifier(vol, "drawable", getPackageName()));
                    // The 0 to 10 volume is shown as a percentage, so 7 reads "70 %".
                    statusText.setText(Integer.toString(soundVolume * 10) + " %");
                }
                default -> {
                }
            }
            if (seekBar.getTag().toString().equals("sound"))
                playSound("sound", volumeSoundId);
            else
                playSound("soundKey", clickSoundId);
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            switch (seekBar.getTag().toString()) {
                case "history" -> {
                    playSound("sound", historySoundId);
                    // The limit in use is progress plus 10, but the raw progress is what gets
                    // stored, so whoever reads HISTORY LIMIT back must add the 10 again.
                    historyLimit = seekBar.getProgress() + 10;
                    statusText.setText("");
                    // statusText is dropped after a history change, so it must be assigned again
                    // before the next history or sound event reaches onProgressChanged.
                    statusText = null;
                    prefsEditor = prefs.edit();
                    prefsEditor.putInt("HISTORY LIMIT", seekBar.getProgress());
                }
                case "sound" -> {
                    soundVolume = seekBar.getProgress();
                    prefsEditor = prefs.edit();
                    prefsEditor.putInt("SOUND VOLUME", soundVolume);
                }
                case "roulette duration" -> {
                    // The roulette bars write into settingValues slots 0 and 2 and persist through
                    // saveRouletteSettings. They return early because no editor was opened for
                    // them, so the apply at the end must not run.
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
                    // For example, progress 3 gives 3 * 20 + 30 = 90; the stored preference is the
                    // raw progress as a string, not the computed duration.
                    animationDuration = (seekBar.getProgress() * animationDurationFactor) + animationDurationBase;
                    prefsEditor = prefs.edit();
                    prefsEditor.putString("ANIMATION DURATION", Integer.toString(seekBar.getProgress()));
                }
                default -> {
                    // Unknown tags return without applying, since prefsEditor was not opened for
                    // them.
                    return;
                }
            }
            // This single apply commits the history, sound and animation-duration edits opened
            // above.
            prefsEditor.apply();
        }
    };

    // Holding the minus control keeps decrementing the count until it is released
    public View.OnTouchListener leftLimitTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View child, MotionEvent motionEvent) {
            touchedView = child;
            // The count is read back from the visible text, so countText must always hold a plain
            // integer.
            currentCount = Integer.parseInt(countText.getText().toString());
            // At the lower bound the touch is not consumed, so no hold starts and the later events
            // of this gesture are not delivered here.
            if (currentCount <= minCount)
                return false;
            switch (motionEvent.getAction()) {
                case MotionEvent.ACTION_DOWN -> {
                    // This key keeps the minus animation restarting in onAnimationEnd; ACTION_UP
                    // sets it to "stop" and ends the loop.
                    activeInputKey = "startMinus";
                    countFrame.startAnimation(minusAnimation);
                }
                case MotionEvent.ACTION_UP -> activeInputKey = "stop";
                default -> {
                }
            }
            return true;
        }
    };

    // Holding the plus control keeps incrementing the count until it is released
    public View.OnTouchListener rightLimitTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View child, MotionEvent motionEvent) {
            touchedView = child;
            currentCount = Integer.parseInt(countText.getText().toString());
            // At the upper bound the touch is not consumed, so no hold starts.
            if (currentCount >= maxCount)
                return false;
            switch (motionEvent.getAction()) {
                case MotionEvent.ACTION_DOWN -> {
                    // This key keeps the plus animation restarting; releasing sets it to "stop".
                    activeInputKey = "startPlus";
                    countFrame.startAnimation(plusAnimation);
                }
                case MotionEvent.ACTION_UP -> activeInputKey = "stop";
                default -> {
                }
            }
            return true;
        }
    };

    /**
     * Each run of the minus animation steps the count by one, so holding down decrements once per
     * animation cycle.
     */
    public Animation.AnimationListener minusAnimationListener = new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {
            minusImage.startAnimation(minusIconAnimation);
            if (currentCount > minCount) {
                currentCount--;
                playSound("soundKey", clickSoundId);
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
                countFrame.startAnimation(minusAnimation);
            }
        }
    };

    /**
     * Each run of the plus animation steps the count up by one until release or maxCount.
     */
    public Animation.AnimationListener plusAnimationListener = new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {
            plusImage.startAnimation(plusIconAnimation);
            if (currentCount < maxCount) {
                currentCount++;
                playSound("soundKey", clickSoundId);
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
                countFrame.startAnimation(plusAnimation);
            }
        }
    };

}
