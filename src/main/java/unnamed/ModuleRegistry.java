package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * The implementations of the module interfaces (HolmesInterface ...), registered by the app's
 * start and looked up by the interface's getInterfaceImpl. (Not the encoder registry
 * ServiceRegistry.)
 */
public final class ModuleRegistry {
    private static final ModuleRegistry INSTANCE = new ModuleRegistry();

    private final Map<Class<?>, Object> services = new HashMap<>();

    public static ModuleRegistry getInstance() {
        return INSTANCE;
    }

    public synchronized <T> void register(Class<T> type, T impl) {
        services.put(type, impl);
    }

    public synchronized <T> T getService(Class<T> type) {
        return type.cast(services.get(type));
    }
}
