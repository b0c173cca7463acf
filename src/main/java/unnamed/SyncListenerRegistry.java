package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The IM sync stream listeners by stream id (SyncService2.addListener/removeListener), in the
 * order they came; a stream id holds one listener. (The tree's ListenerRegistry is another
 * registry.)
 */
public class SyncListenerRegistry {
    public static final SyncListenerRegistry INSTANCE = new SyncListenerRegistry();

    public final Map<String, SyncAckListener> listeners = new LinkedHashMap<>();

    public static SyncListenerRegistry getInstance() {
        return INSTANCE;
    }

    public synchronized void addListener(String streamId, SyncAckListener listener) {
        listeners.put(streamId, listener);
    }

    /** Removes the stream's listener only while it is still the given one. */
    public synchronized void removeListener(String streamId, SyncAckListener listener) {
        if (listeners.get(streamId) == listener) {
            listeners.remove(streamId);
        }
    }

    public synchronized List<SyncAckListener> getAll() {
        List<SyncAckListener> all = new ArrayList<>();
        for (SyncAckListener listener : listeners.values()) {
            if (listener != null) {
                all.add(listener);
            }
        }
        return all;
    }
}
