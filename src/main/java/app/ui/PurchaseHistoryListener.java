/*
 * Receives a purchase history query result. On code 0 with a non-empty list, the list is stored in
 * historyEntries and message 66614 is sent, the code ActivityHandler uses to build the history
 * dialog. An empty list clears historyEntries and sends nothing.
 */
package app.ui;

import android.util.Log;

import com.zenlabex.rsrandom.MainTsActivity;

import java.util.List;

public class PurchaseHistoryListener implements c.a.a.a.l {
    public final MainTsActivity activity;
    public final String origin;

    @Override
    public void a(c.a.a.a.g billingResult, List<c.a.a.a.k> list) {
        // A null list or a nonzero code leaves historyEntries untouched.
        if (billingResult.a == 0 && list != null) {
            Log.d("log", "queryPurchaseHistoryAsync - BillingResponseCode.OK");
            Log.d("log", "queryPurchaseHistoryAsync - list.size " + list.size());
            if (list.size() > 0){
                activity.historyEntries = list;
                activity.handler.sendEmptyMessage(66614);
            } else {
                Log.d("log", "no");
                activity.historyEntries = null;
            }
        } else if (!origin.equals("dialog")) {
            origin.equals("init");
        }
    }

    public PurchaseHistoryListener(MainTsActivity activity, String origin) {
        this.activity = activity;
        this.origin = origin;
    }
}
