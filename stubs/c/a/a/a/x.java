// Stand-in for Play Billing's internal table of canned BillingResults (obfuscated name c.a.a.a.x).
package c.a.a.a;

public final class x {
    /** BILLING_UNAVAILABLE: no Play Store billing service was found. */
    public static final g c = new g(3);
    /** DEVELOPER_ERROR: the client is already connecting. */
    public static final g d = new g(5);
    /** DEVELOPER_ERROR: the SKU type is empty. */
    public static final g f = new g(5);
    /** OK. */
    public static final g l = new g(0);
    /** SERVICE_DISCONNECTED: the client is not connected (or was closed). */
    public static final g m = new g(-1);

    private x() {
    }
}
