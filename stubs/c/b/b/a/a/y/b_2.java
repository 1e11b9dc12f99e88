// Stand-in for Google Mobile Ads' InitializationStatus (obfuscated name c.b.b.a.a.y.b_2): only the
// parameter type of c_2.a(b_2); the app reads nothing from it.
package c.b.b.a.a.y;

public interface b_2 {
}
