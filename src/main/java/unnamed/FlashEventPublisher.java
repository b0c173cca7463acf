/*
 * Keeps listeners per namespace and event name joined by a dot, so ("a", "b.c") and ("a.b", "c")
 * share one key. register adds a listener to that key's list and unregister removes one listener.
 * dispatch and publish call each listener of the key in list order, on the calling thread.
 */
package unnamed;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;

/**
 * The app-wide channel events (namespace + event name) that web pages subscribe to through
 * internal.channel.* and that native code publishes.
 */
public final class FlashEventPublisher {
    public static final FlashEventPublisher INSTANCE = new FlashEventPublisher();

    /**
     * The concurrent map and copy-on-write lists let dispatch iterate while other threads register
     * or unregister. A listener added during a dispatch is not called by that dispatch.
     */
    private final Map<String, List<JsonCallback2>> listeners = new ConcurrentHashMap<>();

    private FlashEventPublisher() {
    }

    private static String key(String namespace, String eventName) {
        return namespace + "." + eventName;
    }

    public void register(String namespace, String eventName, JsonCallback2 listener) {
        listeners.computeIfAbsent(key(namespace, eventName), k -> new CopyOnWriteArrayList<>()).add(listener);
    }

    public void unregister(String namespace, String eventName, JsonCallback2 listener) {
        List<JsonCallback2> list = listeners.get(key(namespace, eventName));
        if (list != null) {
            list.remove(listener);
        }
    }

    public void dispatch(String namespace, String eventName, JSONObject data) {
        List<JsonCallback2> list = listeners.get(key(namespace, eventName));
        if (list != null) {
            for (JsonCallback2 listener : list) {
                listener.onEvent(data);
            }
        }
    }

    public void publish(String namespace, String eventName, JSONObject data, boolean cache) {
        dispatch(namespace, eventName, data);
    }
}
