package unnamed;

import com.google.android.material.color.utilities.ColorUtils;

import androidx.annotation.RestrictTo;

/**
 * Squared Euclidean distance between two three-component points, and conversion between such
 * points and int values.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public final class Vec3Metric implements VectorOps {

    /**
     * Returns dx^2 + dy^2 + dz^2.
     */
    @Override
    public double dotProduct(double[] a, double[] b) {
        // Only indices 0 to 2 are read: extra entries are ignored and arrays shorter than three
        // throw ArrayIndexOutOfBoundsException.
        double dx = a[0] - b[0];
        double dy = a[1] - b[1];
        double dz = a[2] - b[2];
        return dx * dx + dy * dy + dz * dz;
    }

    @Override
    public int argmax(double[] values) {
        return ColorUtils.argbFromLab(values[0], values[1], values[2]);
    }

    @Override
    public double[] createVector(int dimension) {
        // The argument is an ARGB colour; its three L*a*b* components are copied.
        double[] floatVector = ColorUtils.labFromArgb(dimension);
        return new double[] {floatVector[0], floatVector[1], floatVector[2]};
    }
}
