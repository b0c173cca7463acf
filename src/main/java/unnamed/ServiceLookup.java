package unnamed;

public final class ServiceLookup {

    public static Object fetchService(LiteRpc.Companion companion, Class serviceType) {
        // The service comes from LiteRpc.sharedInstance(), looked up by serviceType.
        return LiteRpc.sharedInstance().getService(serviceType);
    }
}
