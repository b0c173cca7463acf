/*
 * Exposes a Sink3 as a java.util.function.IntConsumer by forwarding each accept call with the same
 * int.
 */
package unnamed;

public final class IntConsumerAdapter implements java.util.function.IntConsumer {
    public final Sink3 delegate;

    public IntConsumerAdapter(Sink3 intConsumer) {
        this.delegate = intConsumer;
    }

    public static java.util.function.IntConsumer of(Sink3 intConsumer) {
        return new IntConsumerAdapter(intConsumer);
    }

    @Override // java.util.function.IntConsumer
    public void accept(int i) {
        this.delegate.accept(i);
    }
}
