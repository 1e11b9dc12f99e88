// Stand-in for Play Billing's PurchaseHistoryResponseListener (obfuscated name c.a.a.a.l).
package c.a.a.a;

import java.util.List;

public interface l {
    /** onPurchaseHistoryResponse; the list may be null on error. */
    void a(g billingResult, List<k> records);
}
