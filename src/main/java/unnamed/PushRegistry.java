package unnamed;

import java.util.concurrent.CopyOnWriteArraySet;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The listeners told when the server pushes that the list changed (RpcAudioMemoService, and
 * AppState's lists that show minutes); the minutes sync handler's "RefreshMinutesList" event tells
 * them (RefreshRequestNotifier).
 */
public final class PushRegistry {
    public static final PushRegistry INSTANCE = new PushRegistry();

    public final CopyOnWriteArraySet<Function0<Unit>> listeners = new CopyOnWriteArraySet<>();

    private PushRegistry() {
    }

    public void register(Function0<Unit> listener) {
        this.listeners.add(listener);
    }

    public void unregister(Function0<Unit> listener) {
        this.listeners.remove(listener);
    }

    /** Tells every registered listener, in turn, on the caller's thread. */
    public void notifyRefreshRequested() {
        for (Function0<Unit> listener : this.listeners) {
            listener.invoke();
        }
    }
}
