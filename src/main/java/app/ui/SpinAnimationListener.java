/*
 * Animation listener for the spin. At the start it greys the title and finish texts outside
 * roulette mode, dims the spin button and action frame if the button is fully opaque, and plays
 * the finish sound. At the end it turns the button into a clear action, restores full opacity and,
 * for users without premium, advances the ad logic held in the adState string.
 */
package app.ui;

import android.view.View;
import android.view.animation.Animation;

import com.zenlabex.rsrandom.MainTsActivity;
import com.zenlabex.rsrandom.R;

public class SpinAnimationListener implements Animation.AnimationListener {

    public final MainTsActivity activity;

    public SpinAnimationListener(MainTsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        if (!MainTsActivity.mode.equals("roulette")) {
            activity.titleTextView.setTextColor(activity.getResources().getColor(R.color.colorGray));
            activity.finishDownText.setTextColor(activity.getResources().getColor(R.color.colorGray));
        }

        // Because of the alpha test, dimming happens only from the fully opaque state that
        // onAnimationEnd sets.
        if (activity.spinButton.getAlpha() == 1.0f) {
            activity.spinButton.setAlpha(0.9f);
            activity.actionFrame.setAlpha(0.5f);
        }

        activity.playSound("sound", activity.finishEndSoundId);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
        //не используется
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // в конце анимации сделать кнопку кликабельной
        activity.contentFrame.setVisibility(View.VISIBLE);
        activity.canStart = false;
        activity.spinState = "clear";
        activity.spinButton.setAlpha(1.0f);
        activity.spinButton.setText(R.string.clear);
        activity.spinButton.setTag("clear");
        activity.actionIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_clear));
        activity.actionFrame.setAlpha(1.0f);

        /*рекламная логика*/
        activity.canStart = true;
        if (!activity.isPremium) {
            if (activity.adState.equals("null")) {
                // Example, counting from 0 with adShownCount 3: the third finished spin in the
                // "null" state shows the ad container and starts an interstitial load. The counter
                // is not reset here, and it stops counting once adState is no longer "null".
                activity.adCounter++;
                if (activity.adCounter == activity.adShownCount) {
                    activity.adContainer.setVisibility(View.VISIBLE);
                    // debugMode picks which of the two ad unit ids is loaded.
                    activity.interstitialAdId = activity.debugMode ? "ca-app-pub-3940256099942544/1033173712" : "ca-app-pub-0000000000000000/0000000000";
                    activity.adState = "adInterstitialLoad";
                    activity.loadInterstitialAd();
                }
            } else if (activity.adState.equals("adRewardReady")) {
                activity.showRewardedAd();
            } else if (activity.adState.equals("adInterstitialReady")) {
                activity.showInterstitialAd();
            } else if (activity.adState.equals("adInterstitialFeikReady")||
                    activity.adState.equals("adRewardFeikReady")) {
                // Example: "adRewardFeikReady" becomes "adRewardFeikShowed", so the ad dialog
                // opens only once for each Ready state.
                activity.adState = activity.adState.replace("Ready", "Showed");
                activity.showAdDialog();
            } else if (activity.adState.equals("adRewardLoad")||
                    activity.adState.equals("adInterstitialLoad")||
                    activity.adState.equals("adRewardReload")||
                    activity.adState.equals("adInterstitialReload")) {
                // ad is still loading, nothing to show yet
            }
        }
    }
}
