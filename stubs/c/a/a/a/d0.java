// Stand-in for Play Billing's internal consume task (obfuscated name c.a.a.a.d0), scheduled by the app's
// inlined consumeAsync (MainTsActivity.9.java). Removes the matching purchase from d_2.TestAnswers.
package c.a.a.a;

import java.util.concurrent.Callable;

public final class d0 implements Callable<Void> {
    private final d_2 client;
    private final h params;
    private final i listener;

    public d0(d_2 client, h params, i listener) {
        this.client = client;
        this.params = params;
        this.listener = listener;
    }

    @Override
    public Void call() {
        boolean removed = false;
        for (j purchase : d_2.TestAnswers.purchases) {
            if (purchase.b().equals(params.a)) {
                removed |= d_2.TestAnswers.purchases.remove(purchase);
            }
        }
        final g result = removed ? x.l : new g(8); // 8 = ITEM_NOT_OWNED
        client.b().post(() -> listener.a(result, params.a));
        return null;
    }
}
