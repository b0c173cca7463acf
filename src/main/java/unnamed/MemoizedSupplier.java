package unnamed;

import java.io.Serializable;

import javax.annotation.CheckForNull;

/**
 * Calls the delegate's k at most once and returns that result on every later call.
 */
public final class MemoizedSupplier implements Serializable, sye {
    public final sye delegate;
    /**
     * Written after value, so a reader that sees true also sees the value. Because it is
     * transient, a deserialized copy calls the delegate again.
     */
    public transient volatile boolean initialized;
    @CheckForNull
    public transient Object value;

    public MemoizedSupplier(sye delegate) {
        this.delegate = delegate;
    }

    @Override // unnamed.sye
    public final Object k() {
        if (!this.initialized) {
            synchronized (this) {
                if (!this.initialized) {
                    // If the delegate throws, initialized stays false and the next call retries.
                    Object t = this.delegate.k();
                    this.value = t;
                    this.initialized = true;
                    return t;
                }
            }
        }
        return this.value;
    }

    @Override
    public final String toString() {
        return StringConcatHelper.concat("Suppliers.memoize(",
                (this.initialized
                        ? StringConcatHelper.concat("<supplier that returned ", String.valueOf(this.value), ">")
                        : this.delegate).toString(),
                ")");
    }
}
