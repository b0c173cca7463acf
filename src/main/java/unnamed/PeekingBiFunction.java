/*
 * Adapts a BiConsumer to a BinaryOperator so it fits where a merge or reduce step is expected.
 */
package unnamed;

// Passes both arguments to the consumer and returns the first one.
public final class PeekingBiFunction implements java.util.function.BinaryOperator {
    public final java.util.function.BiConsumer consumer;

    public PeekingBiFunction(java.util.function.BiConsumer consumer) {
        this.consumer = consumer;
    }

    public static java.util.function.BinaryOperator of(java.util.function.BiConsumer consumer) {
        return new PeekingBiFunction(consumer);
    }

    @Override
    public Object apply(Object val1, Object val2) {
        consumer.accept(val1, val2);
        // When used in a reduction, the first operand is the accumulated value, so the result
        // stays the first element while the consumer sees each later one.
        return val1;
    }
}
