/*
 * Click handler that asks for confirmation in an alert dialog before consuming the activity's
 * stored purchase. Only a yes button is set, so closing the dialog any other way does nothing.
 */
package app.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import com.zenlabex.rsrandom.MainTsActivity;
import com.zenlabex.rsrandom.R;

public class OverPurchaseClickListener implements View.OnClickListener {

    public final MainTsActivity activity;

    public OverPurchaseClickListener(MainTsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity);
        dialogBuilder.setMessage("Over purchase?");
        dialogBuilder.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                // Если нажали ОК (Да)
                if (activity.settingsDialog != null && activity.settingsDialog.isShowing()) {
                    activity.settingsDialog.cancel();
                }
                if (activity.adLoaderA != null) activity.consumePurchase(activity.adLoaderA, "dialog");
            }
        });
        AlertDialog alertDialog = dialogBuilder.create();
        alertDialog.show();
    }
}
