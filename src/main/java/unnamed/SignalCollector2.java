/*
 * Collects GPS fixes and satellite status from the location support layer. After each accepted GPS
 * fix it starts GPS and sensor tracking, passes the fix with tracker, network and sensor data to
 * the Callback, and schedules a stop 30 seconds later. startListening and stopListening register
 * or remove both listeners on the given looper under lock and set collecting. startTracking and
 * stopTracking check scheduled, so each tracker starts once and stops once per tracking run.
 * Satellite updates also tell gpsTracker when the valid satellite count drops below four or climbs
 * back to it.
 */
package unnamed;

import com.amap.location.support.AmapContext;
import com.amap.location.support.bean.gnss.AmapSatellite;
import com.amap.location.support.bean.location.AmapLocation;
import com.amap.location.support.gnssblockstate.GnssBlockState;
import com.amap.location.support.handler.AmapHandler;
import com.amap.location.support.handler.AmapLooper;
import com.amap.location.support.log.ALLog;
import com.amap.location.support.signal.gnss.AmapLocationListener;
import com.amap.location.support.signal.gnss.AmapSatelliteStatusListener;

import java.util.List;

/**
 * 定位信号收集(GPS，传感器)
 */

public class SignalCollector2 {

    public GpsTracker gpsTracker;
    public SensorTracker sensorTracker;

    // 用于延时停止跟踪的handler
    public AmapHandler handler;

    public Callback callback;
    public AmapLooper looper;
    public final Object lock = new Object();
    /**
     * Fixes that arrive while this is false are dropped. Satellite updates are not affected by it.
     */
    public boolean collecting;
    /**
     * The last low state passed to gpsTracker. It starts false, so only a change in state notifies
     * the tracker.
     */
    public boolean lowSatellites;
    /**
     * True while the trackers run. startTracking and stopTracking check it so that a start or a
     * stop is never repeated.
     */
    public boolean scheduled = false;

    public SignalCollector2(CollectorSettings.Config locConfig, Callback callback, AmapLooper looper) {
        this.looper = looper;
        // stopRunnable is posted to this handler, so a delayed stop runs on the same looper the
        // listeners use.
        handler = AmapContext.getHandlerThreadManager().createHandler(looper, null);

        this.callback = callback;
        this.gpsTracker = new GpsTracker(locConfig, looper);

        this.sensorTracker = new SensorTracker(locConfig, looper);
    }


    public void startListening() {

        synchronized (lock) {
            collecting = true;

            try {
                // gps
                locationListener.setFilterMock(true);
                AmapContext.getSignalManager().getGnss().requestPassiveUpdates(locationListener, looper);
                AmapContext.getSignalManager().getGnss().registerSatelliteStatusCallback(satelliteListener, looper);
            } catch (Throwable e) {
                ALLog.e("SignalWrapper", e);
            }


        }
    }

    public void stopListening() {
        synchronized (lock) {
            collecting = false;

            try {
                AmapContext.getSignalManager().getGnss().unregisterSatelliteStatusCallback(satelliteListener);
                AmapContext.getSignalManager().getGnss().removePassiveUpdates(locationListener);

                // Only the pending stop is cancelled. The trackers and scheduled are left as they
                // are.
                if (handler != null) {
                    handler.removeCallbacks(stopRunnable);
                }
            } catch (SecurityException s) {
                // A SecurityException is logged at debug level and other failures as errors. In
                // both cases collecting is already false.
                ALLog.d(s);
            } catch (Throwable e) {
                ALLog.e("SignalWrapper", e);
            }

        }
    }

    public void stopTracking() {
        // The trackers are stopped only if they were started, and scheduled ends false either way.
        if (scheduled) {
            sensorTracker.stop();

            gpsTracker.stop();
        }

        scheduled = false;
    }

    public final void startTracking() {
        if (!scheduled) {
            //start collecting GPS after received location
            gpsTracker.start();
            sensorTracker.start();
        }

        scheduled = true;
    }

    /**
     * 监听卫星状态
     */
    public AmapSatelliteStatusListener satelliteListener = new AmapSatelliteStatusListener() {

        @Override
        public void onSatelliteChanged(int validSatellites, float antennaStatus, List<AmapSatellite> satellites) {
            updateLowSatellites(validSatellites);
            // Satellite updates reach the callback whether or not collecting is set.
            Callback target = callback;
            if (target != null) {
                target.onSatelliteChanged2(validSatellites, antennaStatus, satellites);
            }
        }

        @Override
        public void onStopped() {

        }

        @Override
        public void onStarted() {

        }

        @Override
        public void onFirstFix(int ttffMillis) {

        }
    };

    /**
     * 更新小于4颗卫星的状态
     */
    public final void updateLowSatellites(int size) {
        // Fewer than 4 valid satellites counts as low. For example, a count of 3 followed by 5
        // calls onLowSatellites and then onEnoughSatellites, while 3 followed by 2 calls nothing
        // the second time.
        boolean low = size < 4;
        if (lowSatellites != low) {
            lowSatellites = low;
            if (low) {
                gpsTracker.onLowSatellites();
            } else {
                gpsTracker.onEnoughSatellites();
            }
        }
    }

    /**
     * 监听返回的定位结果
     */
    public AmapLocationListener locationListener = new AmapLocationListener("collection") {
        @Override
        public void onLocationChanged(AmapLocation amapLocation) {
            if (amapLocation == null || !"gps".equals(amapLocation.getProvider())) {
                // Only collect GPS Location
                return;
            }

            if (!collecting) {
                return;
            }

            boolean screenOff = AmapContext.getSignalManager().getPhoneStat().isLocationDim();
            boolean fakeLoc = amapLocation.getSubType() == 768;
            boolean order = GnssBlockState.getGnssBlockState() == 1;

            // The fix is skipped while isLocationDim reports true, when its sub-type is 768, or
            // when the block state is 1.
            if (fakeLoc || screenOff || order) {
                return;
            }

            try {
                // Only fixes that LocationFilter accepts reset the stop timer and start tracking.
                if (!LocationFilter.accept(amapLocation)) {
                    return;
                }
                if (handler != null) {
                    //wait 30s for the next location, then stop tracking
                    handler.removeCallbacks(stopRunnable);
                    // Removing before re-posting keeps a single pending stop. Fixes every 10 s
                    // keep tracking on, and a 30 s gap stops it.
                    handler.postDelayed(stopRunnable, 30 * 1000L);
                }
                // Tracking starts before the tracker state is read below, so even the first
                // accepted fix is reported with the trackers running.
                startTracking();

                if (callback != null) {
                    //状态回调
                    GpsTracker.State status = gpsTracker.getState();
                    SignalRecord.Data data = new SignalRecord.Data();
                    data.location = amapLocation;
                    data.stateCode = status.code;
                    data.trackInfo = gpsTracker.getTrackInfo();
                    //卫星数量
                    data.satelliteCount = gpsTracker.getSatelliteCount();
                    data.stateDetail = status.detail;
                    //网络
                    data.networkType = (byte) AmapContext.getSignalManager().getTelephony().getNetworkType();
                    //运营商
                    data.networkOperator = AmapContext.getSignalManager().getTelephony().getNetworkOperator();

                    //加速度
                    data.acceleration = sensorTracker.getAcceleration();
                    //磁力计
                    data.magneticField = sensorTracker.getMagneticField();

                    // An exception thrown by the callback is caught and logged by the surrounding
                    // try.
                    callback.onLocation(amapLocation, data);
                }
            } catch (Throwable e) {
                ALLog.e("SignalWrapper", e);
            }
        }

        @Override
        public void onProviderDisabled(String provider) {

        }

        @Override
        public void onProviderEnabled(String provider) {

        }

        @Override
        public void onStatusChanged(String provider, int status) {

        }
    };


    public Runnable stopRunnable = new Runnable() {
        @Override
        public void run() {
            // Runs on the handler's looper 30 s after the last accepted fix, unless stopListening
            // or a newer fix removed it first.
            stopTracking();
        }
    };

    public interface Callback {
        /**
         * Called for every satellite update, after the low-satellite state has been updated.
         */
        void onSatelliteChanged2(int validSatellites, float antennaStatus, List<AmapSatellite> satellites);

        /**
         * Called only for accepted GPS fixes while collecting, with tracker, network and sensor
         * readings gathered just before the call.
         */
        void onLocation(AmapLocation location, SignalRecord.Data state);
    }
}
