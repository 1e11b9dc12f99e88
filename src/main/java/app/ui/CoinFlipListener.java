/*
 * Each time the flip animation ends, this swaps the coin image between its back and front bitmaps
 * and starts coinLargeAnimation again on animationLayer. currentItemIndex records which face is
 * showing: 0 switches to the back, 1 switches to the front.
 */
package app.ui;

import android.view.animation.Animation;

import com.zenlabex.rsrandom.MainTsActivity;

public class CoinFlipListener implements Animation.AnimationListener {

    public final MainTsActivity activity;


    public CoinFlipListener(MainTsActivity activity) {

        this.activity = activity;
    }


    @Override
    public void onAnimationStart(Animation animation) {
        //Animation started
    }

    @Override
    public void onAnimationEnd(Animation animation) {

        //Animation finished
        //This listener is used to repeat the Flip animation
        if (activity.currentItemIndex == 0) {

            activity.currentItemIndex = 1;
            activity.diceImage.setImageBitmap(activity.coinBackBitmap);

        } else if (activity.currentItemIndex == 1) {

            activity.currentItemIndex = 0;
            activity.diceImage.setImageBitmap(activity.coinFrontBitmap);
        }

        // This runs for any currentItemIndex. A value other than 0 or 1 leaves the image
        // unchanged, but the animation still restarts.
        activity.animationLayer.startAnimation(activity.coinLargeAnimation);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
        //Animation repeated
    }
}
