/*
 * Supplier whose get returns the result of p0.u() on every call; the int constructor ignores its
 * argument.
 */
package unnamed;

import com.google.common.collect.ImmutableSet;

import java.util.function.Supplier;

public final class EmptyListSupplier4 implements Supplier {
    public EmptyListSupplier4() {
    }

    @Override
    public final Object get() {
        return ImmutableSet.builder();
    }

    public EmptyListSupplier4(int ignored) {
    }
}
