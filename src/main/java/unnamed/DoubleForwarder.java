/*
 * Adapts a Sink3 into a DoubleListener: each double received through onValue is passed unchanged
 * to the wrapped delegate.
 */
package unnamed;

public final class DoubleForwarder implements DoubleListener {
    public final Sink3 delegate;

    /**
     * Returns the adapter typed as the listener interface.
     */
    public static DoubleListener of(Sink3 dispatcher) {
        return (DoubleListener) new DoubleForwarder(dispatcher);
    }

    public DoubleForwarder(Sink3 dispatcher) {
        this.delegate = dispatcher;
    }

    @Override // unnamed.DoubleListener
    public void onValue(double value) {
        this.delegate.onValue(value);
    }
}
