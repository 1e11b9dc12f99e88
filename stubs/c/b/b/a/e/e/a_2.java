// Stand-in for Play Billing's internal logging helper (obfuscated name c.b.b.a.e.e.a_2), called by the
// billing code that the app inlines: a(tag, msg) logs at verbose level, b(tag, msg) at warning level.
package c.b.b.a.e.e;

import android.util.Log;

public final class a_2 {
    private a_2() {
    }

    public static void a(String tag, String message) {
        Log.v(tag, message);
    }

    public static void b(String tag, String message) {
        Log.w(tag, message);
    }
}
