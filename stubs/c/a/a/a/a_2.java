// Stand-in for Play Billing's AcknowledgePurchaseParams (obfuscated name c.a.a.a.a_2): the app builds it with new a_2() and sets the token.
package c.a.a.a;

public final class a_2 {
    /** Purchase token. */
    public String a;
}
