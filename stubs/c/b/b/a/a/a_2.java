// Stand-in for Google Mobile Ads' AdError (obfuscated name c.b.b.a.a.a_2): only the parameter
// type of l.a(a_2) (onAdFailedToShowFullScreenContent). The stand-in never fails, so none is made.
package c.b.b.a.a;

public class a_2 {
}
