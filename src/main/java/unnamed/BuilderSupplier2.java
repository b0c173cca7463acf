/*
 * Hands out a new Guava ImmutableTable builder on each get call; the int constructor ignores its
 * argument.
 */
package unnamed;

import java.util.function.Supplier;

public final class BuilderSupplier2 implements Supplier {
    public BuilderSupplier2() {}

    @Override
    public final Object get() {

        return new com.google.common.collect.ImmutableTable.Builder<>();
    }

    public BuilderSupplier2(int i) {}
}
