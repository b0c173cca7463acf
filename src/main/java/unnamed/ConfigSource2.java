package unnamed;

/**
 * A flag value source read by key: GservicesLoader (the Gservices provider) and SharedPrefsManager
 * (a preferences file) implement it.
 */
public interface ConfigSource2 {
    Object load(String key);
}
