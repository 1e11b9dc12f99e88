/*
 * Keeps no state of its own and reads finishFrameSoundId, finishFrameBgImage, resultContainer and
 * resultAnimation from the activity only when each callback fires. Those fields must therefore be
 * set before the animation it listens to starts and ends.
 */
package app.ui;

import android.view.View;
import android.view.animation.Animation;

import com.zenlabex.rsrandom.MainTsActivity;

/**
 * Plays the finish sound at start. At the end, shows finishFrameBgImage and starts resultAnimation on
 * resultContainer.
 */
public class SoundAnimationListener implements Animation.AnimationListener {
    public final MainTsActivity activity;

    @Override
    public void onAnimationStart(Animation animation) {
        activity.playSound("sound", activity.finishFrameSoundId);
    }

    public SoundAnimationListener(MainTsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        activity.finishFrameBgImage.setVisibility(View.VISIBLE);
        activity.resultContainer.startAnimation(activity.resultAnimation);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
