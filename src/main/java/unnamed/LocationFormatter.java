/*
 * Renders a network location fix as one brace-wrapped, comma-separated line of longitude,
 * latitude, speed, accuracy, UTC time and type, or "{}" for null input.
 */
package unnamed;

import com.amap.location.support.bean.location.AmapLocationNetwork;

public class LocationFormatter {
    public static final String[] FIELD_NAMES = {"ENABLE", "LAT,", "LNG", "RADIUS", "TYPE"};

    public static String format(AmapLocationNetwork locationNetwork) {
        if (locationNetwork == null) {
            return "{}";
        }
        return "{" + locationNetwork.getLongitude() + "," + locationNetwork.getLatitude() + "," + locationNetwork.getSpeed() + "," + locationNetwork.getAccuracy() + "," + locationNetwork.getLocationUtcTime() + "," + locationNetwork.getType() + "}";
    }
}
