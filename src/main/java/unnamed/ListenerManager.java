package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Holds three independent listener lists. Registration and removal are synchronized on this
 * instance.
 */
public class ListenerManager {
    public List<EventListener> scanListeners;
    public List<EventListener> connectListeners;
    public List<EventListener> eventListeners;

    public ListenerManager() {
        this.eventListeners = new ArrayList();
        this.connectListeners = new ArrayList();
        this.scanListeners = new ArrayList();
    }

    public synchronized void addScanListener(EventListener listener) {
        // Duplicates are allowed, and a listener added twice is notified twice.
        this.scanListeners.add(listener);
    }

    public synchronized void removeScanListener(EventListener listener) {
        // Removes only the first matching occurrence. Removing an absent listener does nothing.
        this.scanListeners.remove(listener);
    }

    public synchronized void addConnectListener(EventListener listener) {
        this.connectListeners.add(listener);
    }

    public synchronized void removeConnectListener(EventListener listener) {
        this.connectListeners.remove(listener);
    }

    public synchronized void addEventListener(EventListener listener) {
        this.eventListeners.add(listener);
    }

    public synchronized void removeEventListener(EventListener listener) {
        this.eventListeners.remove(listener);
    }

    /**
     * Notifies in registration order. One listener that throws stops delivery to those after it.
     */
    public void notifyScan(SessionStore event) {
        Iterator<EventListener> it = snapshot(this.scanListeners).iterator();
        while (it.hasNext()) {
            it.next().onEvent(event);
        }
    }

    public void notifyConnect(SessionStore event) {
        Iterator<EventListener> it = snapshot(this.connectListeners).iterator();
        while (it.hasNext()) {
            it.next().onEvent(event);
        }
    }

    public void notifyEvent(SessionStore event) {
        Iterator<EventListener> it = snapshot(this.eventListeners).iterator();
        while (it.hasNext()) {
            it.next().onEvent(event);
        }
    }

    private synchronized List<EventListener> snapshot(List<EventListener> list) {
        return new ArrayList<EventListener>(list);
    }

    /** The call's first interceptor: notified before those already added (RpcCallHandler.addFirstInterceptor). */
    public synchronized void addFirstListener(EventListener listener) {
        this.eventListeners.add(0, listener);
    }

    /** An interceptor of the encoded call, after its body exists (RpcCallHandler.addAfterInterceptor). */
    public synchronized void addAfterListener(EventListener listener) {
        this.connectListeners.add(listener);
    }

    /** The long link's service proxy, before the call's body is encoded: the call's interceptors (a call that keeps no session, a plain callback, has none). */
    public void beforeCall(ResultCallback5<?> call) {
        if (call instanceof SessionStore) {
            notifyEvent((SessionStore) call);
        }
    }

    /** The same proxy once the body is encoded. */
    public void afterCall(ResultCallback5<?> call) {
        if (call instanceof SessionStore) {
            notifyConnect((SessionStore) call);
        }
    }

    /** The same proxy once the call's response is handled. */
    public void onResponse(ResultCallback5<?> call) {
        if (call instanceof SessionStore) {
            notifyScan((SessionStore) call);
        }
    }
}
