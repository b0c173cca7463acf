package unnamed;

public final class ConstantProvider implements Supplier2 {
    public final ConstantSource provider;

    public ConstantProvider(ConstantSource provider) {
        this.provider = provider;
    }

    /**
     * Returns the held source itself, the same object on every call.
     */
    @Override
    public final Object get() {
        return this.provider;
    }
}
