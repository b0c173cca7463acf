/*
 * Guava Supplier that returns the object from InstanceProvider.getInstance on each get call.
 */
package unnamed;

import com.google.common.base.Supplier;

public final class KmInstanceSupplier implements Supplier {

    public KmInstanceSupplier() {
    }

    @Override
    public final Object get() {
        return InstanceProvider.getInstance();
    }

    /**
     * This constructor ignores its argument and does the same as the no-argument one.
     */
    public KmInstanceSupplier(int i) {
    }
}
