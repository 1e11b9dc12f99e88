package com.zenlabex.rsrandom;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import b.b.k.j;

import c.b.b.a.a.f;
import app.common.view.util.DiceHelper;
import app.ui.TextColorListener;
import app.ui.RouletteSpinListener;
import app.ui.PurchaseHistoryListener;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Random;

public class MainTsActivity extends j{

    /**
     * Static, so the value outlives a recreated activity within the same process.
     */
    public static long lastBackPressTime;
    public int selectedSegment;
    public FrameLayout rouletteFrame;
    public FrameLayout wheelFrame;
    public FrameLayout adContainer;
    public FrameLayout overlayFrame;
    public LayoutInflater inflater;
    public FrameLayout resultContainer;
    public ImageView backgroundImage;
    public Button spinButton;
    public FrameLayout actionFrame;
    public ImageView actionIcon;
    public ImageButton optionsButton;
    public FrameLayout diceFrame;
    public ImageButton clearButton;
    public int viewWidth;
    public int viewHeight;
    public int itemWidth;
    public int itemHeight;
    public FrameLayout listFrame;
    public FrameLayout contentFrame;
    public int adSoundId;
    public CheckBox animationCheckBox;
    public FrameLayout menuFrame;
    public LinearLayout historyLayout;
    public TextView counterView;
    public c.b.b.a.a.f0.b_2 rewardedAd;
    public c.b.b.a.a.a0.a_2 interstitialAd;
    public Boolean debugMode;
    public Boolean firstLaunch;
    public Handler handler;
    public float currentAngle;
    public float animationScale;
    public int animationDelay;
    public int segmentCount;
    public boolean isPremium;
    /**
     * Index 0 holds the fixed turns, 1 the random-turns flag, 2 the angle setting, 3 the
     * random-angle flag and 4 the spin direction.
     */
    public String[] settingValues;
    public int spinCount;
    public String spinState;
    public int diceCount;
    public int diceSides;
    public int historyCount;
    public Random random;
    public String languageCode;
    public String resultText;
    public ArrayList itemList;
    public ArrayList extraEntries;
    public int currentItemIndex;
    public Dialog settingsDialog;
    public Dialog billingDialog;
    public String slideDirection;
    public int[] benefitIcons;
    public int[] benefitValues;
    public String adState;
    public int adCounter;
    public String adUnitId;
    public String interstitialAdId;
    public Bitmap bitmap;
    public c.a.a.a.c_2 billingClient;
    public c.a.a.a.j purchase;

    /**
     * This method handles the logic for starting the spin animation of the roulette wheel.
     * It checks the spin mode (repeat or not) and either initializes or continues the spin.
     * It also sets up the spin animation and handles progress animations and sound effects.
     *
     * @param s The identifier of the view that initiated the spin.
     */
    public void startSpin(String s) {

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
                extraEntries = new ArrayList<>();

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
                if (extraEntries != null && extraEntries.size() >= segmentCount) {

                    // If a bitmap is present, notify the handler
                    if (bitmap != null) {
                        // extraEntries has reached segmentCount, so every segment has been drawn
                        // once in repeat mode and no new spin starts.
                        handler.sendEmptyMessage(1005);

                    } else {

                        // Else, run a scale animation on the counter TextView
                        TextView counterText = rouletteFrame.findViewById(R.id.rouletteCounterTV);
                        // Scales from 1x to 1.5x around the centre for 200 ms. Three repeats in
                        // REVERSE mode give four runs, 800 ms in total, ending back at 1x.
                        ScaleAnimation scaleAnimation = new ScaleAnimation(1f, 1.5f, 1f, 1.5f,
                                Animation.RELATIVE_TO_SELF, 0.5f,
                                Animation.RELATIVE_TO_SELF, 0.5f);
                        scaleAnimation.setDuration(200);
                        scaleAnimation.setRepeatCount(3);
                        scaleAnimation.setRepeatMode(Animation.REVERSE);
                        scaleAnimation.setAnimationListener(
                                new TextColorListener(MainTsActivity.this, counterText));
                        counterText.startAnimation(scaleAnimation);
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
        optionsButton.setVisibility(View.GONE);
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
                extraEntries.add(selectedSegment);
            }
            float sectorAngle = 360.0f / segmentCount;
            // The target is whole turns plus the chosen sector. For example, 8 segments give 45
            // degrees each, so turns 2 and segment 3 give 1080 + 720 + 135 = 1935.
            float base = 1080 + turns * 360;
            // The duration grows with the number of turns. With turns 2 it is 6000 + 0..999, so
            // 6000 to 6999 ms.
            animationDelay = random.nextInt(1000) + (5000 + 500 * turns);
            // Java's % keeps the sign, so after a left spin to -1935 the next start is -135. This
            // must be read before currentAngle is overwritten, because it makes the wheel continue
            // from where the last spin visually stopped.
            animationScale = currentAngle % 360;
            currentAngle = base + (sectorAngle * selectedSegment);
        } else {
            random = new Random();
            animationScale = currentAngle % 360;
            // Free mode ignores segments. With angle 3 the target is 1500 + 4500 + 0..719, so 6000
            // to 6719 degrees, over 8000 + 500 * turns + 0..5999 ms.
            currentAngle = 1500 + (1500 * (float) angle) + (float) random.nextInt(720);
            animationDelay = random.nextInt(6000) + (8000 + 500 * turns);
        }

        // Determine spin direction
        if (s.equals("spinButton") || s.equals("spinCenter")) {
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
                animationScale, currentAngle,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f
        );
        rotationAnimation.setDuration(animationDelay);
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
        DiceHelper.setImage(MainTsActivity.this,
                R.drawable.ic_start, actionIcon);
        actionFrame.setAlpha(0.5f);

        // Final spin actions
        currentItemIndex = 0;
        wheelFrame.startAnimation(rotationAnimation);
        playLoopingSound(adSoundId);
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
            TextView cell10 = (TextView) DiceHelper.layoutCell(benefitIcons[0], refView, gridLayout, 10);
            TextView cell12 = (TextView) DiceHelper.layoutCell(benefitValues[0], cell10, gridLayout, 12);
            TextView cell13 = (TextView) DiceHelper.layoutCell(benefitIcons[1], cell12, gridLayout, 13);
            TextView cell15 = (TextView) DiceHelper.layoutCell(benefitValues[1], cell13, gridLayout, 15);
            TextView cell16 = (TextView) DiceHelper.layoutCell(benefitIcons[2], cell15, gridLayout, 16);
            TextView cell18 = (TextView) DiceHelper.layoutCell(benefitValues[2], cell16, gridLayout, 18);
            TextView cell19 = (TextView) DiceHelper.layoutCell(benefitIcons[3], cell18, gridLayout, 19);
            TextView cell21 = (TextView) DiceHelper.layoutCell(benefitValues[3], cell19, gridLayout, 21);
            TextView valueView = (TextView) DiceHelper.layoutCell(benefitIcons[4], cell21, gridLayout, 22);
            // The fifth value is written as plain text into the cell placed at index 22.
            valueView.setText(Integer.toString(benefitValues[4]));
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
                        if (isMainDialogShowing()) {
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

                    if (isMainDialogShowing()) {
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
                        if (isMainDialogShowing()) {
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
                    if (isMainDialogShowing()) {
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
                        ExitHandler.onExit();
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


}
