package unnamed;

/**
 * Binds value as the first argument: accept(result) hands callback, value and result to
 * CallbackInvoker.invoke.
 */
public final class BoundCallback2 implements Consumer3 {
    public final BiConsumer2 callback;
    public final Object value;

    public BoundCallback2(BiConsumer2 callback, Object value) {
        this.callback = callback;
        this.value = value;
    }

    public static Consumer3 of(BiConsumer2 callback, Object value) {
        return new BoundCallback2(callback, value);
    }

    @Override
    public void accept(Object result) {
        CallbackInvoker.invoke(this.callback, this.value, result);
    }
}
