package unnamed;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import android.text.TextUtils;

/**
 * The server-side properties of a conference or of one member, as key/value strings,
 * with the listeners told of each change: PropertyListener gets the old and new value,
 * ValueListener the new value. Listeners are called on the thread that made the change, after it
 * was made.
 */
public class ConferenceProperties {
    public interface PropertyListener {
        void onPropertyChanged(String key, String oldValue, String newValue);
    }

    public interface ValueListener {
        void onPropertyChanged(String key, String value);
    }

    private final Map<String, String> properties = new HashMap<>();
    private final List<PropertyListener> listeners = new CopyOnWriteArrayList<>();
    private final List<ValueListener> valueListeners = new CopyOnWriteArrayList<>();

    public String getProperty(String key) {
        synchronized (properties) {
            return properties.get(key);
        }
    }

    public String getString(String key) {
        return getProperty(key);
    }

    /** A null value removes the property. */
    public void put(String key, String value) {
        if (key == null) {
            return;
        }
        String old;
        synchronized (properties) {
            old = value == null ? properties.remove(key) : properties.put(key, value);
        }
        if (!TextUtils.equals(old, value)) {
            notifyChanged(key, old, value);
        }
    }

    /** Replaces all properties with extras (none when null); each added, changed or removed key is told. */
    public void setExtras(Map<String, String> extras) {
        Map<String, String> old;
        Map<String, String> next = new HashMap<>();
        if (extras != null) {
            for (Map.Entry<String, String> entry : extras.entrySet()) {
                if (entry.getKey() != null && entry.getValue() != null) {
                    next.put(entry.getKey(), entry.getValue());
                }
            }
        }
        synchronized (properties) {
            old = new HashMap<>(properties);
            properties.clear();
            properties.putAll(next);
        }
        for (Map.Entry<String, String> entry : next.entrySet()) {
            String previous = old.remove(entry.getKey());
            if (!TextUtils.equals(previous, entry.getValue())) {
                notifyChanged(entry.getKey(), previous, entry.getValue());
            }
        }
        for (Map.Entry<String, String> entry : old.entrySet()) {
            notifyChanged(entry.getKey(), entry.getValue(), null);
        }
    }

    private void notifyChanged(String key, String oldValue, String newValue) {
        for (PropertyListener listener : listeners) {
            listener.onPropertyChanged(key, oldValue, newValue);
        }
        for (ValueListener listener : valueListeners) {
            listener.onPropertyChanged(key, newValue);
        }
    }

    public void addListener(PropertyListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(PropertyListener listener) {
        listeners.remove(listener);
    }

    public void addPropertyListener(ValueListener listener) {
        if (listener != null && !valueListeners.contains(listener)) {
            valueListeners.add(listener);
        }
    }
}
