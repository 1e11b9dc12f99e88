// Stand-in for Play Billing's BillingClient (obfuscated name c.a.a.a.c_2): the methods the app calls on
// it directly. The implementation is d_2.
package c.a.a.a;

import android.app.Activity;

public abstract class c_2 {
    /** queryPurchaseHistoryAsync(skuType, listener) */
    public abstract void a(String skuType, l listener);

    /** launchBillingFlow(activity, params) */
    public abstract g a(Activity activity, f params);

    /** acknowledgePurchase(params, listener) */
    public abstract void a(a_2 params, b_2 listener);
}
