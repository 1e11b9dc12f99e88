// Stand-in for Google Mobile Ads' RewardedAd (obfuscated name c.b.b.a.a.f0.b_2): static
// a(context, adUnitId, request, callback) = RewardedAd.load, which answers "loaded" with a
// c.b.b.a.e.a.u80 (or "failed", no fill, while a test sets noFill); a(activity, listener) =
// show(Activity, OnUserEarnedRewardListener).
package c.b.b.a.a.f0;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import c.b.b.a.a.f;
import c.b.b.a.a.m;
import c.b.b.a.a.p;
import c.b.b.a.e.a.u80;

public abstract class b_2 {

    /** Test hook: while true, loads answer "failed to load", as with no ad to fill. */
    public static boolean noFill;

    // Like the real load, the answer comes later on the main thread, never inside this call.
    public static void a(Context context, String adUnitId, f request, final c_2 callback) {
        if (callback == null) return;
        if (noFill) {
            new Handler(Looper.getMainLooper()).post(() -> callback.a(new m()));
            return;
        }
        final b_2 ad = new u80();
        new Handler(Looper.getMainLooper()).post(() -> callback.a(ad));
    }

    public abstract void a(Activity activity, p listener);
}
