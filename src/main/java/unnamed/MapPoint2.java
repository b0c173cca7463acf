package unnamed;

import java.util.HashMap;
import java.util.Map;
import androidx.annotation.RestrictTo;

/**
 * Holds two coordinates and a {@link ColorTone}, and caches the argb values
 * computed for them at given integer levels.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public final class MapPoint2 {
    /**
     * Maps a level to its argb value. An entry is filled on first request and reused after that.
     */
    public Map<Integer, Integer> integerCache = new HashMap<>();
    public double xCoord;
    public double yCoord;
    public ColorTone point;

    public MapPoint2(double pX, double pY, ColorTone clos) {
        xCoord = pX;
        yCoord = pY;
        point = clos;
    }

    /**
     * Starting at level 50, tries levels above and below it and keeps the
     * ColorTone whose axisB is nearest to {@code l}.
     */
    public static ColorTone findBestPoint(double L, double l) {
        // Level 50 is the starting guess. Ties between candidates keep the earlier one, because
        // only a strictly smaller distance replaces it.
        ColorTone point = ColorTone.fromComponents(L, l, 50);
        double distance = Math.abs(point.axisB - l);
        // Tries 51 and 49, then 52 and 48, and so on down to 1 and up to 99. That is at most 99
        // fromComponents calls. The search stops early once axisB rounds to the same integer as l.
        for (double offset = 1; offset < 50 && Math.round(l) != Math.round(point.axisB); offset++) {

            // Try up...
            ColorTone tempColor = ColorTone.fromComponents(L, l, 50 + offset);
            double delta = Math.abs(tempColor.axisB - l);
            if (delta < distance) {
                point = tempColor;
                distance = delta;
            }

            // Try down...
            tempColor = ColorTone.fromComponents(L, l, 50 - offset);
            delta = Math.abs(tempColor.axisB - l);
            if (delta < distance) {
                point = tempColor;
                distance = delta;
            }
        }
        return point;
    }

    /**
     * Generate a MapPoint from a specific color.
     *
     * @param toCopy Color to be used
     * @return Generated MapPoint
     */
    public static MapPoint2 fromPoint(ColorTone toCopy) {
        // Coordinates are taken from the tone's axisA and axisB, so the coordinates and the tone
        // agree.
        return new MapPoint2(toCopy.axisA, toCopy.axisB, toCopy);
    }

    /**
     * Generate a MapPoint from two coordinates.
     *
     * @param pX The x coordinate
     * @param pY The y coordinate
     * @return Generated MapPoint
     */
    public static MapPoint2 fromCoordinates(double pX, double pY) {
        // The held tone comes from the search, so its axisB can differ from pY when no level
        // matches.
        return new MapPoint2(pX, pY, findBestPoint(pX, pY));
    }

    /**
     * Generate a MapPoint from an int color value.
     *
     * @param color Color value
     * @return Generated MapPoint
     */
    public static MapPoint2 fromIndex(int color) {
        ColorTone nc = new ColorTone(color);
        return new MapPoint2(nc.axisA, nc.axisB, nc);
    }

    /**
     * Retrieve the y coordinate of this MapPoint.
     */
    public double getYCoord() {
        return yCoord;
    }

    /**
     * Gets a ColorTone at a specific given lightness.
     *
     * @param lightness Lightness to make this ColorTone at
     * @return Generated color
     */
    public ColorTone pointAt(double lightness) {
        return ColorTone.fromComponents(xCoord, yCoord, lightness);
    }

    /**
     * Retrieve the x coordinate of this MapPoint.
     */
    public double getXCoord() {
        return xCoord;
    }

    /**
     * Retrieve the ColorTone that this MapPoint holds.
     */
    public ColorTone getPoint() {
        return point;
    }

    public int cachedValueAt(int ke) {
        Integer value = integerCache.get(ke);
        if (value == null) {
            // Computed only on a cache miss; each level is stored after its first use.
            value = ColorTone.fromComponents(xCoord, yCoord, ke).argb;
            integerCache.put(ke, value);
        }
        return value;
    }
}
