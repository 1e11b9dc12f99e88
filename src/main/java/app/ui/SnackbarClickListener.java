/*
 * Shows a long Snackbar on the clicked view, with an "Action" label that has no listener attached.
 */
package app.ui;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;
import com.zenlabex.rsrandom.MainTsActivity;

public class SnackbarClickListener implements View.OnClickListener {
    public final MainTsActivity activity;

    @Override
    public void onClick(View view) {
        Snackbar snackbar = Snackbar.make(view, "Replace with your own action", Snackbar.LENGTH_LONG);
        snackbar.setAction("Action", null);
        snackbar.show();
    }

    public SnackbarClickListener(MainTsActivity activity) {
        this.activity = activity;
    }
}
