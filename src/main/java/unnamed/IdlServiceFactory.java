package unnamed;

/** The IDL service proxies as the conferencing code asks for them: the LiteRPC runtime's. */
public final class IdlServiceFactory {
    private IdlServiceFactory() {
    }

    public static <T> T get(Class<T> serviceType) {
        return ServiceLookup.fetchService(LiteRpc.Companion, serviceType);
    }
}
