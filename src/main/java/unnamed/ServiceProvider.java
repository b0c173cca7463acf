package unnamed;

/**
 * Hands the conference RPCs their IDL service (part rtc: MoziConfRpcServiceImpl.setServiceProvider);
 * without one they take the service from ServiceLocator3.
 */
public interface ServiceProvider {
    <T> T get(Class<T> serviceClass);
}
