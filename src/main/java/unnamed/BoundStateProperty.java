package unnamed;

/**
 * Exposes isBound() as a boxed Boolean for the filter in onDevicesBound.
 */
public final class BoundStateProperty extends xj9 {
    public static final BoundStateProperty INSTANCE = new BoundStateProperty();

    public BoundStateProperty() {
        super(BoundDevice.class, "isBound", "isBound()Z", 0);
    }

    @Override
    public Object get(Object target) {
        return Boolean.valueOf(((BoundDevice) target).isBound());
    }
}
