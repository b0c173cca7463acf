package unnamed;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The conference SDK's service registry: the host app binds an object, or registers a factory,
 * per interface class, and the SDK looks them up by class (null when nothing is registered).
 */
public final class ServiceLocator3 {
    /** Makes the service for the class it is registered under. */
    public interface Factory {
        Object create(Class sdkClass);
    }

    public static final class Holder {
        public static final ServiceLocator3 INSTANCE = new ServiceLocator3();

        public static ServiceLocator3 getInstance() {
            return INSTANCE;
        }
    }

    private final Map<Class<?>, Object> bound = new ConcurrentHashMap<>();
    private final Map<Class<?>, Factory> factories = new ConcurrentHashMap<>();

    public static ServiceLocator3 instance() {
        return Holder.INSTANCE;
    }

    public static <T> T get(Class<T> serviceClass) {
        return Holder.INSTANCE.lookup(serviceClass);
    }

    public <T> void bind(Class<T> serviceClass, T service) {
        bound.put(serviceClass, service);
    }

    public void register(Class<?> serviceClass, Factory factory) {
        factories.put(serviceClass, factory);
    }

    public void unregister(Class<?> serviceClass) {
        bound.remove(serviceClass);
        factories.remove(serviceClass);
    }

    public <T> T lookup(Class<T> serviceClass) {
        Object service = bound.get(serviceClass);
        if (service == null) {
            Factory factory = factories.get(serviceClass);
            service = factory == null ? null : factory.create(serviceClass);
        }
        return serviceClass.cast(service);
    }
}
