/*
 * Implements the location library's sensor-manager interface by forwarding each call unchanged to
 * SensorManagerProvider's shared instance and returning its result as it is. It keeps no state, so
 * all listener registrations and trigger requests live in the provider. The provider instance is
 * looked up afresh on every call, so these methods always act on whatever getInstance returns at
 * that moment.
 */
package unnamed;

import com.amap.location.support.bean.sensor.AmapSensor;
import com.amap.location.support.handler.AmapHandler;
import com.amap.location.support.signal.sensor.AmapSensorEventListener;
import com.amap.location.support.signal.sensor.AmapTriggerEventListener;
import com.amap.location.support.signal.sensor.ISensorManager;

public class SensorManagerDelegate implements ISensorManager {

    @Override
    public boolean cancelTriggerSensor(AmapTriggerEventListener listener, int sensorType) {
        return SensorManagerProvider.getInstance().cancelTriggerSensor(listener, sensorType);
    }

    @Override
    public AmapSensor getDefaultSensor(int sensorType) {
        return SensorManagerProvider.getInstance().getDefaultSensor(sensorType);
    }

    @Override
    public float getOrientationFromAccAndMag(float[] accValues, float[] magValues) {
        return SensorManagerProvider.getInstance().getOrientationFromAccAndMag(accValues, magValues);
    }

    @Override
    public boolean isPressureWithHighQuality() {
        return SensorManagerProvider.getInstance().isPressureWithHighQuality();
    }

    @Override
    public boolean registerListener(AmapSensorEventListener amapSensorEventListener, int sensorType, int samplingPeriodUs, int maxReportLatencyUs, AmapHandler handler) {
        // All five arguments are passed through in the same order, and the provider's boolean
        // reports whether registration succeeded.
        return SensorManagerProvider.getInstance().registerListener(amapSensorEventListener, sensorType, samplingPeriodUs, maxReportLatencyUs, handler);
    }

    @Override
    public boolean requestTriggerSensor(AmapTriggerEventListener listener, int sensorType) {
        return SensorManagerProvider.getInstance().requestTriggerSensor(listener, sensorType);
    }

    @Override
    public void unregisterListener(AmapSensorEventListener listener) {
        // Both unregister overloads forward to the provider's matching overload, which decides
        // which registrations are removed.
        SensorManagerProvider.getInstance().unregisterListener(listener);
    }

    @Override
    public void unregisterListener(AmapSensorEventListener listener, int sensorType) {
        SensorManagerProvider.getInstance().unregisterListener(listener, sensorType);
    }
}
