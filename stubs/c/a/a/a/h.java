// Stand-in for Play Billing's ConsumeParams (obfuscated name c.a.a.a.h): the app builds it with new h() and sets the token.
package c.a.a.a;

public final class h {
    /** Purchase token. */
    public String a;
}
