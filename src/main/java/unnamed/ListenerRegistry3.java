/*
 * Keeps a list of event handlers without repeats and runs a caller-supplied callback on each
 * non-null one; a null callback dispatches nothing.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ListenerRegistry3 {
    public List<EventHandler> listeners = new CopyOnWriteArrayList();

    public interface ListenerCallback {
        void accept(@NonNull EventHandler eventHandler);
    }

    public void addListener(EventHandler handler) {
        if (this.listeners != null && !this.listeners.contains(handler)) {
            this.listeners.add(handler);
        }
    }

    public void dispatchTo(ListenerCallback callback) {
        if (callback != null) {
            // The copy-on-write list iterates a snapshot, so handlers added or removed during
            // callbacks take effect on the next dispatch.
            for (EventHandler listener : this.listeners) {
                if (listener != null) {
                    callback.accept(listener);
                }
            }
        }
    }

    public void removeListener(EventHandler handler) {
        if (this.listeners != null) {
            this.listeners.remove(handler);
        }
    }
}
