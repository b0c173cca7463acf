/*
 * Fans one stream of doubles out to two listeners as a single DoubleListener. combine is a factory
 * for this, and combined listeners can be nested to reach more than two targets.
 */
package unnamed;

/**
 * Forwards each value to both listeners, first then second.
 */
public final class CombinedDoubleConsumer implements DoubleListener {
    public final DoubleListener first;
    public final DoubleListener second;

    public CombinedDoubleConsumer(DoubleListener listener1, DoubleListener listener2) {
        this.first = listener1;
        this.second = listener2;
    }

    public static DoubleListener combine(DoubleListener listener1, DoubleListener listener2) {
        return new CombinedDoubleConsumer(listener1, listener2);
    }

    @Override
    public void onValue(double value) {
        // An exception thrown by first stops second from receiving the value.
        first.onValue(value); second.onValue(value);
    }
}
