/* Stand-in for the AMap location SDK's support layer (com.amap.location.support), which no registry serves. */
package com.amap.location.support.signal.sensor;

public interface AmapTriggerEventListener {
    void onTrigger(int sensorType, long timestamp, float[] values);
}
