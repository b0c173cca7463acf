package unnamed;

public final class ObjectSupplier implements ValueHolder5 {
    public static final ObjectSupplier INSTANCE;

    public ObjectSupplier() {
        super();
    }

    public static ValueHolder5 getInstance() {
        return INSTANCE;
    }

    /**
     * Each call builds a new Item with argument 0; no instance is shared between calls.
     */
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
