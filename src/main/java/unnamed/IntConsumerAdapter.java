package unnamed;

public final class IntConsumerAdapter implements ElementInfo {
    public final Sink3 delegate;

    public IntConsumerAdapter(Sink3 intConsumer) {
        this.delegate = intConsumer;
    }

    /**
     * Each call creates a new adapter; every int is forwarded to the delegate unchanged.
     */
    public static ElementInfo of(Sink3 intConsumer) {
        return new IntConsumerAdapter(intConsumer);
    }

    @Override // unnamed.ElementInfo
    public void accept(int i) {
        this.delegate.accept(i);
    }
}
