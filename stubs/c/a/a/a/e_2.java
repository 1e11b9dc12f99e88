// Stand-in for Play Billing's BillingClientStateListener (obfuscated name c.a.a.a.e_2).
package c.a.a.a;

public interface e_2 {
    /** onBillingServiceDisconnected */
    void a();

    /** onBillingSetupFinished */
    void a(g billingResult);
}
