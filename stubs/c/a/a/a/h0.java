// Stand-in for Play Billing's internal consume timeout callback (obfuscated name c.a.a.a.h0): reports
// SERVICE_TIMEOUT (-3) with the token.
package c.a.a.a;

public final class h0 implements Runnable {
    private final i listener;
    private final h params;

    public h0(i listener, h params) {
        this.listener = listener;
        this.params = params;
    }

    @Override
    public void run() {
        listener.a(new g(-3), params.a);
    }
}
