/*
 * Dialog button handler that only cancels the dialog whose button was pressed. onClick does not
 * use the stored activity reference.
 */
package app.ui;

import android.content.DialogInterface;

import com.zenlabex.rsrandom.MainTsActivity;

public class CancelDialogListener implements DialogInterface.OnClickListener {

    public final MainTsActivity activity;

    public CancelDialogListener(MainTsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        dialog.cancel();
    }
}
