// Stand-in for Play Billing's PurchasesUpdatedListener (obfuscated name c.a.a.a.n).
package c.a.a.a;

import java.util.List;

public interface n {
    /** onPurchasesUpdated; the list may be null. */
    void a(g billingResult, List<j> purchases);
}
