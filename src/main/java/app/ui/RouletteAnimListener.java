package app.ui;

import android.view.animation.Animation;

import com.zenlabex.rsrandom.MainTsActivity;

/**
 * Set on the zero-length turn that places one wheel segment at its angle; the turn's fillAfter
 * keeps the segment there, so nothing is left to do when it ends.
 */
public class RouletteAnimListener implements Animation.AnimationListener {

    public final MainTsActivity activity;

    public RouletteAnimListener(MainTsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
