package app.ui;

import android.view.animation.Animation;
import android.widget.TextView;

import com.zenlabex.rsrandom.MainTsActivity;

/**
 * Shows the text in appAccentColor while the animation runs. At the end it restores
 * activity.textColor, not the colour the text had before.
 */
public class TextColorListener implements Animation.AnimationListener {

    public final MainTsActivity activity;
    public final TextView textView;


    public TextColorListener(MainTsActivity activity, TextView textView) {

        this.activity = activity;
        this.textView = textView;
    }


    @Override
    public void onAnimationStart(Animation animation) {
        //Animation started
        textView.setTextColor(activity.appAccentColor);
    }

    @Override
    public void onAnimationEnd(Animation animation) {

        //Animation finished
        textView.setTextColor(activity.textColor);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
        //Animation repeated
    }
}
