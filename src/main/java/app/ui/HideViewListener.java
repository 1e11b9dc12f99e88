/*
 * Hides activity.progressContainer once the animation it listens to ends. Start and repeat do
 * nothing.
 */
package app.ui;

import android.view.View;
import android.view.animation.Animation;

import com.zenlabex.rsrandom.MainTsActivity;

public class HideViewListener implements Animation.AnimationListener {

    public final MainTsActivity activity;


    public HideViewListener(MainTsActivity activity) {

        this.activity = activity;
    }


    @Override
    public void onAnimationStart(Animation animation) {

        //Animation started
    }

    /**
     * GONE, rather than INVISIBLE, also frees the container's layout space. It is set only at the
     * end, so the view stays shown while it animates.
     */
    @Override
    public void onAnimationEnd(Animation animation) {

        //Animation finished
        activity.progressContainer.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
        //Animation repeated
    }
}
