// Stand-in for Play Billing's internal purchases query timeout callback (obfuscated name c.a.a.a.j0):
// reports SERVICE_TIMEOUT (-3) with no list.
package c.a.a.a;

public final class j0 implements Runnable {
    private final m listener;

    public j0(m listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.a(new g(-3), null);
    }
}
