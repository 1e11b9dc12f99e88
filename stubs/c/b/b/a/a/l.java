// Stand-in for Google Mobile Ads' FullScreenContentCallback (obfuscated name c.b.b.a.a.l):
// a() = onAdDismissedFullScreenContent, b() = onAdShowedFullScreenContent,
// a(a_2) = onAdFailedToShowFullScreenContent(AdError). The app overrides all three.
package c.b.b.a.a;

public abstract class l {

    public void a() {
    }

    public void b() {
    }

    public void a(a_2 error) {
    }
}
