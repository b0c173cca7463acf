package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Holds three independent listener lists. Registration and removal are synchronized on this
 * instance.
 */
public class ListenerManager {
    public List<SessionListener> scanListeners;
    public List<SessionListener> connectListeners;
    public List<SessionListener> eventListeners;

    public ListenerManager() {
        this.eventListeners = new ArrayList();
        this.connectListeners = new ArrayList();
        this.scanListeners = new ArrayList();
    }

    public synchronized void addScanListener(SessionListener listener) {
        // Duplicates are allowed, and a listener added twice is notified twice.
        this.scanListeners.add(listener);
    }

    public synchronized void removeScanListener(SessionListener listener) {
        // Removes only the first matching occurrence. Removing an absent listener does nothing.
        this.scanListeners.remove(listener);
    }

    public synchronized void addConnectListener(SessionListener listener) {
        this.connectListeners.add(listener);
    }

    public synchronized void removeConnectListener(SessionListener listener) {
        this.connectListeners.remove(listener);
    }

    public synchronized void addEventListener(SessionListener listener) {
        this.eventListeners.add(listener);
    }

    public synchronized void removeEventListener(SessionListener listener) {
        this.eventListeners.remove(listener);
    }

    /**
     * Notifies in registration order. One listener that throws stops delivery to those after it.
     */
    public void notifyScan(SessionStore event) {
        Iterator<SessionListener> it = this.scanListeners.iterator();
        while (it.hasNext()) {
            it.next().onEvent(event);
        }
    }

    public void notifyConnect(SessionStore event) {
        Iterator<SessionListener> it = this.connectListeners.iterator();
        while (it.hasNext()) {
            it.next().onEvent(event);
        }
    }

    public void notifyEvent(SessionStore event) {
        Iterator<SessionListener> it = this.eventListeners.iterator();
        while (it.hasNext()) {
            it.next().onEvent(event);
        }
    }
}
