// Stand-in for Google Mobile Ads' InterstitialAdLoadCallback (obfuscated name c.b.b.a.a.a0.b_2):
// a(m) = onAdFailedToLoad(LoadAdError), a(Object) = onAdLoaded(InterstitialAd). The app overrides
// a(Object), so the loaded ad arrives as Object and the app casts it to a_2.
package c.b.b.a.a.a0;

import c.b.b.a.a.m;

public abstract class b_2 {

    public void a(m error) {
    }

    public void a(Object ad) {
    }
}
