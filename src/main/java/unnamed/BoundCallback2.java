/*
 * Lets a BiConsumer be passed where a Consumer is expected; the value bound at construction is
 * reused on every accept.
 */
package unnamed;

/**
 * Binds value as the first argument: accept(result) calls callback.accept(value, result).
 */
public final class BoundCallback2 implements java.util.function.Consumer {
    public final java.util.function.BiConsumer callback;
    public final Object value;

    public BoundCallback2(java.util.function.BiConsumer callback, Object value) {
        this.callback = callback;
        this.value = value;
    }

    /**
     * Does the same as the constructor but returns the plain Consumer type.
     */
    public static java.util.function.Consumer of(java.util.function.BiConsumer callback, Object value) {
        return new BoundCallback2(callback, value);
    }

    @Override
    public void accept(Object result) {
        this.callback.accept(this.value, result);
    }
}
