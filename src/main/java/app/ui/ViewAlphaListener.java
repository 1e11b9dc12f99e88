/*
 * Sets a fixed alpha on the given view, 0.7 when the animation starts and 0.2 when it ends.
 */
package app.ui;

import android.view.View;
import android.view.animation.Animation;

import com.zenlabex.rsrandom.MainTsActivity;

public class ViewAlphaListener implements Animation.AnimationListener {

    public final MainTsActivity activity;
    public final View view;


    public ViewAlphaListener(MainTsActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }


    @Override
    public void onAnimationStart(Animation animation) {

        view.setAlpha(0.7f);
    }

    /**
     * setAlpha changes the view's own property, separate from the animation's alpha transform, so
     * 0.2 stays after the animation finishes.
     */
    @Override
    public void onAnimationEnd(Animation animation) {

        //Animation finished
        view.setAlpha(0.2f);
    }

    /**
     * Repeats leave alpha alone, so a repeating animation sets 0.7 once and 0.2 once.
     */
    @Override
    public void onAnimationRepeat(Animation animation) {
        //Animation repeated
    }
}
