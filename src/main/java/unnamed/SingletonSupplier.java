/*
 * Shared provider whose get returns ArrayOps.create() on each call; getInstance returns the single
 * INSTANCE.
 */
package unnamed;

public final class SingletonSupplier implements InstanceProvider {
    public static final SingletonSupplier INSTANCE = new SingletonSupplier(0);

    public SingletonSupplier() {
    }

    public static InstanceProvider getInstance() {
        return INSTANCE;
    }

    @Override
    public Object get() {
        return ArrayOps.create();
    }

    // Variant taking an unused marker argument.
    public SingletonSupplier(int marker) {
    }
}
