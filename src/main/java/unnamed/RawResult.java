/*
 * Immutable bundle of a ColorTone, a Variant, an enabled flag, a scale and five MapPoint2 curves.
 * A static adjustedValue helper offsets a tone's axisA by a value chosen from interval tables and
 * wraps the sum with sanitizeDegreesDouble.
 */
package unnamed;

import androidx.annotation.RestrictTo;
import com.google.android.material.color.utilities.MathUtils;
import com.google.android.material.color.utilities.Variant;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class RawResult {
    /**
     * Taken from params.argb at construction.
     */
    public final int sampleCount;

    public final ColorTone params;

    public final Variant normalizer;

    public final boolean enabled;

    public final double scale;

    public final MapPoint2 xCurve;

    public final MapPoint2 yCurve;

    public final MapPoint2 xCurveLow;

    public final MapPoint2 yCurveLow;

    public final MapPoint2 xCurveHigh;

    public final MapPoint2 referencePoint;

    public RawResult(
            ColorTone params,
            Variant normalizer,
            boolean enabled,
            double scale,
            MapPoint2 xCurve,
            MapPoint2 yCurve,
            MapPoint2 xCurveLow,
            MapPoint2 yCurveLow,
            MapPoint2 xCurveHigh
    ) {
        this.sampleCount = params.argb;
        this.params = params;
        this.normalizer = normalizer;
        this.enabled = enabled;
        this.scale = scale;
        this.xCurve = xCurve;
        this.yCurve = yCurve;
        this.xCurveLow = xCurveLow;
        this.yCurveLow = yCurveLow;
        this.xCurveHigh = xCurveHigh;

        // The same fixed point is set in every instance, whatever the arguments.
        this.referencePoint = MapPoint2.fromCoordinates(25.0, 84.0);
    }

    /**
     * A single-entry yValues applies its one offset to every sample and ignores xValues. Otherwise
     * the first interval xValues[i] to xValues[i+1] that strictly contains the sample selects
     * yValues[i]. yValues therefore needs at least xValues.length - 1 entries.
     */
    public static double adjustedValue(
            ColorTone sampleTone,
            double[] xValues,
            double[] yValues
    ) {
        double sampleValue = sampleTone.axisA;

        if (yValues.length == 1) {
            return MathUtils.sanitizeDegreesDouble(sampleValue + yValues[0]);
        }

        int xLength = xValues.length;

        // Applies the offset of the interval that strictly contains the sample value
        for(int index = 0; index <= xLength - 2; ++index) {
            double lower = xValues[index];
            double upper = xValues[index + 1];
            // For example, with xValues {0, 90, 180} and yValues {10, 20}, a sample of 100 matches
            // the second interval and returns 120. A sample of exactly 90 matches neither
            // interval, because both bounds are strict.
            if (lower < sampleValue && sampleValue < upper) {
                return MathUtils.sanitizeDegreesDouble(sampleValue + yValues[index]);
            }
        }

        // A sample on a boundary or outside every interval is returned unchanged and is not
        // wrapped.
        return sampleValue;
    }

}
