package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

public final class AtomicIntegerKt {
    /**
     * Plain get and set; a read followed by setValue is not atomic.
     */
    public static final int getValue(@NonNull2 AtomicInteger atomicInteger) {
        return atomicInteger.get();
    }

    public static final void setValue(@NonNull2 AtomicInteger atomicInteger, int value) {
        atomicInteger.set(value);
    }
}
