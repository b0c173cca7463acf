/*
 * Supplier that builds a new ReentrantReadWriteLock on every get call, so no two callers share a
 * lock; both constructors do nothing.
 */
package unnamed;

import java.util.concurrent.locks.ReentrantReadWriteLock;

public final class ReadWriteLockSupplier implements com.google.common.base.Supplier {
    public ReadWriteLockSupplier() {
    }

    @Override
    public final Object get() {
        return new ReentrantReadWriteLock();
    }

    public ReadWriteLockSupplier(int i) {
    }
}
