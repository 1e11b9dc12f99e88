/*
 * Animation listener that moves four progress bars one step per run. Each start sets all four bars
 * to currentItemIndex and then increments the index. Each end restarts the same animation on the
 * progress frame until the index passes 10, and then resets.
 */
package app.ui;

import android.view.animation.Animation;

import com.zenlabex.rsrandom.MainTsActivity;

public class ProgressAnimationListener implements Animation.AnimationListener {

    public final MainTsActivity activity;

    public ProgressAnimationListener(MainTsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        activity.animationProgressTopBar.setProgress(activity.currentItemIndex);
        activity.animationProgressBottomBar.setProgress(activity.currentItemIndex);
        activity.animationProgressLeftBar.setProgress(activity.currentItemIndex);
        activity.animationProgressRightBar.setProgress(activity.currentItemIndex);

        activity.currentItemIndex++;
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
        //не используется
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Example, starting from index 0: the starts see indexes 0 through 10, which is eleven
        // runs. After the eleventh run the index is 11, so resetProgress runs and the index
        // returns to 0. A null animation also ends the loop early.
        if (activity.animation != null && activity.currentItemIndex <= 10) {
            activity.animationProgressFrame.startAnimation(activity.animation);
        } else {
            activity.resetProgress();
            activity.currentItemIndex = 0;
        }
    }
}
