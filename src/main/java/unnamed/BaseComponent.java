package unnamed;

import com.alibaba.fastjson.JSONObject;

import java.util.Map;

/**
 * A component of the Mozi client (publisher, subscriber, capturers, audio device, VAD ...): added
 * to the client's ComponentManager, which attaches it to the client and hands on each step of the
 * client's life (LifecycleHost). Every step does nothing here; a component overrides the ones it needs.
 */
public abstract class BaseComponent implements LifecycleHost {
    /** The client the component is attached to (set by attach). */
    public CallSession clientContext;
    public volatile boolean destroyed;
    public volatile boolean stopped;
    /** True while the manager attaches the component; a lookup of it then is a circular dependency. */
    public volatile boolean resolving;

    /** The component joins the client (when added to the client's manager). */
    public void attach(CallSession clientContext) {
        this.clientContext = clientContext;
    }

    /** The client connected to its room. */
    public void attachView(CallSession clientContext) {
    }

    /** The room's config arrived. */
    public void setSession(JSONObject roomInfo) {
    }

    /** Audio recording was allowed or stopped. */
    public void setVisible(boolean enabled) {
    }

    /** The client collects its statistics: the component adds its own. */
    public void sendEvents(Map<String, String> stringInfo, Map<String, Double> valueInfo) {
    }

    /** A remote stream came in. */
    public void bindModel(RemoteStream2 remoteStream) {
    }

    /** A remote stream went away. */
    public void unbindModel(RemoteStream2 remoteStream) {
    }

    /** The client is ready. */
    public void onResume() {
    }

    /** The client stops (after onDestroy). */
    public void onPause() {
    }

    public boolean isDestroyed() {
        return destroyed;
    }

    public void onDestroy() {
    }
}
