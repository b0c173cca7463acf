/*
 * Contract for a location service: it creates sessions for a request and listener, runs
 * continuous, one-shot or configured locating that reports to an AmapLocationListener, stops
 * locating, and accepts a key, configuration, dimming, scene, foreground and event notifications,
 * adcode changes, sensor listeners, feedback and cache clearing, with destroy to end it and
 * getVersion to report its version.
 */
package unnamed;

import com.amap.location.support.signal.gnss.AmapLocationListener;
import com.amap.location.support.signal.sensor.ISensorListener;

public interface LocationService2 {
    DiscernResult createSession(LocationRequest request, LocationListener listener);

    void setKey(String key);

    void setListener(MapPoint bindingService2);

    void requestUpdates(long durationMillis, boolean isInterval, AmapLocationListener listener);

    void requestLocationOnce(long durationMillis, boolean isCancelOnCmdType, AmapLocationListener listener);

    void startLocating(int cacheLevel, long duration, float gpsTimeout, boolean once, AmapLocationListener listener);

    void stopLocating();

    void setConfig(GnssStatusListener config);

    void setLocationDim(boolean dimensionVisible);

    boolean isLocationDim();

    void notifySceneChanged(int scene);

    void notifyAppEnterForeBack(boolean foreground);

    void sendFeedback();

    void notifyEventChanged(int event, int targetType, long executionStartTime, long executionEndTime, String packageName);

    void recordEvent(String eventName, long startTime, long endTime, String packageName);

    void registerSensorListener(ISensorListener listener);

    void destroy();

    void sendAdcodeChanged(String adcode);

    void clearCache();

    String getVersion();
}
