/*
 * Supplier whose get creates a new empty ArrayList on every call, so no two callers share a list;
 * the INSTANCE it hands out holds no state.
 */
package unnamed;

import java.util.ArrayList;

public final class EmptyListSupplier implements java.util.function.Supplier {
    public static final EmptyListSupplier INSTANCE = new EmptyListSupplier(0);

    public EmptyListSupplier() {
    }

    public static java.util.function.Supplier getInstance() {
        return INSTANCE;
    }

    @Override
    public Object get() {
        return new ArrayList<>();
    }

    public EmptyListSupplier(int i) {
    }
}
