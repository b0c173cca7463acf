/*
 * Reads and writes an AtomicInteger's current value through its plain get and set, with no
 * compare-and-set or update step.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicInteger;
import org.jetbrains.annotations.NotNull;

public final class AtomicIntegerKt {
    public static final int getValue(@NotNull AtomicInteger atomicInteger) {
        return atomicInteger.get();
    }

    public static final void setValue(@NotNull AtomicInteger atomicInteger, int value) {
        atomicInteger.set(value);
    }
}
