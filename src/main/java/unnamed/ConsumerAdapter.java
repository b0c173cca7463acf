package unnamed;

/**
 * Adapts a Sink3 to ElementInfo by passing each int through unchanged.
 */
public final class ConsumerAdapter implements ElementInfo {
    public final Sink3 consumer;

    public static ElementInfo of(Sink3 consumer) {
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
