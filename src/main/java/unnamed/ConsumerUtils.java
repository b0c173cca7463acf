/*
 * Combines two consumers into one that feeds each value first to c1 and then to c2.
 */
package unnamed;

import java.util.Objects;

public final class ConsumerUtils {
    public static <T> java.util.function.Consumer<T> consumerCombiner(java.util.function.Consumer<? super T> c1, java.util.function.Consumer<? super T> c2) {
        // The null checks run when the consumers are combined, not when the result is used. If c1
        // throws, c2 is skipped.
        Objects.requireNonNull(c1);
        Objects.requireNonNull(c2);
        return t -> acceptBoth(c1, c2, t);
    }

    public static void acceptBoth(java.util.function.Consumer c1, java.util.function.Consumer c2, Object t) {
        c1.accept(t);
        c2.accept(t);
    }
}
