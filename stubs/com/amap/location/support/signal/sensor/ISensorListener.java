/* Stand-in for the AMap location SDK's support layer (com.amap.location.support), which no registry serves. */
package com.amap.location.support.signal.sensor;

/** The host's listener of the SDK's sensor readings. */
public interface ISensorListener extends AmapSensorEventListener {
}
