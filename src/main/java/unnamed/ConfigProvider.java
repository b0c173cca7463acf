/*
 * Lifecycle-bound source of ConfigData, whole, by keys or default, with a SelectionListener.
 */
package unnamed;

public interface ConfigProvider {
    void onDestroy();

    void onCreate();

    void setListener(SelectionListener listener);

    ConfigData getConfig();

    ConfigData getConfigs(String[] keys);

    ConfigData getDefaultConfig();
}
