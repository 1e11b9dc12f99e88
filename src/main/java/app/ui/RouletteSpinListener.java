package app.ui;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.view.ViewCompat;

import com.google.android.material.snackbar.Snackbar;
import com.zenlabex.rsrandom.MainTsActivity;
import com.zenlabex.rsrandom.R;

public class RouletteSpinListener implements Animation.AnimationListener {

    public final MainTsActivity activity;
    public final boolean isRepeatSpin;


    public RouletteSpinListener(MainTsActivity activity, boolean isRepeatSpin) {

        this.activity = activity;
        this.isRepeatSpin = isRepeatSpin;
    }


    @Override
    public void onAnimationStart(Animation animation) {
        //Animation started
    }

    /**
     * Ends are ignored unless spinState is "start". choiceList must hold an entry at
     * selectedIndex, and counterView must be set again before the next accepted end, because it is
     * nulled after use.
     */
    @Override
    public void onAnimationEnd(Animation animation) {

        //Animation completed
        if (!activity.spinState.equals("start")) return;

        // Pointer position on the wheel, e.g. currentAngle 725 gives 355. The % keeps the sign, so
        // -30 gives 390.
        float pointerAngle = 360f - (activity.currentAngle % 360f);

        if (activity.slideDirection.equals("right")) {

            activity.selectedIndex = MainTsActivity.sectorAt(activity,pointerAngle);

        } else if (activity.slideDirection.equals("left")) {

            // Left spins use the negated angle, e.g. -30 gives 30. An unknown direction falls back
            // to sector 0.
            float pointerPos = -(activity.currentAngle % 360f);
            activity.selectedIndex = MainTsActivity.sectorAt(activity, pointerPos);

        } else {

            activity.selectedIndex = 0;
        }

        //Extract winning choice's value
        //And set text view's text
        activity.counterView.setText(activity.choiceList.get(activity.selectedIndex).toString());


        // 360 / segmentCount is integer division, so 7 segments give 51, not 51.43, and 0 segments
        // throws ArithmeticException.
        float sectorAngle = 360 / activity.segmentCount;

        // Layer Container
        View winLayer = activity.bodyContainer;

        // For effects
        ImageView winEffect = winLayer.findViewById(R.id.roulItemWinIV);
        ImageView winStartEffect = winLayer.findViewById(R.id.roulItemWin1IV);
        ImageView winEndEffect = winLayer.findViewById(R.id.roulItemWin2IV);

        activity.pointerAngle = pointerAngle;

        // Sector 0 gets fixed rotations centred on -90, with the side effects half a sector either
        // way. Other sectors follow the pointer angle.
        if (activity.selectedIndex != 0) {

            // Adjust following the pointer position
            winEffect.setRotation(pointerAngle - 90f - activity.offsetAfterStart + sectorAngle / 2);
            winStartEffect.setRotation(activity.pointerAngle - 90f - activity.offsetAfterStart);
            winEndEffect.setRotation(activity.pointerAngle -90f + activity.offsetBeforeEnd);

        } else if (activity.selectedIndex == 0) {

            winEffect.setRotation(-90f);
            winStartEffect.setRotation(-90f - sectorAngle / 2);
            winEndEffect.setRotation(-90f + sectorAngle / 2);
        }

        // Show Effects
        activity.overlayFrame.setVisibility(View.VISIBLE);


        if (isRepeatSpin) {

            activity.new BuildRepeatCursorsTask().execute();

            // Set count display value
            TextView rouletteCounter = activity.rouletteFrame.findViewById(R.id.rouletteCounterTV);
            // Shows usedSegments size against segmentCount, e.g. "3 / 8".
            rouletteCounter.setText(new StringBuilder().append(Integer.toString(activity.usedSegments.size())).append(" / ")
                    .append(activity.segmentCount).toString());
        }


        // Stop the spinning sound
        activity.stopSound();

        //Reset the progress bar
        activity.resetProgress();

        // Concatenate the final text String with the winning value
        activity.fullText = activity.inputEditText.getText().toString().isEmpty()
                ? activity.inputEditText.getHint().toString() : activity.inputEditText.getText().toString();

        // The title is the input text, or the hint when the input is empty, followed by the win,
        // e.g. "Title ( 7 ) ".
        String winValue = activity.choiceList.get(activity.selectedIndex).toString();

        activity.fullText = new StringBuilder(activity.fullText).append(" ( ").append(winValue).append(" ) ").toString();
        activity.titleTextView.setText(activity.fullText);

        // Hide the Erase button
        activity.clearButton.setVisibility(View.GONE);


        // !Restore the clickability of the CenterButton
        View centerButton = activity.rouletteFrame.findViewById(R.id.rouletteCenterSpinIV);
        // Re-enabled only after the result is applied.
        centerButton.setEnabled(true);

        // Add the winning item Card Animation
        activity.overlayFrame.startAnimation(activity.randomFinishAnimation);


        /*
        Choose the rotation amount.
        If the last angle is >= 0 rotate -360,
         otherwise rotate +360
         */
        Float turn;

        // One full turn against the sign of currentAngle, over 1500 ms with deceleration.
        if (activity.currentAngle >= 0f) {

            turn = 360f;
            turn = -turn;

        } else {

            turn = 360f;
        }

        RotateAnimation turnAnimation = new RotateAnimation(0f, turn,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);

        turnAnimation.setDuration(1500);
        turnAnimation.setInterpolator(new DecelerateInterpolator());

        View rouletteBgFeik = activity.rouletteFrame.findViewById(R.id.rouletteBgFeikIV);
        rouletteBgFeik.startAnimation(turnAnimation);


        //Bg effect if not classic themes
        if (!activity.themeName.equals("classic")) {

            View rouletteBgFeik2 = activity.rouletteFrame.findViewById(R.id.rouletteBgFeik2IV);

            // Six 100 ms passes in all with REVERSE. ViewAlphaListener then leaves the view at 0.2
            // alpha.
            AlphaAnimation bgAlpha = new AlphaAnimation(0.0f, 1.0f);
            bgAlpha.setDuration(100);
            bgAlpha.setRepeatCount(5);
            bgAlpha.setRepeatMode(AlphaAnimation.REVERSE);
            bgAlpha.setAnimationListener(new ViewAlphaListener(activity, rouletteBgFeik2));

            rouletteBgFeik2.startAnimation(bgAlpha);
        }


        // Store the counterView content to the historyValue variable
        activity.historyValue = activity.counterView.getText().toString();

        // Final Snackbar string
        String snackText = activity.counterView.getText().toString();

        // Display the result as a snackbar
        if (!activity.lifeCycleValue.equals("onStop")) {

            // No snackbar or toast while lifeCycleValue is "onStop", though history is still
            // saved.
            try {
                // Use Snackbar in displaying the final number
                int timeOut;

                // Only settingValues[6] equal to "true", ignoring case, gives a 3 s snackbar.
                // Anything else, null included, keeps it until dismissed.
                timeOut = Boolean.parseBoolean(activity.settingValues[6]) ? 3000 : Snackbar.LENGTH_INDEFINITE;

                // Creating the Snackbar
                activity.snackbar = Snackbar.make(activity.coordinatorLayout, "", timeOut);

                //Inflate the custom snackbar layout
                FrameLayout custom;
                custom = (FrameLayout) activity.inflater.inflate(R.layout.ts_snackbar_result_custom, null);

                //Get the layout
                LinearLayout parentLL = custom.findViewById(R.id.parentLL);

                // The custom content spans the full screen height, screenSize.y.
                FrameLayout.LayoutParams snackParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                        activity.screenSize.y);

                parentLL.setLayoutParams(snackParams);

                //Find the item frame
                FrameLayout itemFL = parentLL.findViewById(R.id.itemFL);
                itemFL.setBackgroundTintList(ColorStateList.valueOf(activity.themedAccentColor));

                TextView messageTV = itemFL.findViewById(R.id.messageTV);
                messageTV.setText(snackText);

                activity.snackbar.getView().setBackgroundColor(Color.TRANSPARENT);

                ((Snackbar.SnackbarLayout) activity.snackbar.getView()).addView(custom);

                //Show the snackbar
                activity.snackbar.show();

            } catch (Exception x) {

                // Reached when building the snackbar throws. A custom toast is tried instead, and
                // its own failure is dropped silently.
                if (!activity.lifeCycleValue.equals("onStop")) {
                    // Fall back to a custom toast
                    try {
                        // Inflate the view
                        View layoutToast = activity.inflater.inflate(R.layout.toast_custom, null);

                        TextView textView = layoutToast.findViewById(R.id.toastTV);
                        ViewCompat.setBackgroundTintMode(textView, PorterDuff.Mode.MULTIPLY);
                        ViewCompat.setBackgroundTintList(textView, ColorStateList.valueOf(activity.appAccentColor));

                        // Contains the final value
                        textView.setGravity(Gravity.CENTER);
                        textView.setText(activity.counterView.getText().toString());

                        // Store the counterView content to the historyValue variable
                        activity.historyValue = activity.counterView.getText().toString();

                        // Creating and showing the toast
                        Toast toast = new Toast(activity.getApplicationContext());
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.setDuration(Toast.LENGTH_LONG);
                        toast.setView(layoutToast);

                        toast.show();
                    } catch (Exception ignored) {
                    }
                }
            }
        }


        //Clear the result view reference
        activity.counterView = null;


        //And save the history
        activity.saveHistory();
    }

    @Override
    public void onAnimationRepeat(Animation animation)
    {
        //Animation repeated
    }
}
