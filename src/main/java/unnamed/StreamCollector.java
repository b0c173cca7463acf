/*
 * Collector contract over element T, container A and result R: supplier creates A, finisher gives
 * the per-element BiConsumer, combiner merges two containers, and accumulator converts A to R.
 */
package unnamed;

import java.util.Set;

public interface StreamCollector<T, A, R> {

    public enum StreamCharacteristic {
        CONCURRENT,
        UNORDERED,
        IDENTITY_FINISH
    }

    java.util.function.Function<A, R> accumulator();

    ValueHolder8<A> supplier();

    java.util.function.BinaryOperator<A> combiner();

    Set<StreamCharacteristic> characteristics();

    java.util.function.BiConsumer<A, T> finisher();
}
