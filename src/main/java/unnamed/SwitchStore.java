package unnamed;

/** Where SwitchConfig2 keeps its switches. */
public interface SwitchStore {
    boolean getBoolean(String key, boolean defaultValue);

    void putBoolean(String key, boolean value);
}
