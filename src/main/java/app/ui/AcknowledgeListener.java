/*
 * Callback run with a result once an acknowledge request ends. It does nothing while the activity
 * reports billing as stopped. Otherwise it logs whether the result's field a is zero, then
 * continues by source: "buy" tags the billing dialog's frame and posts message 6669 to the
 * activity's handler, while "init" connects billing again.
 */
package app.ui;

import android.util.Log;

import com.zenlabex.rsrandom.MainTsActivity;
import com.zenlabex.rsrandom.R;

import c.a.a.a.b_2;
import c.a.a.a.g;

public class AcknowledgeListener implements b_2 {

    public final MainTsActivity activity;
    public final String source;

    public AcknowledgeListener(MainTsActivity activity, String source) {
        this.activity = activity;
        this.source = source;
    }

    @Override
    public void a(g billingResult) {

        if (activity.isBillingStopped()) {
            activity.logConnectionStopped();
            return; // ignore, if billing is stopped
        }
        @SuppressWarnings("BooleanMethodIsAlwaysInverted") boolean isCode = billingResult.a == 0;
        String codeMessage = isCode ?
                "acknowledgePurchase - BillingClient.BillingResponseCode.OK"
                : "acknowledgePurchase - error";
        Log.d("log", codeMessage);

        // Any other source value only logs. The handling above runs whether or not the code was
        // zero.
        switch (source) {
            case "buy":
                activity.billingDialog.findViewById(R.id.dialogFL).setTag("buy");
                activity.handler.sendEmptyMessage(6669);
                break;
            case "init":
                activity.connectBilling("init");
                break;
        }
    }
}
