/* Stand-in for a class of the AMap location SDK that no registry serves.
 * The platform LocationManager of the context the host handed the SDK. */
package unnamed;

import android.content.Context;
import android.location.LocationManager;

import com.amap.location.support.AmapContext;

public final class LocationManagerHolder {
    private LocationManagerHolder() {
    }

    public static LocationManager get() {
        return (LocationManager) AmapContext.getContext().getSystemService(Context.LOCATION_SERVICE);
    }
}
