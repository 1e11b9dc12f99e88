// Stand-in for Play Billing's BillingClientImpl (obfuscated name c.a.a.a.d_2). The app inlines much of
// the real client (MainTsActivity.3/.9, BillingSetupListener): it reads and writes the fields below and
// does the Play Store service lookup and bind itself. With no Play Store on this machine that lookup
// finds nothing, the state stays 0 and every request answers SERVICE_DISCONNECTED or
// BILLING_UNAVAILABLE: the user is unpaid. This stand-in speaks no Play billing protocol; once a test
// has faked a bound service, queries answer from the test-only lists in TestAnswers (empty by default).
package c.a.a.a;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public final class d_2 extends c_2 {
    /** Connection state: 0 disconnected, 1 connecting, 2 connected, 3 closed. */
    public int a;
    /** Library version, sent as the "playBillingLibraryVersion" bind extra. */
    public String b;
    /** Manager of the PURCHASES_UPDATED receiver. */
    public a0 d;
    /** Application context, used to bind and unbind the service. */
    public Context e;
    /** The bound billing service; null unless a service was bound. */
    public IBinder f;
    /** The service connection; set by the app before binding. */
    public v g;
    /** Background executor for requests; created on first use. */
    public ExecutorService r;

    private final n purchasesUpdatedListener;
    private final Handler uiHandler = new Handler(Looper.getMainLooper());

    /** (version or null, enablePendingPurchases, context, purchasesUpdatedListener) */
    public d_2(String version, boolean enablePendingPurchases, Context context, n purchasesUpdatedListener) {
        b = version != null ? version : "4.0.0";
        Context app = context.getApplicationContext();
        e = app != null ? app : context;
        d = new a0(e);
        this.purchasesUpdatedListener = purchasesUpdatedListener;
    }

    /** isReady() */
    public boolean a() {
        return a == 2 && f != null && g != null;
    }

    /**
     * Runs task on the background executor and, if it has not finished after timeoutMillis, cancels it
     * and posts onTimeout on handler. Returns null if the task could not be scheduled.
     */
    public Future<?> a(Callable<?> task, long timeoutMillis, final Runnable onTimeout, Handler handler) {
        final Future<?> future;
        try {
            if (r == null) {
                r = Executors.newSingleThreadExecutor(runnable -> {
                    Thread thread = new Thread(runnable, "BillingClient");
                    thread.setDaemon(true);
                    return thread;
                });
            }
            future = r.submit(task);
        } catch (Exception ex) {
            c.b.b.a.e.e.a_2.b("BillingClient", "Async task throws exception: " + ex);
            return null;
        }
        handler.postDelayed(() -> {
            if (!future.isDone() && !future.isCancelled()) {
                future.cancel(true);
                c.b.b.a.e.e.a_2.b("BillingClient", "Async task is taking too long, cancel it!");
                if (onTimeout != null) {
                    onTimeout.run();
                }
            }
        }, timeoutMillis);
        return future;
    }

    /** The main-thread handler that results are posted on. */
    public Handler b() {
        return uiHandler;
    }

    /** The result to report when a request could not be scheduled. */
    public g c() {
        return (a == 0 || a == 3) ? x.m : new g(6);
    }

    @Override
    public void a(String skuType, final l listener) {
        if (!a()) {
            listener.a(x.m, null);
            return;
        }
        Callable<Void> task = () -> {
            final List<k> records = new ArrayList<>(TestAnswers.history);
            uiHandler.post(() -> listener.a(x.l, records));
            return null;
        };
        if (a(task, 30000L, () -> listener.a(new g(-3), null), uiHandler) == null) {
            listener.a(c(), null);
        }
    }

    /** There is no purchase screen here: the flow is reported to the PurchasesUpdatedListener as failed. */
    @Override
    public g a(Activity activity, f params) {
        g result = a() ? x.c : x.m;
        purchasesUpdatedListener.a(result, null);
        return result;
    }

    @Override
    public void a(final a_2 params, final b_2 listener) {
        if (!a()) {
            listener.a(x.m);
            return;
        }
        Callable<Void> task = () -> {
            g result = new g(8); // ITEM_NOT_OWNED
            for (j purchase : TestAnswers.purchases) {
                if (purchase.b().equals(params.a)) {
                    try {
                        purchase.c.put("acknowledged", true);
                        result = x.l;
                    } catch (JSONException ignored) {
                    }
                }
            }
            final g answer = result;
            uiHandler.post(() -> listener.a(answer));
            return null;
        };
        if (a(task, 30000L, () -> listener.a(new g(-3)), uiHandler) == null) {
            listener.a(c());
        }
    }

    /**
     * TEST-ONLY HOOK. What this stand-in's queries answer once connected (which needs a test to fake a
     * bound Play Store billing service): SKU details (filtered by the SKUs asked for), owned purchases,
     * purchase history. All empty by default, so the user is unpaid. Only a test may fill them; a
     * consume removes the matching purchase, an acknowledge sets its "acknowledged" to true.
     */
    public static final class TestAnswers {
        public static final List<o> skuDetails = new CopyOnWriteArrayList<>();
        public static final List<j> purchases = new CopyOnWriteArrayList<>();
        public static final List<k> history = new CopyOnWriteArrayList<>();

        private TestAnswers() {
        }
    }
}
