/*
 * Keeps one shared listener list for the process; the copy-on-write list lets callers iterate it
 * while others add or remove.
 */
package unnamed;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Where WkManager.registerListener keeps the IM SDK's state listeners.
 */
public final class StateListenerRegistry {
    public static final List<StateListener> listeners = new CopyOnWriteArrayList<>();

    private StateListenerRegistry() {
    }

    public static void addListener(StateListener listener) {
        // Null and an already present listener are skipped.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public static void removeListener(StateListener listener) {
        listeners.remove(listener);
    }
}
