// Stand-in for Play Billing's internal SKU details timeout callback (obfuscated name c.a.a.a.k0):
// reports SERVICE_TIMEOUT (-3) with no list.
package c.a.a.a;

public final class k0 implements Runnable {
    private final p listener;

    public k0(p listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.a(new g(-3), null);
    }
}
