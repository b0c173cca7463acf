/*
 * Supplies a new Guava ImmutableList.Builder on each get call; the int constructor ignores its
 * argument.
 */
package unnamed;

import java.util.function.Supplier;

public final class ImmutableListSupplier implements Supplier {
    public ImmutableListSupplier() {}

    @Override
    public final Object get() {
        return com.google.common.collect.ImmutableList.builder();
    }

    public ImmutableListSupplier(int i) {}
}
