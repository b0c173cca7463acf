package unnamed;

import android.app.Activity;

import java.util.List;
import java.util.Set;
import java.util.concurrent.Executor;

/**
 * stopScan takes the callback rather than an id, so callers must keep the exact instance they
 * passed to startScan.
 */
@ExperimentalApi
public interface ScanListenerRegistry {

    void startScan(@ye8 Activity activity,
                   @ye8 Executor executor,
                   @ye8 ConsumerCallback<List<SatelliteInfo>> callBack);


    void stopScan(@ye8 ConsumerCallback<List<SatelliteInfo>> callBack);


    boolean isAvailable(@ye8 Activity activity);


    boolean isScanning();


    void addListener(@ye8 ScanListener listener);

    void removeListener(@ye8 ScanListener listener);

    @ye8
    Set<ScanListener> getListeners();

    void setListeners(@ye8 Set<? extends ScanListener> listeners);
}
