/*
 * Wraps the platform SensorManager behind the ISensorManager interface, turning Sensor objects
 * into AmapSensor beans and platform callbacks into calls on Amap listener interfaces. Each Amap
 * listener is paired with one platform adapter, cached in a map, so registering, cancelling and
 * unregistering all hand the platform the same adapter object. Sensor lookups go through
 * getSensor, which prefers a matching temperature sensor from the full list before falling back to
 * the default sensor. Platform failures are caught, logged under one tag and reported as false or
 * null instead of thrown.
 */
package unnamed;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.hardware.TriggerEvent;
import android.hardware.TriggerEventListener;
import android.os.Handler;

import com.amap.location.support.bean.sensor.AmapSensor;
import com.amap.location.support.handler.AmapHandler;
import com.amap.location.support.log.ALLog;
import com.amap.location.support.signal.sensor.AmapSensorEventListener;
import com.amap.location.support.signal.sensor.AmapTriggerEventListener;
import com.amap.location.support.signal.sensor.ISensorManager;
import com.amap.location.support.util.ManuUtil;
import com.amap.location.support.util.TextUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 设备传感器管理
 */
public class DeviceSensorManager implements ISensorManager {
    /**
     * Maps each Amap listener to its platform adapter. Entries are added on first use and stay
     * after unregistering, so a later registration reuses the same adapter. Neither map is
     * synchronized.
     */
    public Map<AmapSensorEventListener, SensorListenerAdapter> sensorListeners = new HashMap<AmapSensorEventListener, SensorListenerAdapter>();
    public Map<AmapTriggerEventListener, TriggerListenerAdapter> triggerListeners = new HashMap<AmapTriggerEventListener, TriggerListenerAdapter>();
    /**
     * For TYPE_TEMPERATURE this returns the first matching sensor in list order, otherwise the
     * default sensor for the type, which may be null. For example, a string type
     * "android.sensor.ambient_temperature" matches, while one starting with "temp" does not
     * because indexOf returns 0.
     */
    public final Sensor getSensor(int type) {
     
        // 确保当设备支持多温度传感器时能够获取到最适合的温度传感器
        if (type == Sensor.TYPE_TEMPERATURE) {
            List<Sensor> sensors = SensorManagerProvider.getManager().getSensorList(Sensor.TYPE_ALL);
            for (Sensor sensor : sensors) {
                String str = sensor.getStringType();
                
                // 选择字符串类型中（开头之后）含有"TEMP"关键字的传感器
                if (!TextUtils.isEmpty(str) && (str.toUpperCase().indexOf("TEMP") > 0)) {
                    return sensor;
                }
            }
        }
        return SensorManagerProvider.getManager().getDefaultSensor(type);
    }
    /**
     * Copies each descriptive field of the platform sensor into a new bean; sensor must be
     * non-null.
     */
    public final AmapSensor toAmapSensor(Sensor sensor) {
        AmapSensor amapSensor = new AmapSensor();
        amapSensor.name = sensor.getName();
        amapSensor.vendor = sensor.getVendor();
        amapSensor.type = sensor.getType();
        amapSensor.stringType = sensor.getStringType();
        amapSensor.fifoMaxEventCount = sensor.getFifoMaxEventCount();
        amapSensor.fifoReservedEventCount = sensor.getFifoReservedEventCount();
        amapSensor.id = sensor.getId();
        amapSensor.maxDelay = sensor.getMaxDelay();
        amapSensor.minDelay = sensor.getMinDelay();
        amapSensor.power = sensor.getPower();
        amapSensor.version = sensor.getVersion();
        amapSensor.maxRange = sensor.getMaximumRange();
        amapSensor.resolution = sensor.getResolution();
        return amapSensor;
    }
    /**
     * Returns the cached adapter for this listener, creating and caching one on the first call, so
     * a listener always maps to a single adapter.
     */
    public final SensorListenerAdapter getSensorListener(AmapSensorEventListener sensorEventListener) {
        if (sensorListeners.containsKey(sensorEventListener)) {
            return sensorListeners.get(sensorEventListener);
        }
        SensorListenerAdapter sensorListenerAdapter = new SensorListenerAdapter(sensorEventListener);
        sensorListeners.put(sensorEventListener, sensorListenerAdapter);
        return sensorListenerAdapter;
    }
    /**
     * Forwards platform callbacks with the sensor's type code instead of the Sensor object, and
     * drops any callback whose listener, event or sensor is null.
     */
    public class SensorListenerAdapter implements SensorEventListener {
        public AmapSensorEventListener listener;
        public SensorListenerAdapter(AmapSensorEventListener listener) {
            this.listener = listener;
        }
        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
            if (this.listener != null && sensor != null) {
                listener.onAccuracyChanged(sensor.getType(), accuracy);
            }
        }
        @Override
        public void onSensorChanged(SensorEvent event) {
            if (this.listener != null && event != null && event.sensor != null) {
                listener.onSensorChanged(event.sensor.getType(), event.accuracy, event.timestamp, event.values);
            }
        }
    }

    /**
     * Only listeners that went through requestTriggerSensor have an adapter to cancel. Any other
     * listener, or an exception from the platform, yields false.
     */
    @Override
    public boolean cancelTriggerSensor(AmapTriggerEventListener amapTriggerEventListener, int type) {
        if (triggerListeners.containsKey(amapTriggerEventListener)) {
            TriggerListenerAdapter triggerListener = triggerListeners.get(amapTriggerEventListener);
            try {
                return SensorManagerProvider.getManager().cancelTriggerSensor(triggerListener, getSensor(type));
            } catch (Exception ex) {
                ALLog.e("syssenorprd", ex);
                return false;
            }
        }
        return false;
    }

    public final TriggerListenerAdapter getTriggerListener(AmapTriggerEventListener triggerEventListener) {
        if (triggerListeners.containsKey(triggerEventListener)) {
            return triggerListeners.get(triggerEventListener);
        }
        TriggerListenerAdapter triggerListenerAdapter = new TriggerListenerAdapter(triggerEventListener);
        triggerListeners.put(triggerEventListener, triggerListenerAdapter);
        return triggerListenerAdapter;
    }

    public class TriggerListenerAdapter extends TriggerEventListener {
        public AmapTriggerEventListener listener;
        public TriggerListenerAdapter(AmapTriggerEventListener listener) {
            this.listener = listener;
        }

        @Override
        public void onTrigger(TriggerEvent event) {
            if (listener != null && event != null && event.sensor != null) {
                listener.onTrigger(event.sensor.getType(), event.timestamp, event.values);
            }
        }
    }

    /**
     * Returns null both when the device has no such sensor and when the lookup throws.
     */
    @Override
    public AmapSensor getDefaultSensor(int type) {
        try {
            Sensor sensor = getSensor(type);
            if (sensor != null) {
                return toAmapSensor(sensor);
            }
        } catch (Throwable ex) {
            ALLog.e("syssenorprd", ex);
        }
        return null;
    }

    /**
     * Builds the rotation matrix from accelerometer and magnetometer readings, with no inclination
     * matrix, and returns the first orientation angle converted from radians to degrees, so about
     * 1.5708 becomes 90.
     */
    @Override
    public float getOrientationFromAccAndMag(float[] accArray, float[] magArray) {
        float[] values = new float[3];
        float[] R = new float[9];
        SensorManager.getRotationMatrix(R, null, accArray, magArray);
        SensorManager.getOrientation(R, values);
        return (float) Math.toDegrees(values[0]);
    }

    /**
     * True only when the manufacturer check and the system property check both pass.
     */
    @Override
    public boolean isPressureWithHighQuality() {
        return ManuUtil.isHuawei() && SystemPropertyUtils.isHuaweiNaviExtend();
    }

    /**
     * Returns false and creates no adapter unless the handler wraps an android Handler. The delay
     * and batch latency are passed through unchanged, in microseconds.
     */
    @Override
    public boolean registerListener(AmapSensorEventListener listener, int sensorType, int delayUs, int maxBatchReportLatencyUs, AmapHandler handler) {
        if (handler != null && handler.getAndroidHandlerObject() instanceof Handler) {
            try {
                return SensorManagerProvider.getManager().registerListener(getSensorListener(listener), getSensor(sensorType), delayUs, maxBatchReportLatencyUs, (Handler) handler.getAndroidHandlerObject());
            } catch (Exception ex) {
                ALLog.e("syssenorprd", ex);
                return false;
            }
        }
        return false;
    }

    /**
     * The adapter is created and cached before the request, so it stays cached even if the request
     * fails or throws.
     */
    @Override
    public boolean requestTriggerSensor(AmapTriggerEventListener listener, int type) {
        try {
            TriggerListenerAdapter triggerListenerAdapter = getTriggerListener(listener);
            return SensorManagerProvider.getManager().requestTriggerSensor(triggerListenerAdapter, getSensor(type));
        } catch (Exception ex) {
            ALLog.e("syssenorprd", ex);
            return false;
        }
    }

    /**
     * Unregisters the adapter from every sensor; listeners that were never registered are ignored.
     */
    @Override
    public void unregisterListener(AmapSensorEventListener listener) {
        if (sensorListeners.containsKey(listener)) {
            try {
                SensorManagerProvider.getManager().unregisterListener(sensorListeners.get(listener));
            } catch (Exception ex) {
                ALLog.e("syssenorprd", ex);
            }
        }
    }

    /**
     * Unregisters the adapter only from the one sensor that getSensor resolves for type.
     */
    @Override
    public void unregisterListener(AmapSensorEventListener listener, int type) {
        if (sensorListeners.containsKey(listener)) {
            try {
                SensorManagerProvider.getManager().unregisterListener(sensorListeners.get(listener), getSensor(type));
            } catch (Exception ex) {
                ALLog.e("syssenorprd", ex);
            }
        }
    }

}
