// Stand-in for Google Mobile Ads' AdRequest (obfuscated name c.b.b.a.a.f): the app builds it as
// new f(new f.a_2()) and hands it to the load calls. It carries nothing.
package c.b.b.a.a;

public class f {

    public f(a_2 builder) {
    }

    // Stand-in for AdRequest.Builder.
    public static class a_2 {
    }
}
