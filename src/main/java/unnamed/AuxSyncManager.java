package unnamed;

import com.alibaba.android.sync.StreamEventListener;
import com.alibaba.android.sync.SyncStreamDataHandler;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The pool's second manager beside SyncProxy (SyncManagerPool adds it unless only the proxy is
 * asked for). No caller says what it syncs; it has no engine of its own: it keeps the streams'
 * data handlers and the event listeners it is given, opens and runs at once, and has no sync
 * context.
 */
public class AuxSyncManager extends BaseSyncManager {

    public final Map<String, List<SyncStreamDataHandler>> handlers = new ConcurrentHashMap<>();
    public final CopyOnWriteArrayList<StreamEventListener> listeners = new CopyOnWriteArrayList<>();

    @Override
    public void init() {
        handlers.clear();
        listeners.clear();
    }

    @Override
    public void storeHandler(String streamId, SyncStreamDataHandler handler) {
        handlers.computeIfAbsent(streamId, k -> new CopyOnWriteArrayList<>()).add(handler);
    }

    @Override
    public void releaseHandler(String streamId, SyncStreamDataHandler handler) {
        List<SyncStreamDataHandler> list = handlers.get(streamId);
        if (list != null) {
            list.remove(handler);
        }
    }

    @Override
    public boolean canSync(StreamEventListener listener) {
        listeners.addIfAbsent(listener);
        return true;
    }

    @Override
    public boolean canReceive(StreamEventListener listener) {
        listeners.remove(listener);
        return true;
    }

    @Override
    public void onSubscribe(TypedMessageListener.StreamHandle streamHandle) {
        if (streamHandle != null && streamHandle.getStreamId() != null && !streamHandle.getStreamId().isEmpty()) {
            addHandler(streamHandle);
        }
    }

    @Override
    public byte[] getSnapshot() {
        return null;
    }

    @Override
    public boolean isRunning() {
        return true;
    }

    @Override
    public boolean isConnected() {
        return true;
    }
}
