// Stand-in for Play Billing's internal immutable list helper (obfuscated name c.b.b.a.e.e.k): the billing
// code calls k.d() for the empty purchase list that goes with a failed query result.
package c.b.b.a.e.e;

import java.util.Collections;
import java.util.List;

public final class k {
    private k() {
    }

    /** An empty, unmodifiable list. */
    public static <E> List<E> d() {
        return Collections.emptyList();
    }
}
