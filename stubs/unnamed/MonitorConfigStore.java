/*
 * Stand-in for AppMonitor's sampling configuration (Alibaba's mtl analytics SDK, which no registry
 * serves; StatRegisterTemp called it as ConfigStore, a name the app's UI settings already hold).
 * The SDK fills it from its server's config, which cannot be had here: no monitor point is set
 * for detail commits, so only a registration that asks for detail commits them.
 */
package unnamed;

public class MonitorConfigStore {
    private static final MonitorConfigStore INSTANCE = new MonitorConfigStore();

    public static MonitorConfigStore getInstance() {
        return INSTANCE;
    }

    public boolean isDetail(String module, String monitorPoint) {
        return false;
    }
}
