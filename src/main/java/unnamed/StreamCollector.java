package unnamed;

import java.util.Set;

public interface StreamCollector<T, A, R> {

    /**
     * Hints a collector can declare; characteristics() returns the set that applies.
     */
    public enum StreamCharacteristic {
        CONCURRENT,
        UNORDERED,
        IDENTITY_FINISH
    }

    Transformer<A, R> accumulator();

    ValueHolder8<A> supplier();

    BinaryOp<A> combiner();

    Set<StreamCharacteristic> characteristics();

    PairConsumer<A, T> finisher();
}
