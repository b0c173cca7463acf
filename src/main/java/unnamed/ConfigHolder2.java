/*
 * Holds one process-wide SharedConfig slot: getInstance creates the holder lazily with
 * double-checked locking on the volatile field, and getConfig returns null until setConfig stores
 * a value.
 */
package unnamed;

public class ConfigHolder2 {
    public static volatile ConfigHolder2 instance;
    public SharedConfig config;

    public static ConfigHolder2 getInstance() {
        if (ConfigHolder2.instance == null) {
            synchronized (ConfigHolder2.class) {
                if (ConfigHolder2.instance == null) {
                    ConfigHolder2.instance = new ConfigHolder2();
                }
            }
        }
        return ConfigHolder2.instance;
    }

    public SharedConfig getConfig() {
        return config;
    }

    public void setConfig(SharedConfig config) {
        this.config = config;
    }
}
