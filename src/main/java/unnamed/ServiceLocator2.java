package unnamed;

/**
 * Where the RPC services are looked up by class; LiteRpc registers its factory at initialize.
 */
public final class ServiceLocator2 {
    public interface Factory {
        <T> T createService(Class<T> serviceClass);
    }

    private static volatile Factory factory;

    private ServiceLocator2() {
    }

    public static void register(Factory serviceFactory) {
        factory = serviceFactory;
    }

    public static <T> T get(Class<T> serviceClass) {
        Factory current = factory;
        return current == null ? null : current.createService(serviceClass);
    }
}
