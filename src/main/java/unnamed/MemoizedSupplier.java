/*
 * Supplier that calls its delegate on the first successful get and returns the cached result, null
 * included, on every later call.
 */
package unnamed;

import com.google.common.base.Supplier;

import java.io.Serializable;

import javax.annotation.CheckForNull;

public final class MemoizedSupplier implements Serializable, Supplier {
    public final Supplier delegate;
    /**
     * Volatile and written after value, so a thread that sees true also sees the cached value
     * without locking. Being transient, a deserialized copy calls the delegate again.
     */
    public transient volatile boolean initialized;
    @CheckForNull
    public transient Object value;

    public MemoizedSupplier(Supplier delegate) {
        this.delegate = delegate;
    }

    @Override
    public final Object get() {
        if (!this.initialized) {
            synchronized (this) {
                if (!this.initialized) {
                    // If the delegate throws, the flag stays false and the next get tries again.
                    Object t = this.delegate.get();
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
        return StringConcat.concat("Suppliers.memoize(",
                (this.initialized
                        ? StringConcat.concat("<supplier that returned ", String.valueOf(this.value), ">")
                        : this.delegate).toString(),
                ")");
    }
}
