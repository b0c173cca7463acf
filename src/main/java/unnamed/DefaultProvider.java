/*
 * Each get returns EventDispatcher.provideDefault through the shared INSTANCE. Both constructors
 * do nothing.
 */
package unnamed;

public final class DefaultProvider implements java.util.function.Supplier {
    public static final DefaultProvider INSTANCE = new DefaultProvider(0);

    public DefaultProvider() {
    }

    public static java.util.function.Supplier getInstance() {
        return INSTANCE;
    }

    @Override
    public Object get() {
        return EventDispatcher.provideDefault();
    }

    public DefaultProvider(int unused) {
    }
}
