// Stand-in for Play Billing's internal purchases query task (obfuscated name c.a.a.a.q), scheduled by the
// app's inlined queryPurchasesAsync (BillingSetupListener). Answers from d_2.TestAnswers.
package c.a.a.a;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class q implements Callable<Void> {
    private final d_2 client;
    private final m listener;

    public q(d_2 client, String skuType, m listener) {
        this.client = client;
        this.listener = listener;
    }

    @Override
    public Void call() {
        final List<j> owned = new ArrayList<>(d_2.TestAnswers.purchases);
        client.b().post(() -> listener.a(x.l, owned));
        return null;
    }
}
