/*
 * Every method locks the registry, so getAll's copy can be iterated while other threads add or
 * remove listeners.
 */
package unnamed;

import java.util.ArrayList;

/** SkinManager's listeners (each once), handed out as a copy. */
public final class SkinListenerRegistry {
    private final ArrayList<SkinAware> listeners = new ArrayList<>();

    public synchronized void add(SkinAware listener) {
        // contains uses equals, so an equal listener counts as already present.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public synchronized void remove(SkinAware listener) {
        listeners.remove(listener);
    }

    public synchronized ArrayList<SkinAware> getAll() {
        return new ArrayList<>(listeners);
    }
}
