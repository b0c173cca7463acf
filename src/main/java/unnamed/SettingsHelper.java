/*
 * Groups small settings interfaces: listeners for changed values and renamed keys, a reader of
 * string and boolean preferences with defaults, and a key and value pair.
 */
package unnamed;

public final class SettingsHelper {

    public interface ValueChangeListener {
        public void onValueChanged(String key, String value);
    }

    public interface KeyChangeListener {
        public void onKeyChanged(String oldKey, String newKey);
    }

    public interface PrefsReader {
        String getString(String key, String defaultValue);
        boolean getBoolean(String key, boolean defaultValue);
    }

    public interface NameValue {
        public String getKey();
        public String getValue();
    }
}
