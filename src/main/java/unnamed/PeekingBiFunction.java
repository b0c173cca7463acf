package unnamed;

// Passes both arguments to the consumer and returns the first one.
public final class PeekingBiFunction implements BinaryOperator2 {
    public final BiConsumer2 consumer;

    public PeekingBiFunction(BiConsumer2 consumer) {
        this.consumer = consumer;
    }

    public static BinaryOperator2 of(BiConsumer2 consumer) {
        return new PeekingBiFunction(consumer);
    }

    @Override
    public Object apply(Object val1, Object val2) {
        // The consumer runs first, so if it throws, nothing is returned. val2 is never returned.
        consumer.accept(val1, val2);
        return val1;
    }
}
