package app.ui;

import android.view.animation.Animation;

import com.zenlabex.rsrandom.MainTsActivity;

/**
 * clickReady is false from animation start until its end, and true after.
 */
public class SpinFlagListener implements Animation.AnimationListener {

    public final MainTsActivity activity;


    public SpinFlagListener(MainTsActivity activity) {

        this.activity = activity;
    }


    @Override
    public void onAnimationStart(Animation animation) {
        //Animation started
        activity.clickReady = false;
    }

    @Override
    public void onAnimationEnd(Animation animation) {

        //Animation completed
        activity.clickReady = true;
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
        //Animation repeated
    }
}
