/* Stand-in for a class of the AMap location SDK that no registry serves. */
package unnamed;

import android.content.Context;
import android.hardware.SensorManager;

/** The platform's sensor manager and the SDK's sensor source over it (one each per process). */
public final class SensorManagerProvider {
    private static volatile DeviceSensorManager instance;

    private SensorManagerProvider() {
    }

    public static SensorManager getManager() {
        return (SensorManager) AppContextHolder3.appContext.getSystemService(Context.SENSOR_SERVICE);
    }

    public static DeviceSensorManager getInstance() {
        if (instance == null) {
            synchronized (SensorManagerProvider.class) {
                if (instance == null) {
                    instance = new DeviceSensorManager();
                }
            }
        }
        return instance;
    }
}
