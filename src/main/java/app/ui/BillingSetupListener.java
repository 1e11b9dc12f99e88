/*
 * Receives the outcome of a billing connection for the activity, tagged by the origin given at
 * construction. The no-argument a() and any nonzero response code both store an error text in
 * billingResult and call the "init" or "dialog" result handler chosen by origin. Code 0 starts an
 * "inapp" purchase query whose result goes to a PurchaseQueryListener with the same origin. Each
 * callback first returns early, logging, if billing has been stopped.
 */
package app.ui;

import android.text.TextUtils;
import android.util.Log;

import com.zenlabex.rsrandom.MainTsActivity;

public class BillingSetupListener implements c.a.a.a.e_2 {
    public final MainTsActivity activity;
    public final String origin;

    /**
     * Takes no result and always reports an error; an origin other than "init" or "dialog" leads
     * to no call at all.
     */
    public void a() {
        if (activity.isBillingStopped() == true) { activity.logConnectionStopped(); return; }
        if (origin.equals("init")) {
            activity.billingResult = "goople play connection error";
            activity.handleBillingInitResult();
        } else if (origin.equals("dialog")) {
            activity.billingResult = "goople play connection error";
            activity.handleBillingDialogResult();
        }
    }

    public void a(c.a.a.a.g billingResult) {
        if (activity.isBillingStopped() == true) { activity.logConnectionStopped(); return; }
        int responseCode = billingResult.a;
        // Only code 0 counts as success; every other code takes the error branch at the end.
        if (responseCode == 0) {
            activity.billingResult = "goople play connection successfully";
            Log.d("log", "goople play connection successfully");
            // query the "inapp" purchases
            Log.d("log", "queryPurchasesAsyncNEW");
            // Stop state is checked again right before the query starts.
            if (activity.isBillingStopped()) {
                activity.logConnectionStopped();
            } else {
                c.a.a.a.c_2 client = activity.billingClient;
                PurchaseQueryListener queryListener = new PurchaseQueryListener(activity, origin);
                c.a.a.a.d_2 clientImpl = (c.a.a.a.d_2) client;
                c.a.a.a.g queryResult;
                if (!clientImpl.a()) {
                    queryResult = c.a.a.a.x.m;
                } else if (TextUtils.isEmpty("inapp")) {
                    c.b.b.a.e.e.a_2.b("BillingClient", "Please provide a valid SKU type.");
                    queryResult = c.a.a.a.x.f;
                } else {
                    // A non-null return ends the method here; otherwise queryListener is called at
                    // once with clientImpl.c().
                    if (clientImpl.a(new c.a.a.a.q(clientImpl, "inapp", queryListener), 30000L, new c.a.a.a.j0(queryListener), clientImpl.b()) != null) {
                        return;
                    }
                    queryResult = clientImpl.c();
                }
                queryListener.a(queryResult, c.b.b.a.e.e.k.d());
            }
        } else {
            if (origin.equals("init")) {
                activity.billingResult = "google play connection error";
                activity.handleBillingInitResult();
            } else if (origin.equals("dialog")) {
                activity.billingResult = "google play connection error";
                activity.handleBillingDialogResult();
            }
        }
    }

    public BillingSetupListener(MainTsActivity activity, String origin) {
        this.activity = activity;
        this.origin = origin;
    }
}
