/*
 * Keeps the components in a copy-on-write list, so each broadcast loop runs over a snapshot, and a
 * component added or removed during a broadcast does not disturb it. Each broadcast method passes
 * its arguments unchanged to every component in the order they were added. Attaching happens once,
 * inside addComponent, before the component hears any later broadcast.
 */
package unnamed;

import com.alibaba.fastjson.JSONObject;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The Mozi client's components: each added one is attached to the client, looked up by its class,
 * and hears every step of the client's life in the order the components were added.
 */
public class ComponentManager implements LifecycleHost {
    public final CallSession clientContext;
    private final List<BaseComponent> components = new CopyOnWriteArrayList<>();

    public ComponentManager(CallSession clientContext) {
        this.clientContext = clientContext;
    }

    /** Adds and attaches the component; null or one already added is ignored. */
    public void addComponent(BaseComponent component) {
        // contains compares with equals, so a component equal to one already held is neither added
        // nor attached a second time.
        if (component == null || components.contains(component)) {
            return;
        }
        components.add(component);
        // The component is listed before attach runs, and resolving is true only while attach
        // runs. The finally block clears resolving even if attach throws, and the component then
        // stays in the list.
        component.resolving = true;
        try {
            component.attach(clientContext);
        } finally {
            component.resolving = false;
        }
    }

    public void removeComponent(BaseComponent component) {
        // The component is neither detached nor told; it only stops getting later broadcasts.
        components.remove(component);
    }

    /** The first added component of the class (or a subclass), or null. */
    @SuppressWarnings("unchecked")
    public <T> T getComponent(Class<? extends BaseComponent> clazz) {
        if (clazz == null) {
            return null;
        }
        // isInstance also matches subclasses, so when several components fit the class, the one
        // added first is returned.
        for (BaseComponent component : components) {
            if (clazz.isInstance(component)) {
                return (T) component;
            }
        }
        return null;
    }

    public List<BaseComponent> getComponents() {
        // Returns the manager's own list, so a caller that changes it changes the components the
        // manager holds.
        return components;
    }

    public void setSession(JSONObject roomInfo) {
        for (BaseComponent component : components) {
            component.setSession(roomInfo);
        }
    }

    public void setVisible(boolean enabled) {
        for (BaseComponent component : components) {
            component.setVisible(enabled);
        }
    }

    public void sendEvents(Map<String, String> stringInfo, Map<String, Double> valueInfo) {
        for (BaseComponent component : components) {
            component.sendEvents(stringInfo, valueInfo);
        }
    }

    public void bindModel(RemoteStream2 remoteStream) {
        for (BaseComponent component : components) {
            component.bindModel(remoteStream);
        }
    }

    public void unbindModel(RemoteStream2 remoteStream) {
        for (BaseComponent component : components) {
            component.unbindModel(remoteStream);
        }
    }

    /**
     * Each component gets the client passed in here, not the clientContext stored at construction.
     */
    public void attachView(CallSession clientContext) {
        for (BaseComponent component : components) {
            component.attachView(clientContext);
        }
    }

    public void onResume() {
        for (BaseComponent component : components) {
            component.onResume();
        }
    }

    public void onPause() {
        for (BaseComponent component : components) {
            component.onPause();
        }
    }

    public void onDestroy() {
        for (BaseComponent component : components) {
            component.onDestroy();
        }
    }
}
