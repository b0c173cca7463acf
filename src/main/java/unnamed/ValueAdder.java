package unnamed;

import java.util.function.BiConsumer;

public final class ValueAdder implements BiConsumer {
    public ValueAdder() {
    }

    /**
     * Casts the first argument and passes the second to its q method.
     */
    @Override // java.util.function.BiConsumer
    public final void accept(Object obj, Object obj2) {
        ((com.google.common.collect.t0.a) obj).q(obj2);
    }

    public ValueAdder(int marker) {
    }
}
