package unnamed;

import com.google.zxing.client.result.ParsedResult;
import com.google.zxing.client.result.ParsedResultType;

/**
 * A geo: URI read from a barcode, as GeoUriParser builds it (zxing's GeoParsedResult has a
 * package-private constructor): latitude and longitude in degrees, altitude in metres (0 when
 * absent) and the text after '?', if any.
 */
public final class GeoPoint extends ParsedResult {
    public final double latitude;
    public final double longitude;
    public final double altitude;
    public final String query;

    public GeoPoint(double latitude, double longitude, double altitude, String query) {
        super(ParsedResultType.GEO);
        this.latitude = latitude;
        this.longitude = longitude;
        this.altitude = altitude;
        this.query = query;
    }

    /** "lat, lon", then ", alt m" when the altitude is above 0 and " (query)" when there is one. */
    @Override
    public String getDisplayResult() {
        StringBuilder result = new StringBuilder(20);
        result.append(latitude).append(", ").append(longitude);
        if (altitude > 0.0) {
            result.append(", ").append(altitude).append('m');
        }
        if (query != null) {
            result.append(" (").append(query).append(')');
        }
        return result.toString();
    }
}
