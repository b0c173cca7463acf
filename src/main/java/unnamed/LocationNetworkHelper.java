/*
 * Looks up network positions through native calls, one from cell data and one from a Wi-Fi list,
 * and combines them. mergeLocation runs the cell lookup first and passes its coordinates into the
 * Wi-Fi lookup. It then stores both results back on the request objects, bumps UpTunnel counters
 * from those stored fields, and returns the Wi-Fi result when present, otherwise the cell result.
 * Both lookups parse a comma-separated string from the native layer and turn any failure into
 * null.
 */
package unnamed;

import com.amap.location.support.AmapContext;
import com.amap.location.support.bean.location.AmapLocationNetwork;
import com.amap.location.support.log.ALLog;
import com.amap.location.support.uptunnel.UpTunnel;
import com.amap.location.support.util.TextUtils;

public class LocationNetworkHelper {
    // Native result is "longitude,latitude,accuracy"
    public static AmapLocationNetwork getNetworkLocation(CellCacheRequest request) {
        // Stays null when the request is skipped or the native call returns null.
        AmapLocationNetwork location = null;
        String geo;
        // Only requests marked valid with an age above 60 reach the native lookup.
        if (request.valid && request.age > 60) {
            try {
                geo = AmapContext.getNativeAbility().gcl(request.areaCode, request.cellId, request.requestType);
                if (geo != null) {
                    // For example "116.4,39.9,30" gives longitude 116.4, latitude 39.9 and
                    // accuracy 30; a short or malformed string throws and is caught below.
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

    public static AmapLocationNetwork mergeLocation(CellCacheRequest request, WifiOffRequest nlh, int gridcellScanCount) {
        AmapLocationNetwork cacheLocation = getNetworkLocation(request);
        // The cell result is passed in so its coordinates can serve as a reference point for the
        // Wi-Fi lookup.
        AmapLocationNetwork wifiOffLocation = getWifiOffLocation(cacheLocation, nlh, gridcellScanCount, request.requestType);
        // Both results are stored before counting, since the counters below read request.cacheLocation and
        // nlh.wifiOffLocation.
        request.cacheLocation = cacheLocation;
        nlh.wifiOffLocation = wifiOffLocation;
        AmapLocationNetwork result = cacheLocation;
        // The Wi-Fi result wins when both exist; with only the cell result, that one is returned,
        // and with neither the result is null.
        if (wifiOffLocation != null) {
            result = wifiOffLocation;
        } else if (cacheLocation == null) {
            result = null;
        }
        // Counters 100501, 100503 and 100505 are nested: a cell key is present, then the request
        // is valid, then a cell location was found.
        if (!TextUtils.isEmpty(request.cellKey)) {
            UpTunnel.addCount(100501);
            if (request.valid) {
                UpTunnel.addCount(100503);
                if (request.cacheLocation != null) {
                    UpTunnel.addCount(100505);
                }
            }
        }
        // Same nesting for Wi-Fi: some Wi-Fi entries exist, then the scan count is nonzero, then a
        // Wi-Fi location was found.
        if (nlh.wifiCount > 0) {
            UpTunnel.addCount(100502);
            if (nlh.scanCount > 0) {
                // Splits on whether nlh.scanCount reached gridcellScanCount.
                if (nlh.scanCount >= gridcellScanCount) {
                    UpTunnel.addCount(100504);
                } else {
                    UpTunnel.addCount(100514);
                }
                if (nlh.wifiOffLocation != null) {
                    UpTunnel.addCount(100506);
                }
            }
        }
        if (result != null) {
            // Result is the same object stored in request.cacheLocation or nlh.wifiOffLocation, so they see this retype too.
            result.setRetype("1");
        }
        return result;
    }

    public static AmapLocationNetwork getWifiOffLocation(AmapLocationNetwork cacheLocation,
                                                         WifiOffRequest nlh, int gridcellScanCount, int locationRequestType) {
        AmapLocationNetwork wifiOffLocation = null;
        String geoOff;
        // An empty nlh.wifis skips the native call and returns null.
        if (nlh.wifis.length() > 0) {
            geoOff = nlh.wifis.toString();
            String nativeLoc = null;
            if (cacheLocation != null) {
                // The reference point is sent as "longitude,latitude", e.g. "116.4,39.9"; without
                // a cell result it is null.
                nativeLoc = cacheLocation.getLongitude() + "," + cacheLocation.getLatitude();
            }
            try {
                geoOff = AmapContext.getNativeAbility().gwl(geoOff, nlh.scanCount, gridcellScanCount, nativeLoc, locationRequestType);
                if (geoOff != null) {
                    String[] parts = geoOff.split(",");
                    wifiOffLocation = new AmapLocationNetwork();
                    wifiOffLocation.setLocationUtcTime(AmapContext.getPlatformStatus().getCurrentTimeMillis());
                    wifiOffLocation.setCoord(String.valueOf(0));
                    // Tagged wifioff, while the cell path tags its results file, so the two
                    // sources stay distinguishable.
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
