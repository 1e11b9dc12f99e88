// Stand-in for Google Mobile Ads' internal MobileAds singleton (obfuscated name c.b.b.a.e.a.eq),
// what MobileAds.initialize(context, listener) calls: c() returns it and
// a(context, null, listener) initialises, answering at once through the listener.
package c.b.b.a.e.a;

import android.content.Context;

import c.b.b.a.a.y.b_2;
import c.b.b.a.a.y.c_2;

public class eq {

    private static final eq INSTANCE = new eq();

    public static eq c() {
        return INSTANCE;
    }

    public void a(Context context, String unused, c_2 listener) {
        if (listener != null) listener.a(new b_2() { });
    }
}
