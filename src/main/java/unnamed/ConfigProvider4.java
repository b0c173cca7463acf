/*
 * Contract for looking up a config result by key and registering a listener.
 */
package unnamed;

public interface ConfigProvider4 {

    ConfigResult getConfig(String key);

    void setListener(ConfigListener listener);
}
