// Stand-in for Play Billing's internal PURCHASES_UPDATED receiver (obfuscated name c.a.a.a.z). The app
// registers c_4.b (this receiver) and sets the flag b. Only the Play Store sends that broadcast, and this
// stand-in reads no purchases from it, so it ignores it.
package c.a.a.a;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public final class z extends BroadcastReceiver {
    /** True while registered. */
    public boolean b;
    /** The manager that owns this receiver. */
    public final a0 c_4;

    z(a0 manager) {
        c_4 = manager;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        c.b.b.a.e.e.a_2.a("BillingClient", "Ignoring purchases-updated broadcast.");
    }
}
