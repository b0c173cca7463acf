/* Stand-in for the AMap location SDK's support layer (com.amap.location.support), which no registry serves. */
package com.amap.location.support.signal.sensor;

import com.amap.location.support.bean.sensor.AmapSensor;
import com.amap.location.support.handler.AmapHandler;

public interface ISensorManager {
    boolean cancelTriggerSensor(AmapTriggerEventListener listener, int sensorType);

    AmapSensor getDefaultSensor(int sensorType);

    float getOrientationFromAccAndMag(float[] accValues, float[] magValues);

    boolean isPressureWithHighQuality();

    boolean registerListener(AmapSensorEventListener listener, int sensorType, int samplingPeriodUs, int maxReportLatencyUs, AmapHandler handler);

    boolean requestTriggerSensor(AmapTriggerEventListener listener, int sensorType);

    void unregisterListener(AmapSensorEventListener listener);

    void unregisterListener(AmapSensorEventListener listener, int sensorType);
}
