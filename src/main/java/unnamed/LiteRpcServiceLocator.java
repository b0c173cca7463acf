package unnamed;

/**
 * Serves ServiceLocator2 lookups from LiteRpc's service proxies.
 */
public final class LiteRpcServiceLocator implements ServiceLocator2.Provider {
    @Override
    public <T> T get(Class<T> serviceClass) {
        return LiteRpc.getInstance().getService(serviceClass);
    }
}
