/*
 * Scheduled task that starts an LWP lookup with the manager's config and IP strategy; its sync
 * flag reaches the HTTP fallback in LwpLookupCallback.
 */
package unnamed;

public class LwpLookupTask extends TaskScheduler2.Task {
    public final RouterManager routerManager;
    public final boolean sync;

    public LwpLookupTask(RouterManager routerManager, String name, boolean sync) {
        super(name);
        this.routerManager = routerManager;
        this.sync = sync;
    }

    @Override
    public void run() {
        AladdinLookup.lookupAladdinByLwp(routerManager.netConfig, routerManager.ipStrategy, null, new LwpLookupCallback(this));

    }
}
