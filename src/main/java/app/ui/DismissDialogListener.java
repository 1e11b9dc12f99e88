/*
 * Dialog button handler that cancels the activity's settingsDialog and then the dialog whose
 * button was pressed, so both close at once.
 */
package app.ui;

import android.content.DialogInterface;

import com.zenlabex.rsrandom.MainTsActivity;

public class DismissDialogListener implements DialogInterface.OnClickListener {

    public final MainTsActivity activity;

    public DismissDialogListener(MainTsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        activity.settingsDialog.cancel();
        dialog.cancel();
    }
}
