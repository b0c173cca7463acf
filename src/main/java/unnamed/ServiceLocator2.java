package unnamed;

/**
 * Where the RPC services are looked up by class; LiteRpc registers its provider at initialize.
 */
public final class ServiceLocator2 {
    public interface Provider {
        <T> T get(Class<T> serviceClass);
    }

    private static volatile Provider provider;

    private ServiceLocator2() {
    }

    public static void register(Provider serviceProvider) {
        provider = serviceProvider;
    }

    public static <T> T get(Class<T> serviceClass) {
        Provider current = provider;
        return current == null ? null : current.get(serviceClass);
    }
}
