/*
 * A Supplier that builds a new ProvidedObject on each get call, shared through the INSTANCE
 * singleton.
 */
package unnamed;

import java.util.function.Supplier;

/**
 * Supplier is used as a raw type, so get returns Object and callers must cast.
 */
public final class ProvidedObjectSupplier implements Supplier {
    public static final ProvidedObjectSupplier INSTANCE = new ProvidedObjectSupplier();

    public ProvidedObjectSupplier() {
    }

    @Override
    public Object get() {
        return new ProvidedObject();
    }

    public static Supplier getInstance() {
        return INSTANCE;
    }
}
