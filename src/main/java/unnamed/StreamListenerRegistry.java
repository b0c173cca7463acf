package unnamed;

import com.alibaba.android.sync.StreamEventListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The stream event listeners of the native sync engine (SyncService2.addStreamEventListener):
 * kept here so that each new manager pool binds them (SyncService3.registerStreamEventListeners),
 * and passed on to the pool that runs now.
 */
public class StreamListenerRegistry {
    public static final StreamListenerRegistry INSTANCE = new StreamListenerRegistry();

    public final List<StreamEventListener> listeners = new ArrayList<>();

    public static StreamListenerRegistry getInstance() {
        return INSTANCE;
    }

    /** A copy, in the order they came. */
    public synchronized List<StreamEventListener> getListeners() {
        return new ArrayList<>(listeners);
    }

    public void addStreamListener(StreamEventListener listener) {
        synchronized (this) {
            listeners.add(listener);
        }
        SyncService3.getInstance().addStreamEventListener(listener);
    }

    public void removeStreamListener(StreamEventListener listener) {
        synchronized (this) {
            listeners.remove(listener);
        }
        SyncService3.getInstance().addStreamEventListenerInner(listener);
    }
}
