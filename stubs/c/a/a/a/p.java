// Stand-in for Play Billing's SkuDetailsResponseListener (obfuscated name c.a.a.a.p).
package c.a.a.a;

import java.util.List;

public interface p {
    /** onSkuDetailsResponse; the list may be null on error. */
    void a(g billingResult, List<o> skuDetails);
}
