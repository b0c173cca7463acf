package unnamed;

import com.google.common.base.Supplier;

/** Memoizes a supplier that is not Serializable: the delegate runs once, then is let go. */
public final class NonSerializableWrapper implements Supplier {
    private volatile Supplier delegate;
    private volatile boolean initialized;
    private Object value;

    public NonSerializableWrapper(Supplier delegate) {
        this.delegate = delegate;
    }

    @Override
    public Object get() {
        if (!initialized) {
            synchronized (this) {
                if (!initialized) {
                    Object t = delegate.get();
                    value = t;
                    initialized = true;
                    delegate = null;
                    return t;
                }
            }
        }
        return value;
    }
}
