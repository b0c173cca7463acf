/*
 * Keeps two ConcurrentHashMaps from object type to handler, one ordinary and one high-priority, so
 * they can be read and changed from several threads. Registering a second handler for the same
 * type and priority replaces the first.
 */
package unnamed;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The data handlers that parts register for synced object types; pushes on /s/para and /s/synca
 * reach them through LiteSyncPushBridge.
 */
public final class HandlerRegistry {
    public static final HandlerRegistry INSTANCE = new HandlerRegistry();
    public static final Companion Companion = new Companion();

    public final Map<Integer, DataHandler<Object>> handlers = new ConcurrentHashMap<>();
    public final Map<Integer, DataHandler<Object>> highPriorityHandlers = new ConcurrentHashMap<>();

    @SuppressWarnings("unchecked")
    public void register(DataHandler<?> handler, boolean highPriority) {
        int type = handler.getConfig().objectType;
        (highPriority ? highPriorityHandlers : handlers).put(type, (DataHandler<Object>) handler);
    }

    public void unregister(DataHandler<?> handler) {
        int type = handler.getConfig().objectType;
        // The two-argument remove drops an entry only while it still maps to this handler, so
        // unregistering a handler that was already replaced leaves its successor in place.
        handlers.remove(type, handler);
        highPriorityHandlers.remove(type, handler);
    }

    public DataHandler<Object> resolve(int objectType, boolean highPriority) {
        return (highPriority ? highPriorityHandlers : handlers).get(objectType);
    }

    public DataHandler<Object> get(int objectType) {
        // The high-priority map wins; the result is null only if neither map has the type.
        DataHandler<Object> handler = highPriorityHandlers.get(objectType);
        return handler != null ? handler : handlers.get(objectType);
    }

    public static final class Companion {
        public void register(DataHandler<?> handler, boolean highPriority) {
            INSTANCE.register(handler, highPriority);
        }
    }
}
