package unnamed;

import java.util.concurrent.CopyOnWriteArraySet;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** The listeners told when the server pushes that the audio memo list changed (RpcAudioMemoService). */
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
}
