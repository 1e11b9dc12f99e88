/*
 * Drives the finish frame. When the animation starts, the spin button is set to 0.9 alpha and the
 * action frame to 0.5, and the finish sound plays. When it ends, the left and right finish-frame
 * images inside resultContainer are made visible and each starts its own animation.
 */
package app.ui;

import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;

import com.zenlabex.rsrandom.MainTsActivity;
import com.zenlabex.rsrandom.R;

public class FinishAnimationListener implements Animation.AnimationListener {
    public final MainTsActivity activity;

    @Override
    public void onAnimationEnd(Animation animation) {
        ImageView leftImage = (ImageView) activity.resultContainer.findViewById(R.id.finishFrameLeftIV);
        leftImage.setVisibility(View.VISIBLE);
        leftImage.startAnimation(activity.finishFrameLeftAnimation);

        ImageView rightImage = (ImageView) activity.resultContainer.findViewById(R.id.finishFrameRightIV);
        rightImage.setVisibility(View.VISIBLE);
        rightImage.startAnimation(activity.finishFrameRightAnimation);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
        activity.spinButton.setAlpha(0.9f);
        activity.actionFrame.setAlpha(0.5f);
        activity.playSound("sound", activity.finishFrameSoundId);
    }

    public FinishAnimationListener(MainTsActivity activity) {
        this.activity = activity;
    }
}
