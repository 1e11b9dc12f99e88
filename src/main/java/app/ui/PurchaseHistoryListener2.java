/*
 * Callback for a purchase history query that decides whether a premium purchase is still running,
 * and records the outcome on the activity. A successful result with records keeps the list and
 * checks only the first record: it adds the record's length to its time and compares the sum with
 * now. An empty list or an expired first record clears isPremium. On failure it reports an error
 * only for the "dialog" source and otherwise returns silently. Every other path ends in
 * handleBillingDialogResult.
 */
package app.ui;

import android.util.Log;

import com.zenlabex.rsrandom.MainTsActivity;

import c.a.a.a.g;
import c.a.a.a.k;
import c.a.a.a.l;

import java.util.Date;
import java.util.List;

public class PurchaseHistoryListener2 implements l {

    public final MainTsActivity activity;
    public final String source;

    public PurchaseHistoryListener2(MainTsActivity activity, String source) {
        this.activity = activity;
        this.source = source;
    }

    @Override
    public void a(g billingResult, List<k> list) {

        if (billingResult.a == 0 && list != null) {

            //оказыается BillingResponseCode.OK не означает, что в истории точно будет покупка
            Log.d("log", "queryPurchaseHistoryAsyncOtherDeviceNEW - BillingResponseCode.OK");
            Log.d("log", "queryPurchaseHistoryAsyncOtherDeviceNEW - list.size " + list.size());

            if (list.size() > 0) {

                activity.historyEntries = list;

                k purchaseRecord = list.get(0);

                String purchaseId = (String) purchaseRecord.b().get(0);
                long timeNow = new Date().getTime();
                long purchaseTime = purchaseRecord.a();

                // The length is the number after the first underscore of the product id, read as
                // days. For example, "premium_30" gives 30 × 86400000 ms. "premium_00" is given
                // 600000 ms instead. An id with nothing after the underscore, or with no number
                // there, throws.
                long purchaseLasting = Integer.parseInt(purchaseId.split("_")[1]) * 86400000L;
                if (purchaseId.equals("premium_00")) {
                    purchaseLasting = 600000L;
                }
                purchaseTime += purchaseLasting;

                Log.d("log", Long.toString(purchaseTime) + " " + Long.toString(timeNow));
                if (purchaseTime > timeNow) {

                    // isPremium is left unchanged on this path.
                    activity.billingResult = "premium in other device";

                } else {

                    activity.billingResult = "premium is null";
                    Log.d("log", "premium is null");
                    activity.isPremium = false;

                }
            } else {

                activity.billingResult = "premium is null";
                Log.d("log", "premium is null");
                activity.isPremium = false;

            }
        } else {

            if (source.equals("dialog")) {

                activity.billingResult = "unknown error";
                Log.d("log", "unknown error");
                activity.isPremium = false;

            } else {

                return;

            }
        }

        activity.handleBillingDialogResult();

    }
}
