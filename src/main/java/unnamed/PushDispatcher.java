/*
 * Passes pushed MoziMessage objects to registered listeners, with one optional interceptor that
 * can stop a message before any listener sees it, and sends conference push models to a separate
 * listener list. Both lists are copy-on-write, so add and remove calls may run while a dispatch
 * loop iterates. The async variants hand work to MainThread.post and then run the same dispatch
 * path, and a shared instance is available from getInstance.
 */
package unnamed;

import com.alibaba.android.mozisdk.mozi.idl.models.MoziConfPushModel;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import androidx.annotation.NonNull;

public class PushDispatcher {

    public interface Interceptor {
        boolean intercept(MoziMessage msg);
    }

    public interface MessageListener {
        void onMessage(MoziMessage msg);
    }

    public interface ConfPushListener {
        void onConfPush(@NonNull MoziConfPushModel model);
    }

    public List<ConfPushListener> confListeners = new CopyOnWriteArrayList<>();
    /**
     * When set and returning true from intercept, the message reaches no MessageListener;
     * conference pushes never consult it.
     */
    public Interceptor interceptor;

    public List<MessageListener> listeners = new CopyOnWriteArrayList<>();

    /**
     * The holder's static field is created when the holder class is first initialized, which
     * happens on the first getInstance call.
     */
    public static final class InstanceHolder {
        public static final PushDispatcher instance = new PushDispatcher();

        public static PushDispatcher getInstance() {
            return instance;
        }
    }

    public static PushDispatcher getInstance() {
        return InstanceHolder.getInstance();
    }

    public PushDispatcher() {
    }

    public void addListener(MessageListener listener) {
        // Null listeners and listeners already in the list are skipped.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void addConfListener(ConfPushListener listener) {
        if (listener != null && !confListeners.contains(listener)) {
            confListeners.add(listener);
        }
    }

    public void dispatchAsync(MoziMessage msg) {
        if (msg == null) return;
        MainThread.post(new Runnable() {
            @Override
            public void run() {
                dispatch(msg);
            }
        });
    }

    public final void dispatch(MoziMessage msg) {
        // Reads interceptor once, so a concurrent setInterceptor cannot change which interceptor
        // decides this message partway through.
        Interceptor current = interceptor;
        if (current != null && current.intercept(msg)) {
            return;
        }
        for (MessageListener listener : listeners) {
            if (listener != null) {
                listener.onMessage(msg);
            }
        }
    }

    public void dispatchAllAsync(List<MoziMessage> msgs) {
        MainThread.post(new Runnable() {
            @Override
            public void run() {
                // One posted task dispatches the whole list in order, and the interceptor checks
                // each message separately.
                for (MoziMessage msg : msgs) {
                    dispatch(msg);
                }
            }
        });
    }

    public void dispatchConfPush(MoziConfPushModel confPushModel) {
        if (confPushModel == null) return;
        // Runs on the caller's thread, unlike the async message paths.
        for (ConfPushListener listener : confListeners) {
            listener.onConfPush(confPushModel);
        }
    }

    public void removeListener(MessageListener listener) {
        if (listener != null) {
            listeners.remove(listener);
        }
    }

    public void removeConfListener(ConfPushListener listener) {
        if (listener != null) {
            confListeners.remove(listener);
        }
    }

    public void setInterceptor(Interceptor interceptor) {
        this.interceptor = interceptor;
    }
}
