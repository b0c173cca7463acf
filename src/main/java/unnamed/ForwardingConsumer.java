/*
 * Adapts a Sink3 to a raw java.util.function.Consumer by passing each accepted object unchanged to
 * the wrapped delegate; wrap is a factory shortcut.
 */
package unnamed;

public final class ForwardingConsumer implements java.util.function.Consumer {
    public final Sink3 delegate;

    public ForwardingConsumer(Sink3 delegate2) {
        this.delegate = delegate2;
    }

    public static java.util.function.Consumer wrap(Sink3 delegate2) {
        return new ForwardingConsumer(delegate2);
    }

    @Override
    public void accept(Object t) {
        this.delegate.accept(t);
    }
}
