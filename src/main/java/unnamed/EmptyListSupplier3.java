package unnamed;

import java.util.function.Supplier;

public final class EmptyListSupplier3 implements Supplier {
    public EmptyListSupplier3() {}

    @Override
    public final Object get() {
        return com.google.common.collect.m.d();
    }

    /**
     * The int argument is ignored; both constructors give the same object.
     */
    public EmptyListSupplier3(int i) {}
}
