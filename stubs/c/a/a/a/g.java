// Stand-in for Play Billing's BillingResult (obfuscated name c.a.a.a.g): carries the response code.
package c.a.a.a;

public final class g {
    /** Response code: 0 OK, 1 user canceled, 3 billing unavailable, 5 developer error, -1 service disconnected ... */
    public int a;

    public g(int responseCode) {
        a = responseCode;
    }
}
