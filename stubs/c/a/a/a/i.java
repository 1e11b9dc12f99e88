// Stand-in for Play Billing's ConsumeResponseListener (obfuscated name c.a.a.a.i).
package c.a.a.a;

public interface i {
    /** onConsumeResponse(result, purchaseToken) */
    void a(g billingResult, String purchaseToken);
}
