package unnamed;

/**
 * Adapts a Sink3 to java.util.function.IntConsumer by passing each int through unchanged.
 */
public final class ConsumerAdapter implements java.util.function.IntConsumer {
    public final Sink3 consumer;

    public static java.util.function.IntConsumer of(Sink3 consumer) {
        return new ConsumerAdapter(consumer);
    }

    public ConsumerAdapter(Sink3 consumer) {
        this.consumer = consumer;
    }

    @Override
    public void accept(int value) {
        this.consumer.accept(value);
    }
}
