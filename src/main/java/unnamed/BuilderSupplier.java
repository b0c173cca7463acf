package unnamed;

import com.google.common.collect.j0;

import java.util.function.Supplier;

/**
 * Each get call returns a new j0.a; the int constructor ignores its argument.
 */
public final class BuilderSupplier implements Supplier {
    public BuilderSupplier() {
    }

    @Override
    public final Object get() {
        return new j0.a<>();
    }

    public BuilderSupplier(int i) {
    }
}
