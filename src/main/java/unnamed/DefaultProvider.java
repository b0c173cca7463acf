package unnamed;

public final class DefaultProvider implements ValueHolder5 {
    /**
     * Shared instance. get defers to EventDispatcher on every call, so no value is cached.
     */
    public static final DefaultProvider INSTANCE = new DefaultProvider(0);

    public DefaultProvider() {
    }

    public static ValueHolder5 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object get() {
        return EventDispatcher.provideDefault();
    }

    /**
     * The argument is ignored; this constructor only builds INSTANCE.
     */
    public DefaultProvider(int unused) {
    }
}
