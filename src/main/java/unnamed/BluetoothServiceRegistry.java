package unnamed;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The Bluetooth SDK's services by type, as BluetoothWorker registers and looks them up
 * (registerService/getService); a later registration of a type replaces the earlier one, and a
 * type nothing registered gives null. (BluetoothWorker named it ServiceRegistry, which in this
 * tree is another class.)
 */
public final class BluetoothServiceRegistry {
    private static final Map<Class<?>, Object> SERVICES = new ConcurrentHashMap<>();

    private BluetoothServiceRegistry() {
    }

    public static <T> void register(Class<? super T> serviceType, T service) {
        if (service == null) {
            SERVICES.remove(serviceType);
        } else {
            SERVICES.put(serviceType, service);
        }
    }

    @SuppressWarnings("unchecked")
    public static <T> T get(Class<? super T> serviceType) {
        return (T) SERVICES.get(serviceType);
    }
}
