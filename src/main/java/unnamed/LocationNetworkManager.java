/*
 * Process-wide entry point that forwards location lookups and saves to a lazily created
 * CellWifiLocator, doing nothing while LocatorConfig.enabled is false. getInstance builds the
 * single instance with double-checked locking. Both cache calls are synchronized on that instance,
 * so through them the delegate is created at most once.
 */
package unnamed;

import com.amap.location.support.bean.AmapFps;
import com.amap.location.support.bean.location.AmapLocationNetwork;

public class LocationNetworkManager {
    public CellWifiLocator delegate;
    public static volatile LocationNetworkManager instance;

    public LocationNetworkManager() {
    }

    public static LocationNetworkManager getInstance() {
        // The volatile field lets this unlocked check see a fully built instance; the second check
        // inside the lock stops two racing threads from each creating one.
        if (instance == null) {
            synchronized(LocationNetworkManager.class) {
                if (instance == null) {
                    instance = new LocationNetworkManager(0);
                }
            }
        }

        return instance;
    }

    public synchronized AmapLocationNetwork queryLocation(AmapFps fps, int type) {
        // When disabled, callers get null and the delegate is never created.
        if (!LocatorConfig.enabled) {
            return null;
        } else {
            if (this.delegate == null) {
                this.initDelegate();
            }

            return this.delegate.locateFromCache(fps, type);
        }
    }

    public synchronized void reportLocation(AmapFps fps, AmapLocationNetwork network) {
        if (LocatorConfig.enabled) {
            if (this.delegate == null) {
                this.initDelegate();
            }

            this.delegate.saveToCache(fps, network);
        }
    }

    public final void initDelegate() {
        this.delegate = new CellWifiLocator();
    }

    public LocationNetworkManager(int i) {
    }
}
