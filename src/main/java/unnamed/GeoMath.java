package unnamed;

public class GeoMath {
    // Approximate earth radius in meters.
    public static double EARTH_RADIUS = 6378173;

    public static int degreesToScaledMeters(double degrees, int divider) {
        // Arc length is degrees × π/180 × radius, truncated toward zero before the integer
        // division. For example, 1 degree gives about 111320 m, or 11132 with divider 10. A
        // divider of 0 throws.
        return Double.valueOf(EARTH_RADIUS * degrees * Math.PI / 180).intValue() / divider;
    }

    /**
     * Returns the grid index of the POI given the relative position
     * of the POI to the Grid left-bottom corner. All the inputs are in meters.
     */
    public static int gridCellIndex(int locationXMeter, int locationYMeter,
                                     int leftBottomCornerXMeter, int leftBottomCornerYMeter) {
        // The grid is 1000 × 1000 cells. Index = x*1000 + y, so (3, 7) gives 3007, within
        // 0..999999.
        int normedX = locationXMeter - leftBottomCornerXMeter;
        int normedY = locationYMeter - leftBottomCornerYMeter;

        // this poi is not in the grid
        if (normedX < 0 || normedX >= 1000 || normedY < 0 || normedY >= 1000) {
            return -1;
        }

        return normedX * 1000 + normedY;
    }


    public static int latitudeToMercatorY(double latitude, int divider) {
        double pi = Math.PI;
        // Mercator y = R/2 · ln((1+sin φ)/(1−sin φ)). At ±90° this is infinite, and intValue
        // clamps it to Integer.MAX_VALUE or MIN_VALUE.
        double y = Math.log((1 + Math.sin(latitude * pi / 180)) / (1 - Math.sin(latitude * pi / 180)));
        return Double.valueOf(y * EARTH_RADIUS / 2).intValue() / divider;
    }

    /**
     * Big-endian. Masking stops sign extension, so {0x01,0x02,0x03,0x04} gives 0x01020304.
     * Requires offset + 3 < length.
     */
    public static int readIntBigEndian(byte[] byte_array_4, int offset) {
        int ret = 0;
        ret = (int) byte_array_4[offset] & 0xFF;
        ret <<= 8;
        ret |= (int) byte_array_4[offset + 1] & 0xFF;
        ret <<= 8;
        ret |= (int) byte_array_4[offset + 2] & 0xFF;
        ret <<= 8;
        ret |= (int) byte_array_4[offset + 3] & 0xFF;
        return ret;
    }
}
