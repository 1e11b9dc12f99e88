// Stand-in for Play Billing's internal broadcast manager (obfuscated name c.a.a.a.a0): holds the context
// and the PURCHASES_UPDATED receiver that the app registers itself (MainTsActivity.9.java).
package c.a.a.a;

import android.content.Context;

public final class a0 {
    public final Context a;
    public final z b;

    a0(Context context) {
        a = context;
        b = new z(this);
    }

    /** destroy(): unregisters the receiver if it was registered. */
    public void a() {
        if (b.b) {
            try {
                a.unregisterReceiver(b);
            } catch (IllegalArgumentException ignored) {
            }
            b.b = false;
        }
    }
}
