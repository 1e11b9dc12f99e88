// Stand-in for Google Mobile Ads' RewardedAdLoadCallback (obfuscated name c.b.b.a.a.f0.c_2):
// a(m) = onAdFailedToLoad(LoadAdError), a(Object) = onAdLoaded(RewardedAd). The app overrides
// a(Object), so the loaded ad arrives as Object and the app casts it to b_2.
package c.b.b.a.a.f0;

import c.b.b.a.a.m;

public abstract class c_2 {

    public void a(m error) {
    }

    public void a(Object ad) {
    }
}
