/*
 * Lazily created singleton that registers itself for app lifecycle callbacks when
 * ServiceConfig.enabled is set. The active and inactive callbacks only call
 * ServiceConfig.getInstance(), and the start and stop callbacks do nothing.
 */
package unnamed;

public class ServiceStateHolder implements ConnectionCallbacks {

    public static volatile ServiceStateHolder instance;

    public ServiceStateHolder() {}

    /**
     * Double-checked locking: the volatile field makes a fully constructed instance visible to
     * other threads, and the second null check inside the lock stops two threads from both
     * creating one.
     */
    public static ServiceStateHolder getInstance() {
        if (instance == null) {
            synchronized (ServiceStateHolder.class) {
                if (instance == null) {
                    instance = new ServiceStateHolder(0);
                }
            }
        }
        return instance;
    }

    public void register() {
        if (!ServiceConfig.enabled) {
            return;
        }
        AppLifecycleMonitor.getInstance().addListener(this);
    }

    @Override
    public void onStart() {}

    @Override
    public void onStop() {}

    @Override
    public void onActive() {
        ServiceConfig.getInstance();
    }

    @Override
    public void onInactive() {
        ServiceConfig.getInstance();
    }

    public ServiceStateHolder(int i) {}
}
