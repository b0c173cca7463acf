/*
 * Rectangular geofence carrying an id, a type code, a two-number parameter array and an enabled
 * flag. fromString parses it from Base64 text holding comma-separated fields. Any malformed input
 * yields null rather than an exception.
 */
package unnamed;

import com.amap.location.support.fence.RectangleFence;
import com.amap.location.support.log.ALLog;
import com.amap.location.support.security.Base64;
import com.amap.location.support.util.TextUtils;

public class RectangleGeoFence extends RectangleFence {
    public String description = "";
    public String fenceId;
    public int fenceType;
    public boolean enabled;
    public double[] params;

    /**
     * A value of exactly 1 enables the fence; any other value leaves it disabled.
     */
    public RectangleGeoFence(String str, int cloudFenceType, double latEnd, double lonStart, double lonEnd, double latStart, double[] params, int enable) {
        super(latEnd, lonStart, lonEnd, latStart);
        this.fenceId = str;
        this.fenceType = cloudFenceType;
        this.params = params;
        this.enabled = enable == 1;
    }

    public static RectangleGeoFence fromString(String str) {
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        try {
            // Every parse step below sits inside the try, so a bad Base64 string, a non-numeric
            // field or a too-short array ends in the log-and-null path.
            byte[] decode = Base64.decode(str, 2);
            String[] split = new String(decode).split(",");
            if (split.length < 8) {
                return null;
            }
            String id = split[0].trim();
            int fenceType = Integer.parseInt(split[1].trim());
            double latEnd = Double.parseDouble(split[2].trim());
            // The text order is latEnd, lonEnd, lonStart, latStart, while the constructor takes
            // latEnd, lonStart, lonEnd, latStart; the call below reorders accordingly. Example:
            // decoded "f1, 2, 30.5, 120.3, 120.1, 30.2, 0.5, 10" gives lonEnd 120.3 and lonStart
            // 120.1.
            double lonEnd = Double.parseDouble(split[3].trim());
            double lonStart = Double.parseDouble(split[4].trim());
            double latStart = Double.parseDouble(split[5].trim());
            // Both initial values are overwritten by fields 7 and 8 before use.
            double[] f = {-0.75, 30.0};
            f[0] = Double.parseDouble(split[6].trim());
            f[1] = Double.parseDouble(split[7].trim());
            int i = 0;
            // The ninth field is optional. Without it the flag stays 0 and the fence is built
            // disabled.
            if (split.length >= 9) {
                i = Integer.parseInt(split[8].trim());
            }
            return new RectangleGeoFence(id, fenceType, latEnd, lonStart, lonEnd, latStart, f, i);
        } catch (Exception e) {
            ALLog.e("gnssalgo", "getLocationFenceFromString" + e.toString());
            return null;
        }
    }
}
