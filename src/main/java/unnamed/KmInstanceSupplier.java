package unnamed;

/**
 * Returns InstanceProvider.getInstance() on every get(); neither constructor keeps any state.
 */
public final class KmInstanceSupplier implements Supplier2 {

    public KmInstanceSupplier() {
    }

    @Override
    public final Object get() {
        return InstanceProvider.getInstance();
    }

    public KmInstanceSupplier(int i) {
    }
}
