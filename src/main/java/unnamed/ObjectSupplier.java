/*
 * Supplier singleton whose get() builds a new ProvidedTypes.Group.Item with argument 0 on every
 * call; getInstance returns the shared INSTANCE.
 */
package unnamed;

import java.util.function.Supplier;

public final class ObjectSupplier implements Supplier {
    public static final ObjectSupplier INSTANCE;

    public ObjectSupplier() {
        super();
    }

    public static Supplier getInstance() {
        return INSTANCE;
    }

    @Override
    public final Object get() {
        return new ProvidedTypes.Group.Item(0);
    }

    public ObjectSupplier(final int i) {
    }

    static {
        INSTANCE = new ObjectSupplier(0);
    }
}
