package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Holds three independent listener lists. Registration and removal are synchronized on this
 * instance.
 */
public class ListenerManager {
    public List<RequestInterceptor> scanListeners;
    public List<RequestInterceptor> connectListeners;
    public List<RequestInterceptor> eventListeners;

    public ListenerManager() {
        this.eventListeners = new ArrayList();
        this.connectListeners = new ArrayList();
        this.scanListeners = new ArrayList();
    }

    public synchronized void addScanListener(RequestInterceptor listener) {
        // Duplicates are allowed, and a listener added twice is notified twice.
        this.scanListeners.add(listener);
    }

    public synchronized void removeScanListener(RequestInterceptor listener) {
        // Removes only the first matching occurrence. Removing an absent listener does nothing.
        this.scanListeners.remove(listener);
    }

    public synchronized void addConnectListener(RequestInterceptor listener) {
        this.connectListeners.add(listener);
    }

    public synchronized void removeConnectListener(RequestInterceptor listener) {
        this.connectListeners.remove(listener);
    }

    public synchronized void addEventListener(RequestInterceptor listener) {
        this.eventListeners.add(listener);
    }

    public synchronized void removeEventListener(RequestInterceptor listener) {
        this.eventListeners.remove(listener);
    }

    /**
     * Notifies in registration order. One listener that throws stops delivery to those after it.
     */
    public void notifyScan(SessionStore event) {
        Iterator<RequestInterceptor> it = this.scanListeners.iterator();
        while (it.hasNext()) {
            it.next().onEvent(event);
        }
    }

    public void notifyConnect(SessionStore event) {
        Iterator<RequestInterceptor> it = this.connectListeners.iterator();
        while (it.hasNext()) {
            it.next().onEvent(event);
        }
    }

    public void notifyEvent(SessionStore event) {
        Iterator<RequestInterceptor> it = this.eventListeners.iterator();
        while (it.hasNext()) {
            it.next().onEvent(event);
        }
    }
}
