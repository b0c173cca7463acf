/*
 * Reads the last known location for a provider and logs each call together with the requesting
 * module.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.location.Location;
import android.location.LocationManager;

public class LocationHelper {
    public static final String LOCATION_MODULE = "location";

    @SuppressLint("MissingPermission")
    public static Location getLastKnownLocationSafely(LocationManager locationManager, String provider, String module) {
        Location result = null;
        Log2.log("module=" + module + " call getLastKnownLocation");
        try {
            // A null manager returns null before the module check runs.
            if (locationManager == null) {
                return result;
            }
            Checks.checkParameter(module, LOCATION_MODULE);
            return locationManager.getLastKnownLocation(provider);
        } catch (Throwable t) {
            Log2.log("module=" + module + " call getLastKnownLocation error=" + t.getMessage());
            return null;
        }
    }
}
