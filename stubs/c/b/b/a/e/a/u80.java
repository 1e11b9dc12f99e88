// Stand-in for Google Mobile Ads' internal RewardedAd implementation (obfuscated name
// c.b.b.a.e.a.u80): what the rewarded load hands out. The app sets the full-screen callback
// straight into c_4.c; show reports shown, the reward, then dismissed.
package c.b.b.a.e.a;

import android.app.Activity;

import c.b.b.a.a.f0.a_2;
import c.b.b.a.a.f0.b_2;
import c.b.b.a.a.l;
import c.b.b.a.a.p;

public class u80 extends b_2 {

    public final CallbackHolder c_4 = new CallbackHolder();

    @Override
    public void a(Activity activity, p listener) {
        l cb = c_4.c;
        if (cb != null) cb.b();
        if (listener != null) listener.a(new a_2() { });
        if (cb != null) cb.a();
    }

    // Holds the FullScreenContentCallback the app sets.
    public static class CallbackHolder {
        public l c;
    }
}
