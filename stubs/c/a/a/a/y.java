// Stand-in for Play Billing's internal per-SKU request item of a SKU details query (obfuscated name c.a.a.a.y).
package c.a.a.a;

public final class y {
    /** The SKU id asked for. */
    final String a;

    public y(String sku) {
        a = sku;
    }
}
