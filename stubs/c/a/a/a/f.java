// Stand-in for Play Billing's BillingFlowParams (obfuscated name c.a.a.a.f) and its Builder (c.a.a.a.f.a_2).
package c.a.a.a;

import java.util.ArrayList;

public final class f {
    /** The products to buy, as set on the builder. */
    final ArrayList<o> skuDetails;

    f(ArrayList<o> skuDetails) {
        this.skuDetails = skuDetails;
    }

    /** Stand-in for BillingFlowParams.Builder: the app writes field b (setSkuDetails) and calls a() (build). */
    public static final class a_2 {
        public ArrayList<o> b;

        /** build() */
        public f a() {
            return new f(b);
        }
    }
}
