/* Stand-in for a class of the AMap location SDK that no registry serves. */
package unnamed;

import android.content.Context;
import android.location.GnssClock;
import android.location.GnssMeasurement;
import android.location.GnssMeasurementsEvent;
import android.location.GnssStatus;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import com.amap.location.support.bean.gnss.AmapGnssClock;
import com.amap.location.support.bean.gnss.AmapGnssMeasurement;
import com.amap.location.support.bean.gnss.AmapSatellite;
import com.amap.location.support.bean.location.AmapLocation;
import com.amap.location.support.handler.AmapLooper;
import com.amap.location.support.signal.gnss.AmapGnssMeasurementListener;
import com.amap.location.support.signal.gnss.AmapLocationListener;
import com.amap.location.support.signal.gnss.AmapSatelliteStatusListener;
import com.amap.location.support.signal.gnss.IGnssManager;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The SDK's GNSS source on the platform LocationManager: satellite status, raw measurements and
 * passive fixes, each delivered on the listener's looper; without the location permission the
 * registrations answer false.
 */
public class GnssManagerImpl implements IGnssManager {
    private final Map<AmapSatelliteStatusListener, GnssStatus.Callback> statusCallbacks = new HashMap<>();
    private final Map<AmapGnssMeasurementListener, GnssMeasurementsEvent.Callback> measurementCallbacks = new HashMap<>();
    private final Map<AmapLocationListener, LocationListener> locationListeners = new HashMap<>();
    private float[] lastCn0 = new float[0];
    private long lastStatusTime = -1;

    private static LocationManager manager() {
        Context c = AppContextHolder3.appContext;
        return c == null ? null : (LocationManager) c.getSystemService(Context.LOCATION_SERVICE);
    }

    private static Looper looperOf(AmapLooper looper) {
        Looper l = looper != null ? (Looper) looper.getAndroidLooperObject() : null;
        return l != null ? l : Looper.getMainLooper();
    }

    /** Satellites of the last status heard within the window whose signal passes the level. */
    @Override
    public synchronized int getCn0Count(int minCn0, int windowMillis) {
        if (lastStatusTime < 0 || SystemClock.elapsedRealtime() - lastStatusTime > windowMillis) {
            return 0;
        }
        int n = 0;
        for (float cn0 : lastCn0) {
            if (cn0 > minCn0) {
                n++;
            }
        }
        return n;
    }

    @Override
    public void onListenChanged() {
    }

    @Override
    public synchronized boolean registerSatelliteStatusCallback(final AmapSatelliteStatusListener listener, AmapLooper looper) {
        LocationManager lm = manager();
        if (lm == null || listener == null) {
            return false;
        }
        GnssStatus.Callback cb = new GnssStatus.Callback() {
            @Override
            public void onStarted() {
                listener.onStarted();
            }

            @Override
            public void onStopped() {
                listener.onStopped();
            }

            @Override
            public void onFirstFix(int ttffMillis) {
                listener.onFirstFix(ttffMillis);
            }

            @Override
            public void onSatelliteStatusChanged(GnssStatus status) {
                List<AmapSatellite> list = new ArrayList<>();
                float[] cn0s = new float[status.getSatelliteCount()];
                int used = 0;
                float snrSum = 0;
                for (int i = 0; i < status.getSatelliteCount(); i++) {
                    float carrier = status.hasCarrierFrequencyHz(i) ? status.getCarrierFrequencyHz(i) : 0f;
                    list.add(new AmapSatellite(status.getSvid(i), status.getConstellationType(i), status.getCn0DbHz(i),
                            status.getElevationDegrees(i), status.getAzimuthDegrees(i), status.usedInFix(i),
                            status.hasEphemerisData(i), status.hasAlmanacData(i), carrier));
                    cn0s[i] = status.getCn0DbHz(i);
                    if (status.usedInFix(i)) {
                        used++;
                        snrSum += status.getCn0DbHz(i);
                    }
                }
                synchronized (GnssManagerImpl.this) {
                    lastCn0 = cn0s;
                    lastStatusTime = SystemClock.elapsedRealtime();
                }
                listener.onSatelliteChanged(used, snrSum, list);
            }
        };
        try {
            if (!lm.registerGnssStatusCallback(cb, new Handler(looperOf(looper)))) {
                return false;
            }
        } catch (SecurityException e) {
            return false;
        }
        statusCallbacks.put(listener, cb);
        return true;
    }

    @Override
    public synchronized void unregisterSatelliteStatusCallback(AmapSatelliteStatusListener listener) {
        GnssStatus.Callback cb = statusCallbacks.remove(listener);
        LocationManager lm = manager();
        if (cb != null && lm != null) {
            lm.unregisterGnssStatusCallback(cb);
        }
    }

    @Override
    public synchronized boolean registerGnssMeasurementsCallback(final AmapGnssMeasurementListener listener, AmapLooper looper) {
        LocationManager lm = manager();
        if (lm == null || listener == null) {
            return false;
        }
        GnssMeasurementsEvent.Callback cb = new GnssMeasurementsEvent.Callback() {
            @Override
            public void onGnssMeasurementsReceived(GnssMeasurementsEvent event) {
                List<AmapGnssMeasurement> list = new ArrayList<>();
                for (GnssMeasurement m : event.getMeasurements()) {
                    list.add(toAmap(m));
                }
                listener.onGnssMeasurementsReceived(list, toAmap(event.getClock()));
            }

            @Override
            public void onStatusChanged(int status) {
                listener.onStatusChanged(status);
            }
        };
        try {
            if (!lm.registerGnssMeasurementsCallback(cb, new Handler(looperOf(looper)))) {
                return false;
            }
        } catch (SecurityException e) {
            return false;
        }
        measurementCallbacks.put(listener, cb);
        return true;
    }

    @Override
    public synchronized void unregisterGnssMeasurementsCallback(AmapGnssMeasurementListener listener) {
        GnssMeasurementsEvent.Callback cb = measurementCallbacks.remove(listener);
        LocationManager lm = manager();
        if (cb != null && lm != null) {
            lm.unregisterGnssMeasurementsCallback(cb);
        }
    }

    /** Every fix any app gets, at no cost of its own; mock fixes are dropped where the listener asks. */
    @Override
    public synchronized boolean requestPassiveUpdates(final AmapLocationListener listener, AmapLooper looper) {
        LocationManager lm = manager();
        if (lm == null || listener == null) {
            return false;
        }
        LocationListener l = new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                if (listener.filterMock && location.isMock()) {
                    return;
                }
                AmapLocation a = new AmapLocation();
                a.setProvider(location.getProvider());
                a.setLatitude(location.getLatitude());
                a.setLongitude(location.getLongitude());
                a.setAltitude(location.getAltitude());
                a.setAccuracy(location.getAccuracy());
                a.setSpeed(location.getSpeed());
                if (location.hasSpeedAccuracy()) {
                    a.setSpeedAccuracyMetersPerSecond(location.getSpeedAccuracyMetersPerSecond());
                }
                a.setBearing(location.getBearing());
                a.setLocationUtcTime(location.getTime());
                listener.onLocationChanged(a);
            }

            @Override
            public void onProviderEnabled(String provider) {
                listener.onProviderEnabled(provider);
            }

            @Override
            public void onProviderDisabled(String provider) {
                listener.onProviderDisabled(provider);
            }
        };
        try {
            lm.requestLocationUpdates(LocationManager.PASSIVE_PROVIDER, 0L, 0f, l, looperOf(looper));
        } catch (SecurityException | IllegalArgumentException e) {
            return false;
        }
        locationListeners.put(listener, l);
        return true;
    }

    @Override
    public synchronized void removePassiveUpdates(AmapLocationListener listener) {
        LocationListener l = locationListeners.remove(listener);
        LocationManager lm = manager();
        if (l != null && lm != null) {
            lm.removeUpdates(l);
        }
    }

    private static AmapGnssMeasurement toAmap(GnssMeasurement m) {
        AmapGnssMeasurement a = new AmapGnssMeasurement();
        a.svid = m.getSvid();
        a.constellationType = m.getConstellationType();
        a.timeOffsetNanos = m.getTimeOffsetNanos();
        a.state = m.getState();
        a.receivedSvTimeNanos = m.getReceivedSvTimeNanos();
        a.receivedSvTimeUncertaintyNanos = m.getReceivedSvTimeUncertaintyNanos();
        a.cn0DbHz = m.getCn0DbHz();
        a.pseudorangeRateMetersPerSecond = m.getPseudorangeRateMetersPerSecond();
        a.pseudorangeRateUncertaintyMetersPerSecond = m.getPseudorangeRateUncertaintyMetersPerSecond();
        a.accumulatedDeltaRangeState = m.getAccumulatedDeltaRangeState();
        a.accumulatedDeltaRangeMeters = m.getAccumulatedDeltaRangeMeters();
        a.accumulatedDeltaRangeUncertaintyMeters = m.getAccumulatedDeltaRangeUncertaintyMeters();
        a.carrierFrequencyHz = m.hasCarrierFrequencyHz() ? m.getCarrierFrequencyHz() : 0f;
        a.multipathIndicator = m.getMultipathIndicator();
        a.snrInDb = m.hasSnrInDb() ? m.getSnrInDb() : 0;
        a.automaticGainControlLevelDb = m.hasAutomaticGainControlLevelDb() ? m.getAutomaticGainControlLevelDb() : 0;
        return a;
    }

    private static AmapGnssClock toAmap(GnssClock c) {
        AmapGnssClock a = new AmapGnssClock();
        a.timeNanos = c.getTimeNanos();
        a.hardwareClockDiscontinuityCount = c.getHardwareClockDiscontinuityCount();
        if (c.hasLeapSecond()) {
            a.leapSecond = c.getLeapSecond();
        }
        if (c.hasTimeUncertaintyNanos()) {
            a.timeUncertaintyNanos = c.getTimeUncertaintyNanos();
        }
        if (c.hasFullBiasNanos()) {
            a.fullBiasNanos = c.getFullBiasNanos();
        }
        if (c.hasBiasNanos()) {
            a.biasNanos = c.getBiasNanos();
        }
        if (c.hasBiasUncertaintyNanos()) {
            a.biasUncertaintyNanos = c.getBiasUncertaintyNanos();
        }
        if (c.hasDriftNanosPerSecond()) {
            a.driftNanosPerSecond = c.getDriftNanosPerSecond();
        }
        if (c.hasDriftUncertaintyNanosPerSecond()) {
            a.driftUncertaintyNanosPerSecond = c.getDriftUncertaintyNanosPerSecond();
        }
        if (c.hasElapsedRealtimeNanos()) {
            a.elapsedRealtimeNanos = c.getElapsedRealtimeNanos();
        }
        if (c.hasElapsedRealtimeUncertaintyNanos()) {
            a.elapsedRealtimeUncertaintyNanos = c.getElapsedRealtimeUncertaintyNanos();
        }
        return a;
    }
}
