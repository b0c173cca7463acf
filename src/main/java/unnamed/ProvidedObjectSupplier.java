package unnamed;

public final class ProvidedObjectSupplier implements ValueSupplier {
    public static final ProvidedObjectSupplier INSTANCE = new ProvidedObjectSupplier();

    public ProvidedObjectSupplier() {
    }

    @Override
    public Object get() {
        // Returns a new ProvidedObject on every call; only the supplier is shared.
        return new ProvidedObject();
    }

    public static ValueSupplier getInstance() {
        return INSTANCE;
    }
}
