package unnamed;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Where WkManager.registerListener keeps the IM SDK's item handlers and cloud-item listeners.
 */
public final class ItemListenerRegistry {
    public static final List<ItemHandler> itemHandlers = new CopyOnWriteArrayList<>();
    public static final List<ItemListener> itemListeners = new CopyOnWriteArrayList<>();

    private ItemListenerRegistry() {
    }

    public static void addItemHandler(ItemHandler handler) {
        if (handler != null && !itemHandlers.contains(handler)) {
            itemHandlers.add(handler);
        }
    }

    public static void removeItemHandler(ItemHandler handler) {
        itemHandlers.remove(handler);
    }

    public static void addItemListener(ItemListener listener) {
        if (listener != null && !itemListeners.contains(listener)) {
            itemListeners.add(listener);
        }
    }

    public static void removeItemListener(ItemListener listener) {
        itemListeners.remove(listener);
    }
}
