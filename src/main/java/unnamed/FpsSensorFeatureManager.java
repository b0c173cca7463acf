/*
 * Samples the light and pressure sensors on a dedicated handler thread and copies their recent
 * readings, plus two GNSS CN0 counts, into an AmapFps feature record. The order is getInstance,
 * then init, which starts the thread and sets started only once its looper is ready, then
 * startListening and stopListening, and finally release. Sensor callbacks write each value with
 * its elapsed-realtime stamp under sensorLock, and fillFeatures reads them under the same lock. It
 * keeps a reading only if it is at most 1500 ms old.
 */
package unnamed;

import com.amap.location.support.AmapContext;
import com.amap.location.support.bean.AmapFps;
import com.amap.location.support.bean.sensor.AmapSensor;
import com.amap.location.support.handler.AmapHandler;
import com.amap.location.support.handler.AmapHandlerThread;
import com.amap.location.support.handler.AmapLooper;
import com.amap.location.support.handler.OnLooperPrepared;
import com.amap.location.support.log.ALLog;
import com.amap.location.support.signal.sensor.AmapSensorEventListener;

public class FpsSensorFeatureManager {

    private static final String TAG = "FpsSensorFeatureManager";
    /**
     * Volatile because it is written from the looper callback and read by startListening and
     * stopListening without a lock.
     */
    public volatile boolean started;
    /**
     * Prevents double registration; only startListening and stopListening change it.
     */
    public boolean listening;
    /**
     * Volatile so the double-checked lock in getInstance publishes a fully built object.
     */
    public static volatile FpsSensorFeatureManager instance;
    public AmapHandler handler;
    public AmapHandlerThread handlerThread;
    public AmapSensorEventListener sensorListener;
    /**
     * Each value and its stamp are written and read together under sensorLock; a stamp of 0 means
     * no reading has arrived.
     */
    public float lightValue;
    public long lightTimestamp;
    public float pressureValue;
    public long pressureTimestamp;
    private final Object sensorLock = new Object();

    public FpsSensorFeatureManager() {
        // Sends type 5 readings to the light fields and type 6 readings to the pressure fields,
        // using only values[0]; other types are ignored.
        this.sensorListener = new AmapSensorEventListener() {
            public void onAccuracyChanged(int sensorType, int accuracy) {
            }

            public void onSensorChanged(int type, int accuracy, long timestamp, float[] values) {
                if (type != 5) {
                    if (type == 6) {
                        FpsSensorFeatureManager.this.updatePressure(values[0]);
                        return;
                    }
                    return;
                }
                FpsSensorFeatureManager.this.updateLight(values[0]);
            }
        };
    }

    public static FpsSensorFeatureManager getInstance() {
        // Checked again inside the lock so two racing callers cannot both create an instance.
        if (instance == null) {
            synchronized (FpsSensorFeatureManager.class) {
                if (instance == null) {
                    instance = new FpsSensorFeatureManager();
                }
            }
        }
        return instance;
    }

    public final void updateLight(float value) {
        synchronized (sensorLock) {
            this.lightValue = value;
            // The stamp is what isRecent later compares against, so a value with a stale stamp is
            // dropped in fillFeatures.
            this.lightTimestamp = AmapContext.getPlatformStatus().getElapsedRealtime();
        }
    }

    // Pressure readings are capped at 10000.
    public final void updatePressure(float value) {
        synchronized (sensorLock) {
            // For example, 10250.5 is stored as 10000.0, while 1013.2 is kept unchanged.
            this.pressureValue = value > 10000.0f ? 10000.0f : value;
            this.pressureTimestamp = AmapContext.getPlatformStatus().getElapsedRealtime();
        }
    }

    public void fillFeatures(AmapFps amapFps) {
        // Zeroes all four outputs first, so a missing or stale reading, or a failed GNSS call,
        // leaves 0 rather than an older record's value.
        amapFps.pressureSensorValue = 0.0f;
        amapFps.lightSensorValue = 0.0f;
        amapFps.cn0Count[0] = 0;
        amapFps.cn0Count[1] = 0;
        synchronized (sensorLock) {
            // Values older than 1500 ms keep the 0 set above.
            if (isRecent(this.pressureTimestamp, 1500)) {
                amapFps.pressureSensorValue = this.pressureValue;
            }
            if (isRecent(this.lightTimestamp, 1500)) {
                amapFps.lightSensorValue = this.lightValue;
            }
        }
        try {
            // If one of these calls throws, the error is logged and any count not yet written
            // stays 0.
            amapFps.cn0Count[0] = AmapContext.getSignalManager().getGnss().getCn0Count(0, 1500);
            amapFps.cn0Count[1] = AmapContext.getSignalManager().getGnss().getCn0Count(20, 1500);
        } catch (Exception e) {
            ALLog.e(TAG, e);
        }
    }

    public final boolean hasSensor(int type) {
        return AmapContext.getSignalManager().getSensor().getDefaultSensor(type) != null;
    }

    public final boolean isRecent(long timestamp, int maxAgeMs) {
        // The initial stamp is 0, so a sensor that never reported is never recent.
        if (timestamp <= 0) {
            return false;
        }
        // The absolute difference accepts a stamp in either direction: with now at 5000, a stamp
        // of 3600 gives 1400, which is recent, and a stamp of 3400 gives 1600, which is not.
        return Math.abs(AmapContext.getPlatformStatus().getElapsedRealtime() - timestamp) <= ((long) maxAgeMs);
    }

    public synchronized void init() {
        if (!this.started) {
            AmapSensor defaultSensor = AmapContext.getSignalManager().getSensor().getDefaultSensor(5);
            AmapSensor defaultSensor2 = AmapContext.getSignalManager().getSensor().getDefaultSensor(6);
            // A thread is created only if at least one of the two sensors exists and no thread is
            // alive yet; with neither sensor present, started stays false and listening never
            // begins.
            if ((defaultSensor != null || defaultSensor2 != null) && this.handlerThread == null) {
                this.handlerThread = AmapContext.getHandlerThreadManager().createHandlerThread("fpsSensor", 10, new OnLooperPrepared() {
                    public void onAmapLooperPrepared(AmapLooper amapLooper) {
                        FpsSensorFeatureManager.this.handler = AmapContext.getHandlerThreadManager().createHandler(amapLooper, null);
                        // started becomes true only here, after the handler exists, so a
                        // startListening call made before this callback does nothing.
                        FpsSensorFeatureManager.this.started = true;
                        ALLog.i(FpsSensorFeatureManager.TAG, "fps sensor init");
                    }
                });
                this.handlerThread.start();
            }
        }
    }

    public boolean isListening() {
        return this.listening;
    }

    public void startListening() {
        if (this.started && !this.listening) {
            // The flag is set before registering, so a later stopListening still runs its cleanup
            // even if registration throws or the feature flag is off.
            this.listening = true;
            try {
                // Each available sensor is registered with the handler created in init.
                if (FeatureFlags7.fpsSensorEnabled) {
                    if (hasSensor(5)) {
                        AmapContext.getSignalManager().getSensor().registerListener(this.sensorListener, 5, 3, 0, this.handler);
                    }
                    if (hasSensor(6)) {
                        AmapContext.getSignalManager().getSensor().registerListener(this.sensorListener, 6, 3, 0, this.handler);
                    }
                }
            } catch (Exception e) {
                ALLog.e(TAG, e);
            }
        }
    }

    public void stopListening() {
        if (!this.started || !this.listening) {
            return;
        }
        this.listening = false;
        try {
            if (FeatureFlags7.fpsSensorEnabled) {
                if (hasSensor(5)) {
                    AmapContext.getSignalManager().getSensor().unregisterListener(this.sensorListener, 5);
                }
                if (hasSensor(6)) {
                    AmapContext.getSignalManager().getSensor().unregisterListener(this.sensorListener, 6);
                }
            }
            // A null token removes every pending callback and message on the handler.
            AmapHandler amapHandler = this.handler;
            if (amapHandler != null) {
                amapHandler.removeCallbacksAndMessages(null);
            }
        } catch (Exception e) {
            ALLog.e(TAG, e);
        }
    }

    /**
     * Stops listening before quitting the thread. started is cleared even if quitting throws, and
     * the cleared thread lets a later init create a new thread.
     */
    public synchronized void release() {
        // Runs only while started and listening; otherwise it returns without unregistering.
        stopListening();
        try {
            if (this.handlerThread != null) {
                this.handlerThread.quitThread();
            }
            if (this.handler != null) {
                // The handler is dropped along with its thread; the next init builds a new one in
                // the looper callback.
                this.handler = null;
            }
        } catch (Exception e) {
            ALLog.e(TAG, e);
        }
        this.handlerThread = null;
        this.started = false;
        ALLog.i(TAG, "fps sensor stop");
    }
}
