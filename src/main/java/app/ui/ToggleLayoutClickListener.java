/*
 * Click handler that shows one layout and hides the other with GONE, so the hidden layout takes up
 * no space. The clicked view and the activity reference are not used.
 */
package app.ui;

import android.view.View;
import android.widget.LinearLayout;

import com.zenlabex.rsrandom.MainTsActivity;

public class ToggleLayoutClickListener implements View.OnClickListener {

    public final LinearLayout shownLayout;
    public final LinearLayout hiddenLayout;
    public final MainTsActivity activity;

    public ToggleLayoutClickListener(MainTsActivity activity, LinearLayout shownLayout, LinearLayout hiddenLayout) {
        this.activity = activity;
        this.shownLayout = shownLayout;
        this.hiddenLayout = hiddenLayout;
    }

    @Override
    public void onClick(View view) {
        shownLayout.setVisibility(View.VISIBLE);
        hiddenLayout.setVisibility(View.GONE);
    }
}
