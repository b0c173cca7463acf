package unnamed;

import java.util.ArrayList;

public final class EmptyListSupplier implements ValueHolder5 {
    public static final EmptyListSupplier INSTANCE = new EmptyListSupplier(0);

    public EmptyListSupplier() {
    }

    public static ValueHolder5 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object get() {
        // Returns a new ArrayList on every call, so callers can change it without affecting each
        // other.
        return new ArrayList<>();
    }

    public EmptyListSupplier(int i) {
    }
}
