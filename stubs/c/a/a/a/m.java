// Stand-in for Play Billing's PurchasesResponseListener (obfuscated name c.a.a.a.m).
package c.a.a.a;

import java.util.List;

public interface m {
    /** onQueryPurchasesResponse; the list may be null on error. */
    void a(g billingResult, List<j> purchases);
}
