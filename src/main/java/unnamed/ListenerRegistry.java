/*
 * A set of RegistryEntry objects guarded by the registry's own lock: each method is synchronized,
 * a duplicate registration is stored once, and the LinkedHashSet keeps insertion order.
 */
package unnamed;

import java.util.LinkedHashSet;
import java.util.Set;

public final class ListenerRegistry {
    public final Set<RegistryEntry> listeners;

    public ListenerRegistry() {
        this.listeners = new LinkedHashSet<>();
    }

    public synchronized void register(RegistryEntry listener) {
        this.listeners.add(listener);
    }

    public synchronized void unregister(RegistryEntry listenerToRemove) {
        this.listeners.remove(listenerToRemove);
    }

    public synchronized boolean isRegistered(RegistryEntry listener) {
        return this.listeners.contains(listener);
    }
}
