// Stand-in for Google Mobile Ads' LoadAdError (obfuscated name c.b.b.a.a.m): only the parameter
// type of the load callbacks' a(m) (onAdFailedToLoad); only the rewarded load's test hook fails.
package c.b.b.a.a;

public class m {
}
