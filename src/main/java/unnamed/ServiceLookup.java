package unnamed;

public final class ServiceLookup {

    public static <T> T fetchService(LiteRpc.Companion companion, Class<T> serviceType) {
        // The service comes from LiteRpc.getInstance(), looked up by serviceType.
        return LiteRpc.getInstance().getService(serviceType);
    }
}
