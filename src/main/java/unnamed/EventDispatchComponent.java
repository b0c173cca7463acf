/*
 * Relays push notifications for the attached conference user to registered callbacks. attach
 * stores the session and subscribes to the PushDispatcher singleton. onMessage filters messages
 * and forwards notifyData to each callback, and onDestroy unsubscribes.
 */
package unnamed;

import android.content.Context;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import androidx.annotation.NonNull;

@QrScope(QrScope.Scope2.ALL)
@LoadTiming(LoadTiming.Phase.PRE)
public class EventDispatchComponent extends BaseService implements SessionEventSource, PushDispatcher.MessageListener {

    /**
     * CopyOnWriteArrayList lets callbacks be added or removed while onMessage is iterating,
     * without a ConcurrentModificationException.
     */
    public List<SessionEventSource.Callback3> listeners = new CopyOnWriteArrayList<SessionEventSource.Callback3>();

    public ConferenceClient session;

    private void setSession(@NonNull ConferenceClient session) {
        this.session = session;
    }

    private void registerEventBus() {
        PushDispatcher.getInstance().addListener(this);
    }

    @Override
    public void attach(@NonNull Context context, @NonNull ConferenceClient session) {
        this.context = context;
        this.holder = session;
        // The session is set before subscribing, so onMessage, which reads session, sees it from
        // the first message on.
        setSession(session);
        registerEventBus();
    }

    @Override
    public void addCallback(SessionEventSource.Callback3 callback) {
        // Null and already-registered callbacks are ignored, so each callback is notified at most
        // once per message.
        if (callback != null && !listeners.contains(callback)) {
            listeners.add(callback);
        }
    }

    @Override
    public void removeCallback(SessionEventSource.Callback3 callback) {
        if (callback != null) {
            listeners.remove(callback);
        }
    }

    @Override
    public void onDestroy() {
        destroyed = true;
        PushDispatcher.getInstance().removeListener(this);
    }

    @Override
    public void onMessage(MoziMessage om) {
        // Messages other than type 5 NotifyMessage instances are dropped before the user check.
        if (om != null && om.type == 5) {
            if (om instanceof MoziMessage.NotifyMessage) {
                MoziMessage.NotifyMessage message = SafeCasts.castOrNull(om, MoziMessage.NotifyMessage.class);
                // Only forward notifications addressed to the current session's user.
                if (message != null && StringUtils9.isEqual(message.requestId, session.getUserId())) {
                    for (SessionEventSource.Callback3 listener : listeners) {
                        if (listener != null) {
                            listener.onEvent(message.notifyData);
                        }
                    }
                }
            }
        }
    }
}
