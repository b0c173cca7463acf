/*
 * Callback interface for start, stop, first-fix time and satellite-list updates.
 */
package unnamed;

import java.util.List;

public interface GnssStatusListener {
    void onFirstFix(int ttffMs);
    void onSatelliteChanged(int satCount, float avgSNR, List<GnssSatellite> sats);
    void onStarted();
    void onStopped();
}
