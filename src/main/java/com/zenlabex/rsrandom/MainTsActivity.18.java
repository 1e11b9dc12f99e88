package com.zenlabex.rsrandom;
import android.annotation.SuppressLint;
import android.content.res.ColorStateList;
import android.graphics.Point;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import shared.code.outline.helpers.OutlineHelper;
import com.google.android.material.snackbar.Snackbar;
import java.util.ArrayList;
import java.util.Random;

public class MainTsActivity extends AppCompatActivity {

    /**
     * Static, so the mode is shared by every instance of this activity and survives its
     * recreation.
     */
    public static String mode = "number";
    public TextView statusText;
    public TextView appNameTextView;
    public TextView historyText;
    public TextView diceResultText;
    public TextView counterText;
    public FrameLayout boardFrame;
    public FrameLayout animationLayer;
    public FrameLayout animationProgressFrame;
    public ImageView accentImage;
    public ImageView altImage;
    public ImageView actionIcon;
    public ImageButton clearButton;
    public FrameLayout bottomPanel;
    public ImageView topImage;
    public LinearLayout bgLinearLayout;
    public ImageView diceImage;
    public ImageView bottomLeftImage;
    public ImageView bottomRightImage;
    public ImageView finishFrameTopImage;
    public ProgressBar animationProgressTopBar;
    public ProgressBar animationProgressBottomBar;
    public ProgressBar animationProgressRightBar;
    public ProgressBar animationProgressLeftBar;
    public Button spinButton;
    public Point screenSize;
    public Snackbar snackbar;
    public String latestVersion = "";
    public int selectedIndex;
    public int valueRange;
    public int progressStep;
    public int colorIndex;
    public int maxValue;
    public int minValue;
    public int textColor;
    public int accentColor2;
    public int accentColor3;
    public int extraColor;
    public int clearButtonTint;
    public int animationDelay;
    public int currentCount;
    public int currentIndex2;
    public int drawnCount;
    public String lastResult;
    public float animationSpeed;
    public String spinState;
    public String autoModeSetting;
    public String animationSetting;
    public String themeName;
    public ArrayList itemList;
    public Random random;
    public Animation rollAnimation;
    public Animation firstRevealAnimation;
    public Animation secondRevealAnimation;
    public Animation boardAnimation;
    public Boolean billingReady;
    public Boolean isDeveloper;
    public Boolean debugMode;
    public LayoutInflater layoutInflaterObj;
    public int animationDuration;
    public int tintColor;
    public int adSoundId;
    public int soundId2;

    @SuppressLint("StaticFieldLeak")
    public class PreloadTask extends AsyncTask<Void, Integer, Void> {

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // onPreExecute runs on the UI thread, so the theme is applied before any background
            // work.
            MainTsActivity.applyTheme(MainTsActivity.this);
        }

        @Override
        public Void doInBackground(final Void... urls) {
            return null;
        }

        @Override
        public void onPostExecute(final Void result) {
            super.onPostExecute(result);
        }
    }

    @SuppressLint("StaticFieldLeak")
    public class RefreshTask extends AsyncTask<Void, Integer, Void> {

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            MainTsActivity.applyTheme(MainTsActivity.this);
        }

        @Override
        public Void doInBackground(final Void... urls) {
            return null;
        }

        @Override
        public void onPostExecute(final Void result) {
            super.onPostExecute(result);
        }
    }

    @SuppressLint("StaticFieldLeak")
    public class Message1004Task extends AsyncTask<Void, Integer, Void> {

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public Void doInBackground(final Void... params) {
            return null;
        }

        @Override
        public void onProgressUpdate(final Integer... values) {
        }

        @Override
        public void onPostExecute(final Void result) {
            super.onPostExecute(result);
            // Message 1004 is posted only after the background step has finished.
            handler.sendEmptyMessage(1004);
        }
    }

    public void revealViews() {

        resetProgress();
        // With animations on, the two bottom images reveal with their own animations. With
        // animations off, every frame image becomes visible at once and only the board animates.
        if (animationSetting.equals("ON")){

            bottomLeftImage.setVisibility(View.VISIBLE);
            bottomLeftImage.startAnimation(firstRevealAnimation);
            bottomRightImage.setVisibility(View.VISIBLE);
            bottomRightImage.startAnimation(secondRevealAnimation);

        } else {
            bottomLeftImage.setVisibility(View.VISIBLE);
            bottomRightImage.setVisibility(View.VISIBLE);
            finishFrameTopImage.setVisibility(View.VISIBLE);
            accentImage.setVisibility(View.VISIBLE);
            topImage.setVisibility(View.VISIBLE);
            boardFrame.startAnimation(boardAnimation);

        }
    }

    /**
     * Builds rollAnimation for the current mode but does not start it. Each 70 ms tick re-starts
     * the same animation from onAnimationEnd until currentIndex2 reaches animationDuration. Modes
     * other than "number" and "dice" leave rollAnimation unchanged.
     */
    public final void startRolling(){

        switch (mode){
            case "number":

                // An alpha of 1 to 1 changes nothing on screen; the animation only serves as a 70
                // ms timer whose end callback drives the roll.
                rollAnimation = new AlphaAnimation(1f, 1f);
                rollAnimation.setDuration(70);
                rollAnimation.setAnimationListener(new Animation.AnimationListener() {
                    public void onAnimationStart(final Animation animation) {
                        // billingReady is true only between rounds, so the looping sound and
                        // progress bars start once per draw and not on every tick. It is set back
                        // to true on the final tick.
                        if (billingReady) {
                            try {
                                // This sleep pauses the thread that delivers the animation
                                // callbacks for 250 ms before the looping sound starts.
                                Thread.sleep(250);
                                billingReady = false;
                                altImage.setImageTintList(ColorStateList.valueOf(tintColor));
                                playLoopingSound( adSoundId );
                                startProgressAnimation();
                            }
                            catch (InterruptedException e2) {
                                e2.printStackTrace();
                            }
                        }
                    }

                    public void onAnimationEnd(final Animation animation) {
                        currentIndex2++;
                        if (currentIndex2 < animationDuration ) {

                            // nextInt(valueRange + 1) yields 0..valueRange inclusive, offset by
                            // the smaller of minValue and maxValue. With valueRange 5 and minValue
                            // 3, the result is 3..8. A negative valueRange, or Integer.MAX_VALUE
                            // overflowing the bound, makes nextInt throw.
                            selectedIndex = random.nextInt( valueRange + 1 ) + 0;
                            // These flicker values are display only; the value kept for the draw
                            // comes from OutlineHelper.pick on the final tick.
                            if ( maxValue >= minValue ) { selectedIndex = selectedIndex + minValue; } else { selectedIndex = selectedIndex + maxValue; }
                            appNameTextView.setText( Integer.toString(selectedIndex) );
                            appNameTextView.setTextColor(textColor);
                            // Any spinState other than "start" ends the tick chain and blanks the
                            // text.
                            if (spinState.equals("start")) {
                                appNameTextView.startAnimation(rollAnimation);
                            } else { appNameTextView.setText(""); }

                        } else if (currentIndex2 == animationDuration) {

                            if ( (currentCount > 1) && (drawnCount < currentCount) ) {
                                selectedIndex = OutlineHelper.pick( itemList, drawnCount );
                                // results of a multi draw are listed one after another
                                lastResult = lastResult + "  " + Integer.toString(selectedIndex);
                                // trim drops the separator added before the first result: ""
                                // becomes "7", then "7  3".
                                lastResult = lastResult.trim();
                                historyText.setText(lastResult);
                            } else {
                                // A single draw, or the extra tick after the last draw, takes
                                // element 0 of itemList.
                                selectedIndex = OutlineHelper.pick( itemList, 0 );
                            }

                            drawnCount++;

                            int lastSoundId = adSoundId;
                            stopSound();
                            resetProgress();

                            billingReady = true;
                            // accentColor2 marks the final value, as opposed to textColor used
                            // while flickering.
                            appNameTextView.setTextColor( accentColor2 );
                            appNameTextView.setText( Integer.toString(selectedIndex) );
                            altImage.setImageTintList( ColorStateList.valueOf(accentColor3) );
                            OutlineHelper.setCounterText( currentCount, new StringBuilder().append(Integer.toString(drawnCount)).append(" / "), counterText );

                            if ( animationSetting.equals("ON") ) { playSound("soundKey",soundId2); }

                            if (drawnCount < currentCount) {

                                // Only "ON" and "OFF" are handled. Any other value neither
                                // continues the round nor switches the button to "next".
                                switch( autoModeSetting ) {
                                    case "ON":

                                        // Restarting the tick count from 0 begins the next draw of
                                        // an automatic multi draw.
                                        currentIndex2 = 0;
                                        if (spinState.equals("start")) {
                                            appNameTextView.startAnimation(rollAnimation);
                                        } else {appNameTextView.setText("");}
                                        break;

                                    case "OFF":

                                        int lastSoundId1 = adSoundId;
                                        stopSound();
                                        resetProgress();
                                        // Stopping here with the "next" tag lets the user trigger
                                        // each remaining draw by hand.
                                        spinState = "stop";
                                        spinButton.setText(R.string.next);
                                        spinButton.setTag("next");
                                        OutlineHelper.setIcon(MainTsActivity.this, R.drawable.ic_next,actionIcon);
                                        clearButton.setVisibility(View.VISIBLE);
                                        appNameTextView.clearAnimation();

                                        final ScaleAnimation scaleAnimation = new ScaleAnimation(0.8f,1f,0.8f,1f, Animation.RELATIVE_TO_SELF,0.5f, Animation.RELATIVE_TO_SELF,0.5f);
                                        scaleAnimation.setDuration(200);
                                        bottomPanel.startAnimation(scaleAnimation);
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
                                        currentIndex2--;
                                        appNameTextView.startAnimation(rollAnimation);
                                        break;

                                    case "OFF":

                                    if (currentCount == 1) {
                                        resetResult();
                                        break;
                                    } else {

                                        lastSoundId = adSoundId;
                                        stopSound();
                                        resetProgress();

                                        spinState = "stop";
                                        spinButton.setText(R.string.next);
                                        spinButton.setTag("next");
                                        OutlineHelper.setIcon(MainTsActivity.this, R.drawable.ic_next,actionIcon);
                                        clearButton.setVisibility(View.VISIBLE);

                                        appNameTextView.clearAnimation();
                                        break;
                                    }
                                }
                            } else if (drawnCount > currentCount) {

                                appNameTextView.clearAnimation();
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
                        if (billingReady) {
                            try {
                                Thread.sleep(150);
                                billingReady = false;
                                playLoopingSound( adSoundId );
                                startProgressAnimation();
                            }
                            catch (InterruptedException e2) {
                                e2.printStackTrace();
                            }
                        }
                    }
                    public void onAnimationEnd(final Animation animation) {
                        currentIndex2++;
                        if (currentIndex2 < animationDuration ) {

                            diceImage.setImageTintList( ColorStateList.valueOf(clearButtonTint) );
                            // Flicker faces are 1..6 and must match drawable names built from the
                            // "dice" prefix.
                            selectedIndex = random.nextInt(6) + 1;
                            int drawableId = getResources().getIdentifier( OutlineHelper.buildPrefix("dice").append(selectedIndex).toString(), "drawable", getPackageName());
                            diceImage.setImageResource(drawableId);

                            if (spinState.equals("start")) {
                                diceImage.startAnimation(rollAnimation);
                            } else { diceImage.setVisibility(View.GONE); }

                        } else if (currentIndex2 == animationDuration) {

                            // This assignment keeps currentIndex2 equal to animationDuration,
                            // which the else-if already guarantees.
                            currentIndex2 = animationDuration;
                            if ( (currentCount > 1) && (drawnCount < currentCount) ) {
                                selectedIndex = OutlineHelper.pick( itemList, drawnCount );
                            } else {
                                // Unlike the number mode, a single draw here takes the last
                                // element of itemList.
                                selectedIndex = OutlineHelper.pick( itemList, itemList.size() - 1 );
                            }

                            // colorIndex accumulates the faces of the round: 3 then 5 shows 8.
                            colorIndex = colorIndex + selectedIndex;
                            diceResultText.setText(Integer.toString(colorIndex));

                            final int drawableId = getResources().getIdentifier( OutlineHelper.buildPrefix("dice").append(selectedIndex).toString(), "drawable", getPackageName());
                            diceImage.setImageResource(drawableId);

                            LinearLayout multiLL;
                            LinearLayout resultMultiHLL;
                            View multiItem;
                            int multiRows;

                            if (currentCount > 1) {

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
                                multiItem = layoutInflaterObj.inflate(R.layout.result_multi_item, multiLL, false);
                                resultMultiHLL.addView(multiItem);

                                ((ImageButton) multiItem).setImageResource(drawableId);
                            }

                            // drawnCount is incremented only after the column check, so that check
                            // sees the number of dice already placed.
                            drawnCount++;

                            diceImage.setImageTintList(ColorStateList.valueOf(accentColor2));

                            int lastSoundId = adSoundId;
                            stopSound();
                            resetProgress();

                            billingReady = true;
                            OutlineHelper.setCounterText( currentCount, new StringBuilder().append(drawnCount).append(" / "), counterText );
                            if ( animationSetting.equals("ON") ) { playSound("soundKey",soundId2); }

                            if (drawnCount < currentCount) {

                                switch( autoModeSetting ) {
                                    case "ON":

                                        currentIndex2 = 0;
                                        if (spinState.equals("start")) {
                                            diceImage.startAnimation(rollAnimation);
                                        } else { diceImage.setVisibility(View.GONE); }
                                        break;

                                    case "OFF":

                                        int lastSoundId1 = adSoundId;
                                        stopSound();
                                        resetProgress();
                                        spinState = "stop";
                                        spinButton.setText(R.string.next);
                                        spinButton.setTag("next");
                                        OutlineHelper.setIcon(MainTsActivity.this, R.drawable.ic_next,actionIcon);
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

                                        currentIndex2--;
                                        // Removes this draw's face from the total, because the
                                        // extra tick that follows adds a face again.
                                        colorIndex = colorIndex - selectedIndex;
                                        diceImage.startAnimation(rollAnimation);
                                        break;

                                    case "OFF":

                                    // A single die ends immediately in showDiceResult; multiple
                                    // dice wait for "next".
                                    if (currentCount == 1) {
                                        showDiceResult();
                                        break;
                                    } else{

                                        lastSoundId = adSoundId;
                                        stopSound();
                                        resetProgress();

                                        spinState = "stop";
                                        spinButton.setText(R.string.next);
                                        spinButton.setTag("next");
                                        OutlineHelper.setIcon(MainTsActivity.this, R.drawable.ic_next,actionIcon);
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
}
