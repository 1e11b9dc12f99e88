// Stand-in for Google Mobile Ads' LoadAdError (obfuscated name c.b.b.a.a.m): only the parameter
// type of the load callbacks' a(m) (onAdFailedToLoad). The stand-in never fails, so none is made.
package c.b.b.a.a;

public class m {
}
