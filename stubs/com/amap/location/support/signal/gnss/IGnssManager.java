/* Stand-in for the AMap location SDK's support layer (com.amap.location.support), which no registry serves. */
package com.amap.location.support.signal.gnss;

import com.amap.location.support.handler.AmapLooper;

public interface IGnssManager {
    /** How many satellites had a signal above the level (dB-Hz) within the last window (ms). */
    int getCn0Count(int minCn0, int windowMillis);

    void onListenChanged();

    boolean registerGnssMeasurementsCallback(AmapGnssMeasurementListener listener, AmapLooper looper);

    void unregisterGnssMeasurementsCallback(AmapGnssMeasurementListener listener);

    boolean registerSatelliteStatusCallback(AmapSatelliteStatusListener listener, AmapLooper looper);

    void unregisterSatelliteStatusCallback(AmapSatelliteStatusListener listener);

    boolean requestPassiveUpdates(AmapLocationListener listener, AmapLooper looper);

    void removePassiveUpdates(AmapLocationListener listener);
}
