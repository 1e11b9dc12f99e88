// Stand-in for Play Billing's internal SKU details request task (obfuscated name c.a.a.a.f0), scheduled
// by the app's inlined querySkuDetailsAsync (MainTsActivity.3.java). Answers from d_2.TestAnswers.
package c.a.a.a;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class f0 implements Callable<Void> {
    private final d_2 client;
    private final ArrayList<y> skus;
    private final p listener;

    public f0(d_2 client, String skuType, ArrayList<y> skus, p listener) {
        this.client = client;
        this.skus = skus;
        this.listener = listener;
    }

    @Override
    public Void call() {
        final List<o> found = new ArrayList<>();
        for (o details : d_2.TestAnswers.skuDetails) {
            for (y sku : skus) {
                if (sku.a.equals(details.a())) {
                    found.add(details);
                    break;
                }
            }
        }
        client.b().post(() -> listener.a(x.l, found));
        return null;
    }
}
