/*
 * Supplies a new, empty ImmutableSetMultimap builder on each get call, so separate callers never
 * share builder state.
 */
package unnamed;

import com.google.common.collect.ImmutableSetMultimap;

import java.util.function.Supplier;

public final class BuilderSupplier implements Supplier {
    public BuilderSupplier() {
    }

    @Override
    public final Object get() {
        return new ImmutableSetMultimap.Builder<>();
    }

    public BuilderSupplier(int i) {
    }
}
