package unnamed;

import com.amap.location.support.AmapContext;
import com.amap.location.support.bean.location.AmapLocationNetwork;
import com.amap.location.support.log.ALLog;
import com.amap.location.support.uptunnel.UpTunnel;
import com.amap.location.support.util.TextUtils;

public class LocationNetworkHelper {
    // Native result is "longitude,latitude,accuracy"
    public static AmapLocationNetwork getNetworkLocation(mnd request) {
        AmapLocationNetwork location = null;
        String geo;
        // Only requests with flag a set and e above 60 reach the native lookup.
        if (request.a && request.e > 60) {
            try {
                geo = AmapContext.getNativeAbility().gcl(request.c, request.b, request.d);
                if (geo != null) {
                    // Needs at least three comma parts; extras are ignored. Accuracy must be an
                    // integer, "1.5" throws.
                    String[] parts = geo.split(",");
                    location = new AmapLocationNetwork();
                    location.setLocationUtcTime(AmapContext.getPlatformStatus().getCurrentTimeMillis());
                    location.setCoord(String.valueOf(0));
                    location.setCacheType("file");
                    location.setLongitude(Double.parseDouble(parts[0]));
                    location.setLatitude(Double.parseDouble(parts[1]));
                    location.setAccuracy(Integer.parseInt(parts[2]));
                }
            } catch (Throwable e) {
                ALLog.d(e);
                return null;
            }
        }
        return location;
    }

    /**
     * The wifi-off result wins over the cached one; null only if both are null.
     */
    public static AmapLocationNetwork mergeLocation(mnd request, evd nlh, int gridcellScanCount) {
        AmapLocationNetwork cacheLocation = getNetworkLocation(request);
        // The cached location is fetched first because its coordinates feed the wifi-off lookup.
        AmapLocationNetwork wifiOffLocation = getWifiOffLocation(cacheLocation, nlh, gridcellScanCount, request.d);
        // Both results are stored before counting, since the counters below read request.j and
        // nlh.f.
        request.j = cacheLocation;
        nlh.f = wifiOffLocation;
        AmapLocationNetwork result = cacheLocation;
        if (wifiOffLocation != null) {
            result = wifiOffLocation;
        } else if (cacheLocation == null) {
            result = null;
        }
        if (!TextUtils.isEmpty(request.f)) {
            UpTunnel.addCount(100501);
            if (request.a) {
                UpTunnel.addCount(100503);
                if (request.j != null) {
                    UpTunnel.addCount(100505);
                }
            }
        }
        // Counters are bumped regardless of which location is returned.
        if (nlh.a > 0) {
            UpTunnel.addCount(100502);
            if (nlh.c > 0) {
                // Splits on whether nlh.c reached gridcellScanCount.
                if (nlh.c >= gridcellScanCount) {
                    UpTunnel.addCount(100504);
                } else {
                    UpTunnel.addCount(100514);
                }
                if (nlh.f != null) {
                    UpTunnel.addCount(100506);
                }
            }
        }
        if (result != null) {
            // Result is the same object stored in request.j or nlh.f, so they see this retype too.
            result.setRetype("1");
        }
        return result;
    }

    public static AmapLocationNetwork getWifiOffLocation(AmapLocationNetwork cacheLocation,
                                                         evd nlh, int gridcellScanCount, int locationRequestType) {
        AmapLocationNetwork wifiOffLocation = null;
        String geoOff;
        // An empty nlh.e skips the native call and returns null.
        if (nlh.e.length() > 0) {
            geoOff = nlh.e.toString();
            String nativeLoc = null;
            if (cacheLocation != null) {
                // Passed as "lon,lat", e.g. "116.3,39.9"; null when no cached location exists.
                nativeLoc = cacheLocation.getLongitude() + "," + cacheLocation.getLatitude();
            }
            try {
                geoOff = AmapContext.getNativeAbility().gwl(geoOff, nlh.c, gridcellScanCount, nativeLoc, locationRequestType);
                if (geoOff != null) {
                    String[] parts = geoOff.split(",");
                    wifiOffLocation = new AmapLocationNetwork();
                    wifiOffLocation.setLocationUtcTime(AmapContext.getPlatformStatus().getCurrentTimeMillis());
                    wifiOffLocation.setCoord(String.valueOf(0));
                    wifiOffLocation.setCacheType("wifioff");
                    wifiOffLocation.setLongitude(Double.parseDouble(parts[0]));
                    wifiOffLocation.setLatitude(Double.parseDouble(parts[1]));
                    wifiOffLocation.setAccuracy(Integer.parseInt(parts[2]));
                }
            } catch (Throwable e) {
                ALLog.d(e);
                return null;
            }
        }
        return wifiOffLocation;
    }

}
