// Stand-in for Google Mobile Ads' InterstitialAd (obfuscated name c.b.b.a.a.a0.a_2): static
// a(context, adUnitId, request, callback) = InterstitialAd.load, which always answers "loaded";
// a(l) = setFullScreenContentCallback; a(activity) = show, which reports shown, then dismissed.
package c.b.b.a.a.a0;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import c.b.b.a.a.f;
import c.b.b.a.a.l;

public class a_2 {

    private l callback;

    // Like the real load, the answer comes later on the main thread, never inside this call.
    public static void a(Context context, String adUnitId, f request, final b_2 loadCallback) {
        if (loadCallback == null) return;
        final a_2 ad = new a_2();
        new Handler(Looper.getMainLooper()).post(() -> loadCallback.a(ad));
    }

    public void a(l callback) {
        this.callback = callback;
    }

    public void a(Activity activity) {
        l cb = callback;
        if (cb == null) return;
        cb.b();
        cb.a();
    }
}
