package unnamed;

/**
 * A config switch: its module and key.
 */
public final class GaeaConfigKey {
    public final String module;
    public final String key;

    public GaeaConfigKey(String module, String key) {
        this.module = module;
        this.key = key;
    }
}
