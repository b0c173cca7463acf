package unnamed;

import java.util.concurrent.ConcurrentHashMap;

public final class ConcurrentMapFactory2 implements ValueHolder5 {
    public static final ConcurrentMapFactory2 instance = new ConcurrentMapFactory2(0);

    public ConcurrentMapFactory2() {
    }

    public static ValueHolder5 getInstance() {
        return instance;
    }

    @Override
    public final Object get() {
        // Returns a new empty map on every call, so the shared instance holds no state.
        return new ConcurrentHashMap();
    }

    public ConcurrentMapFactory2(int i) {
    }
}
