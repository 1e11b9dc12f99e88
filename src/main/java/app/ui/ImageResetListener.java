package app.ui;

import android.view.animation.Animation;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.zenlabex.rsrandom.MainTsActivity;

public class ImageResetListener implements Animation.AnimationListener {

    public final MainTsActivity activity;


    public ImageResetListener(MainTsActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onAnimationStart(Animation animation) {
        //Animation started
    }

    /**
     * Fresh WRAP_CONTENT params drop any size, margins or behaviour set on screenshotImage earlier.
     */
    @Override
    public void onAnimationEnd(Animation animation) {

        //Animation completed
        //Reset the layout
        final CoordinatorLayout.LayoutParams params =
                new CoordinatorLayout.LayoutParams(CoordinatorLayout.LayoutParams.WRAP_CONTENT, CoordinatorLayout.LayoutParams.WRAP_CONTENT);
        // Removing the drawable as well leaves a blank overlay for the next use.
        activity.screenshotImage.setLayoutParams(params);
        activity.screenshotImage.setImageDrawable(null);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
        //Animation repeated
    }
}
