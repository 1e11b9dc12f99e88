/*
 * Animation callbacks for the item currently being drawn, held in historyItemView. When a
 * "BINGO"-tagged item finishes, it is recorded as a winner: its text is appended to historyValue,
 * the draw counter rises, and its marker is removed from lotWinnerMarkers. Once those markers
 * match counterView's text, every untouched item is dimmed, history is saved and views are
 * revealed. Any other item is simply dimmed and tagged "used". On start, the progress animation
 * begins only for the first item outside the "classic" theme.
 */
package app.ui;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;

import com.zenlabex.rsrandom.MainTsActivity;
import com.zenlabex.rsrandom.R;

public class BingoAnimationListener implements Animation.AnimationListener {
    public final MainTsActivity activity;

    @Override
    public void onAnimationEnd(Animation animation) {
        // historyItemView must carry a non-null tag, since it is turned into a string here.
        if (activity.historyItemView.getTag().toString().equals("BINGO")) {
            // Winners accumulate in historyValue as space-separated texts.
            activity.historyValue += " " + ((TextView) activity.historyItemView).getText().toString();
            // Retagging means this view is not counted as BINGO again on a later end.
            activity.historyItemView.setTag("usedWinner");

            //COUNTER calculations...
            TextView itemTextView = ((TextView) activity.historyItemView);
            // The item text must be an integer. The marker is that number minus one between
            // dashes, e.g. "7" gives "-6-", and is matched against lotWinnerMarkers.
            int lotIndex = Integer.parseInt(itemTextView.getText().toString()) - 1;

            String lotMarker = "-" + Integer.toString(lotIndex) + "-";
            // An empty input falls back to the input's hint for the title.
            activity.fullText = activity.inputEditText.getText().toString().isEmpty() ? activity.inputEditText.getHint().toString() : activity.inputEditText.getText().toString();
            activity.titleTextView.setText(activity.fullText);

            //counter + 'multiple winners '
            activity.drawnCount++;
            // Shown as drawn so far over the wanted winners, e.g. "3 / 5".
            activity.counterText.setText("" + activity.drawnCount + " / " + activity.multipleWinnersCount);

            // With markers "-2--6-" and a lotMarker of "-6-", the markers become "-2-"; the dashes
            // stop "-1-" from matching inside "-11-".
            if (activity.lotWinnerMarkers.contains(lotMarker)) {
                activity.lotWinnerMarkers = activity.lotWinnerMarkers.replace(lotMarker, "");

                activity.historyItemView.setClickable(false);
                ViewCompat.setBackgroundTintMode(activity.historyItemView, PorterDuff.Mode.SRC_IN);
                itemTextView.setTextColor(activity.getResources().getColor(R.color.colorBlack));
                activity.historyItemView.startAnimation(activity.lotItemFinishAnimation);
            }

            // When lotWinnerMarkers matches the counter view text, all winners are drawn. Every
            // remaining item at full opacity is then dimmed and tagged "used", and history is
            // saved.
            if (activity.lotWinnerMarkers.equals(activity.counterView.getText().toString())) {

                // Each child of the container must be a LinearLayout row whose cells are tagged
                // TextViews.
                LinearLayout mainLL = (LinearLayout) activity.resultContainer.findViewWithTag("container");
                if (mainLL.getChildCount() > 0) {
                    for (int i = 0; i < mainLL.getChildCount(); i++) {
                        LinearLayout itemLL = (LinearLayout) mainLL.getChildAt(i);
                        for (int j = 0; j < itemLL.getChildCount(); j++) {
                            if (itemLL.getChildAt(j).getTag().toString() != "usedWinner" && itemLL.getChildAt(j).getAlpha() == 1f) {
                                final TextView view = (TextView) itemLL.getChildAt(j);
                                view.startAnimation(activity.lotItemFinishAnimation);
                                // Dimming to 0.7 also stops the alpha check from picking this item
                                // again; items dimmed by the non-winner branch are already skipped
                                // by it.
                                view.setAlpha(0.7f);
                                ViewCompat.setBackgroundTintList(view, ColorStateList.valueOf(activity.getResources().getColor(R.color.colorGrayVeryDark)));
                                view.setTextColor(activity.getResources().getColor(R.color.colorGrayVeryDark));
                                view.setTag("used");
                            }
                        }
                    }
                }

                activity.historyItemView.setClickable(false);
                // counterView is cleared once the round is complete.
                activity.counterView = null;
                activity.saveHistory();
                activity.revealViews();
            }
        } else {
            // A non-winning draw is greyed out, disabled and tagged "used".
            activity.historyItemView.setAlpha(0.7f);
            activity.historyItemView.setClickable(false);
            activity.historyItemView.setTag("used");
            ViewCompat.setBackgroundTintList(activity.historyItemView, ColorStateList.valueOf(activity.getResources().getColor(R.color.colorGrayVeryDark)));
            ((TextView) activity.historyItemView).setTextColor(activity.getResources().getColor(R.color.colorGrayVeryDark));
            activity.historyItemView.startAnimation(activity.lotItemFinishAnimation);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
        if (activity.historyItemView.getTag().toString().equals("BINGO")) {
            // The progress animation starts only for the first item (index 0), when an animation
            // object exists and the theme is not "classic".
            if (activity.animation != null && activity.currentItemIndex == 0 && !activity.themeName.equals("classic")) {
                activity.startProgressAnimation();
            }
        }
    }

    public BingoAnimationListener(MainTsActivity activity) {
        this.activity = activity;
    }
}
