/*
 * Contract for satellite scans: startScan takes an Activity, an Executor and a callback for lists
 * of SatelliteInfo, stopScan takes a callback of the same type, and a replaceable set of
 * ScanListener observers is kept alongside.
 */
package unnamed;

import android.app.Activity;

import java.util.List;
import java.util.Set;
import java.util.concurrent.Executor;
import org.jetbrains.annotations.NotNull;

@ExperimentalApi
public interface ScanListenerRegistry {

    void startScan(@NotNull Activity activity,
                   @NotNull Executor executor,
                   @NotNull ConsumerCallback<List<SatelliteInfo>> callBack);


    void stopScan(@NotNull ConsumerCallback<List<SatelliteInfo>> callBack);


    boolean isAvailable(@NotNull Activity activity);


    boolean isScanning();


    void addListener(@NotNull ScanListener listener);

    void removeListener(@NotNull ScanListener listener);

    @NotNull
    Set<ScanListener> getListeners();

    void setListeners(@NotNull Set<? extends ScanListener> listeners);
}
