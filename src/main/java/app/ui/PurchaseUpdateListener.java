/*
 * Receives purchase updates unless billing has been stopped. On code 0 with a list, each purchase
 * goes to handlePurchase in order. Every other case only hides the loading dialog.
 */
package app.ui;

import android.util.Log;

import com.zenlabex.rsrandom.MainTsActivity;

import java.util.List;

public class PurchaseUpdateListener implements c.a.a.a.n {
    public final MainTsActivity activity;

    @Override
    public void a(c.a.a.a.g billingResult, List<c.a.a.a.j> list) {
        if (activity.isBillingStopped() == true) { activity.logConnectionStopped(); return; }
        Log.d("log", "PurchasesUpdatedListener: " + billingResult.a);

        // 0 = OK, 1 = USER_CANCELED
        if (billingResult.a == 0 && list != null) {
            for (c.a.a.a.j purchase : list) {
                activity.handlePurchase(purchase);
            }
        } else if (billingResult.a == 1) {
            Log.d("log", "PurchasesUpdatedListener USER_CANCELED");
            activity.hideLoadingDialog();
        } else {
            activity.hideLoadingDialog();
        }
    }

    public PurchaseUpdateListener(MainTsActivity activity) {
        this.activity = activity;
    }
}
