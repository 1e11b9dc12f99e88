package app.ui;

import android.content.res.ColorStateList;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.zenlabex.rsrandom.MainTsActivity;
import com.zenlabex.rsrandom.R;

/**
 * Runs a coin draw as a chain of spins. animationStep counts spins up to animationDuration, and
 * reaching it shows, records and counts one result.
 */
public class CoinSpinListener implements Animation.AnimationListener {

    public final MainTsActivity activity;


    public CoinSpinListener(MainTsActivity activity) {

        this.activity = activity;
    }


    @Override
    public void onAnimationStart(Animation animation) {

        //Animation started
        // Set Coin result image for the last animation
        if (activity.animationStep == (activity.animationDuration - 1)) {

            // Only the spin that starts at animationDuration - 1 shows coin plus selectedIndex,
            // looked up by name. getIdentifier gives 0 when no such drawable exists.
            int coinResId = activity.getResources().getIdentifier(new StringBuilder("coin")
                    .append(activity.selectedIndex).toString(), "drawable", activity.getPackageName());

            activity.diceImage.setImageResource(coinResId);
        }
    }

    @Override
    public void onAnimationEnd(Animation animation) {

        //Animation finished
        activity.animationStep++;

        // Between spins the tint is cleared and the next spin starts while spinState is "start".
        // Any other state hides the image, which ends the chain.
        if (activity.animationStep < activity.animationDuration) {

            androidx.core.widget.ImageViewCompat.setImageTintList(activity.diceImage, null);

            if (activity.spinState.equals("start")) {

                activity.animationLayer.startAnimation(activity.coinSmallAnimation);

            } else {

                activity.diceImage.setVisibility(View.GONE);
            }

        } else if (activity.animationStep == activity.animationDuration) {

            // Reaching animationDuration exactly means this draw's spins are done, and the result
            // gets the appAccentColor tint.
            androidx.core.widget.ImageViewCompat.setImageTintList(activity.diceImage, ColorStateList.valueOf(activity.appAccentColor));

            activity.animationStep = activity.animationDuration;

            // With several draws, the value at drawnCount is used, so itemList needs at least
            // currentCount entries. A single draw takes the list's last element.
            if (activity.currentCount > 1 && activity.drawnCount < activity.currentCount) {

                activity.selectedIndex = (Integer) activity.itemList.get(activity.drawnCount);

            } else {

                activity.selectedIndex = (Integer) activity.itemList.get(activity.itemList.size()-1);
            }

            // Set Coin result image for the result
            int coinResId = activity.getResources().getIdentifier(new StringBuilder("coin")
                    .append(activity.selectedIndex).toString(), "drawable", activity.getPackageName());

            activity.diceImage.setImageResource(coinResId);


            // Add the current result to the option list
            if (activity.currentCount > 1 && activity.drawnCount < activity.currentCount) {

                //Container linear layouts
                LinearLayout multiLL = activity.findViewById(R.id.containerMultiLL);
                LinearLayout multiSubLL;

                // firstRowSize is currentCount halved and rounded up, e.g. 9 gives 5 and 8 gives
                // 4.
                int firstRowSize = (activity.currentCount % 2) != 0 ? (activity.currentCount / 2) + 1 : (activity.currentCount / 2);

                // Add a new linear layout once half of the results are shown
                if (activity.currentCount >= 8 && activity.drawnCount == firstRowSize) {

                    // From 8 draws on, a second row starts when drawnCount reaches that half. New
                    // items always go into the last child of containerMultiLL, which must already
                    // be a LinearLayout.
                    multiSubLL = new LinearLayout(activity);

                    LinearLayout.LayoutParams llParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.MATCH_PARENT, 17);

                    multiSubLL.setLayoutParams(llParams);

                    //Add the single linear layout into the container
                    multiLL.addView(multiSubLL);
                }

                // Get the last sub layout of the container
                multiSubLL = (LinearLayout) (multiLL.getChildAt(multiLL.getChildCount()-1));

                //Populate it
                View resultView = activity.inflater.inflate(R.layout.result_multi_item, multiLL, false);
                // Inflated against multiLL without attaching, then added to the row.
                multiSubLL.addView(resultView);

                // Set the result image for the new item
                int fullCoinResId = activity.getResources().getIdentifier(new StringBuilder("coin_full")
                        .append(activity.selectedIndex).toString(), "drawable", activity.getPackageName());

                // The root of result_multi_item must be an ImageButton for this cast.
                ImageButton resultButton = (ImageButton) resultView;
                resultButton.setImageResource(fullCoinResId);
            }

            // drawnCount rises before the counter is written, so it shows finished draws, e.g. "3
            // / 5".
            activity.drawnCount++;
            activity.currentItemIndex = activity.selectedIndex;

            // Update the count value
            activity.counterText.setText(new StringBuilder()
                    .append(activity.drawnCount).append(" / ").append(activity.currentCount).toString());

            if (activity.animationSetting.equals("ON")) {

                // Play the sound for coin landing
                activity.playSound("sound", activity.resultSoundId);
            }

            // Recall the animation or reset the layout based on the result and number of drawn value
            if (activity.drawnCount < activity.currentCount) {

                // Auto mode starts the next draw from spin 0 at once. If autoModeSetting is
                // neither "ON" nor "OFF", nothing further happens.
                if (activity.autoModeSetting.equals("ON")) {

                    activity.animationStep = 0;

                    if (activity.spinState.equals("start")) {

                        activity.animationLayer.startAnimation(activity.coinSmallAnimation);

                    } else {

                        activity.diceImage.setVisibility(View.GONE);
                    }

                    return;

                } else if (activity.autoModeSetting.equals("OFF")) {

                    activity.stopSound();

                    // Manual mode waits. The button takes the "next" tag and the erase button
                    // shows.
                    activity.resetProgress(); //Reset the progress bar

                    activity.spinState = "stop"; //Change state

                    activity.spinButton.setText(R.string.next);
                    activity.spinButton.setTag("next");

                    activity.actionIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_next));

                    activity.clearButton.setVisibility(View.VISIBLE); //Show the erase button
                    activity.diceImage.clearAnimation(); //Clear the animation
                }

            } else if (activity.drawnCount == activity.currentCount) {

                if (activity.currentCount < 1) return; //Escape the condition if currentCount is 0

                if (activity.autoModeSetting.equals("ON")) {

                    // After the last auto draw, one more spin runs. Its end reaches this result
                    // step again, drawnCount then exceeds currentCount, and the last branch shows
                    // the final result.
                    activity.animationStep--;
                    activity.animationLayer.startAnimation(activity.coinSmallAnimation);

                    return;

                } else if (activity.autoModeSetting.equals("OFF")) {

                    // A single manual draw goes straight to showCoinResult.
                    if (activity.currentCount == 1) {

                        activity.showCoinResult(); // Display single result

                        return;
                    }

                    activity.stopSound();

                    activity.resetProgress(); //Reset the progress bar

                    activity.spinState = "stop"; //Change state

                    activity.spinButton.setText(R.string.next);
                    activity.spinButton.setTag("next");

                    activity.actionIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_next));

                    activity.clearButton.setVisibility(View.VISIBLE); //Show the erase button
                    activity.diceImage.clearAnimation(); //Clear the animation
                }

            } else if (activity.drawnCount > activity.currentCount) {

                activity.diceImage.clearAnimation(); // Clear the dice animation

                // drawnCount is brought back to currentCount before the final result is shown.
                activity.drawnCount = activity.currentCount; // Fix overflow

                activity.showCoinResult(); //Display the last result

                return;
            }
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
        //Animation repeated
    }
}
