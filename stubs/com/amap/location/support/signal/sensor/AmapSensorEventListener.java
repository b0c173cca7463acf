/* Stand-in for the AMap location SDK's support layer (com.amap.location.support), which no registry serves. */
package com.amap.location.support.signal.sensor;

public interface AmapSensorEventListener {
    void onSensorChanged(int sensorType, int accuracy, long timestamp, float[] values);

    void onAccuracyChanged(int sensorType, int accuracy);
}
