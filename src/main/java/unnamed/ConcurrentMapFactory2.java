/*
 * Supplier that returns a fresh, empty ConcurrentHashMap on each get. The getInstance method hands
 * out one shared, stateless instance.
 */
package unnamed;

import java.util.concurrent.ConcurrentHashMap;

public final class ConcurrentMapFactory2 implements java.util.function.Supplier {
    public static final ConcurrentMapFactory2 instance = new ConcurrentMapFactory2(0);

    public ConcurrentMapFactory2() {
    }

    public static java.util.function.Supplier getInstance() {
        return instance;
    }

    @Override
    public final Object get() {
        return new ConcurrentHashMap();
    }

    /**
     * Behaves like the no-argument constructor; the int is ignored.
     */
    public ConcurrentMapFactory2(int i) {
    }
}
