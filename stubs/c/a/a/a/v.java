// Stand-in for Play Billing's internal BillingServiceConnection (obfuscated name c.a.a.a.v). The app
// creates it and binds it itself (MainTsActivity.9.java). With no Play Store here the bind never happens;
// if a test fakes the bound service, the client becomes connected and setup reports OK.
package c.a.a.a;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

public final class v implements ServiceConnection {
    private final d_2 client;
    private e_2 listener;

    public v(d_2 client, e_2 listener) {
        this.client = client;
        this.listener = listener;
    }

    /** markDisconnectedAndCleanUp(): no further callbacks go to the state listener. */
    public void b() {
        listener = null;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        client.f = service;
        client.a = 2;
        if (listener != null) {
            listener.a(x.l);
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        client.f = null;
        client.a = 0;
        if (listener != null) {
            listener.a();
        }
    }
}
