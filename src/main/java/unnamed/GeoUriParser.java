/*
 * Parses scanned text of the form geo:lat,lon[,alt][?query] into a GeoPoint for the ZXing result
 * parser. It returns null when the text does not match, a number fails to parse, or a value is out
 * of range.
 */
package unnamed;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class GeoUriParser extends com.google.zxing.client.result.ResultParser {
    /**
     * The groups are latitude, longitude, an optional altitude and an optional query after '?'.
     * Flag 2 makes matching case-insensitive, so "GEO:" also matches. A number group accepts any
     * mix of digits, '-' and '.', so "1-2" matches here and is then rejected by parseDouble.
     */
    public static final Pattern GEO_PATTERN = Pattern.compile("geo:([\\-0-9.]+),([\\-0-9.]+)(?:,([\\-0-9.]+))?(?:\\?(.*))?", 2);

    @Override
    public GeoPoint parse(com.google.zxing.Result result) {
        String str = getMassagedText(result);
        Matcher matcher = GEO_PATTERN.matcher(str);
        if (!matcher.matches()) {
            return null;
        }
        String query = matcher.group(4);
        try {
            double latitude = Double.parseDouble(matcher.group(1));
            if (latitude > 90.0d || latitude < -90.0d) {
                return null;
            }
            double longitude = Double.parseDouble(matcher.group(2));
            if (longitude > 180.0d || longitude < -180.0d) {
                return null;
            }
            // Altitude is 0 when absent. A given altitude must not be negative, so geo:10,20,-5
            // yields null.
            double altitude = 0.0d;
            if (matcher.group(3) != null) {
                altitude = Double.parseDouble(matcher.group(3));
                if (altitude < 0.0d) {
                    return null;
                }
            }
            return new GeoPoint(latitude, longitude, altitude, query);
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
