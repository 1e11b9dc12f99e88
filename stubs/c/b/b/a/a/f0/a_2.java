// Stand-in for Google Mobile Ads' RewardItem (obfuscated name c.b.b.a.a.f0.a_2): only the
// parameter type of p.a(a_2); the app reads nothing from it.
package c.b.b.a.a.f0;

public interface a_2 {
}
