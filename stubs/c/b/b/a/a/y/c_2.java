// Stand-in for Google Mobile Ads' OnInitializationCompleteListener (obfuscated name
// c.b.b.a.a.y.c_2): a(status) = onInitializationComplete(InitializationStatus).
package c.b.b.a.a.y;

public interface c_2 {
    void a(b_2 status);
}
