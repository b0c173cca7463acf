/*
 * Fits a cubic spline through a list of multi-dimensional points and evaluates it by the fraction
 * of total length travelled. initialize splits the points into one series per dimension, fits each
 * series with computeCoefficients, and measures each segment's length across all dimensions. The
 * evaluate methods scale t by totalLength, walk segmentLengths to find the segment, and evaluate
 * that segment at its local parameter. The no-argument constructor leaves every field unset, so
 * initialize must run before any evaluation.
 */
package unnamed;

import java.lang.reflect.Array;

public class SplineInterpolator {
    /**
     * Indexed [dimension][segment]; each dimension has pointCount - 1 segments.
     */
    public CubicSegment[][] coefficients;
    public int dimensions;
    public int pointCount;
    /**
     * One approximate length per consecutive pair of points; totalLength is their sum.
     */
    public double[] segmentLengths;
    public double totalLength;
    /**
     * Indexed [dimension][point], the input array turned around.
     */
    public double[][] transposedData;

    // Polynomial constant + linear*t + quadratic*t^2 + cubic*t^3 on one segment.
    public static class CubicSegment {
        public static final double HALF = 0.5d;
        public static final double ONE_THIRD = 0.3333333333333333d;
        public double constant;
        public double cubic;
        public double linear;
        public double quadratic;

        public CubicSegment(double d, double d2, double d3, double d4) {
            this.constant = d;
            this.linear = d2;
            this.quadratic = d3;
            this.cubic = d4;
        }

        public double evaluate(double d) {
            // Horner's rule: ((c*t + q)*t + l)*t + k.
            return ((this.cubic * d + this.quadratic) * d + this.linear) * d + this.constant;
        }

        public double evaluateDerivative(double d) {
            // The result is 3c*t^2 + 2q*t + l, taken with respect to the local parameter.
            double d2 = this.cubic * 3.0d * d;
            return (this.quadratic * 2.0d + d2) * d + this.linear;
        }
    }

    public SplineInterpolator() {
    }

    // Fits cubic segments through consecutive values by solving a tridiagonal system for the slopes.
    public static CubicSegment[] computeCoefficients(int i, double[] dArr) {
        double[] dArr2 = new double[i];
        double[] dArr3 = new double[i];
        double[] dArr4 = new double[i];
        int i2 = i - 1;
        // Slopes D satisfy 2*D0 + D1 = 3(y1 - y0), D(k-1) + 4*Dk + D(k+1) = 3(y(k+1) - y(k-1)) and
        // D(n-1) + 2*Dn = 3(yn - y(n-1)). This pass stores the reciprocal pivots of that system,
        // and i must be at least 2.
        dArr2[0] = 0.5d;
        for (int i3 = 1; i3 < i2; i3++) {
            dArr2[i3] = 1.0d / (4.0d - dArr2[i3 - 1]);
        }
        dArr2[i2] = 1.0d / (2.0d - dArr2[i - 2]);
        // Forward elimination. For values {0,1}: dArr3[0] = 1.5, and the last pivot is 1/(2 - 0.5)
        // = 2/3.
        dArr3[0] = ((dArr[1] - dArr[0]) * 3.0d) * dArr2[0];
        for (int i3 = 1; i3 < i2; i3++) {
            dArr3[i3] = (((dArr[i3 + 1] - dArr[i3 - 1]) * 3.0d) - dArr3[i3 - 1]) * dArr2[i3];
        }
        // For {0,1} this gives D1 = (3 - 1.5) * 2/3 = 1.
        double d = (((dArr[i2] - dArr[i2 - 1]) * 3.0d) - dArr3[i2 - 1]) * dArr2[i2];
        dArr4[i2] = d;
        dArr3[i2] = d;
        for (int i3 = i2 - 1; i3 >= 0; i3--) {
            // Back substitution: for {0,1}, D0 = 1.5 - 0.5 * 1 = 1.
            dArr4[i3] = dArr3[i3] - (dArr2[i3] * dArr4[i3 + 1]);
        }
        CubicSegment[] cubicSegmentArr = new CubicSegment[i2];
        for (int i4 = 0; i4 < i2; i4++) {
            double d2 = dArr[i4];
            double d3 = dArr4[i4];
            int i5 = i4 + 1;
            double d4 = dArr[i5];
            // Each segment is a Hermite cubic from its end values and end slopes. For {0,1} it is
            // constant 0, linear 1, quadratic 3 - 2 - 1 = 0, cubic -2 + 1 + 1 = 0, the line y = t.
            cubicSegmentArr[i4] = new CubicSegment((float) d2, d3, ((d4 - d2) * 3.0d) - (d3 * 2.0d) - dArr4[i5], ((d2 - d4) * 2.0d) + d3 + dArr4[i5]);
        }
        return cubicSegmentArr;
    }

    // Approximates the length of one segment across all dimensions by sampling it in steps of 0.1.
    public double approximateArcLength(CubicSegment[] cubicSegmentArr) {
        int i = 0;
        double[] dArr = new double[cubicSegmentArr.length];
        double d = 0.0d;
        // The first sample only seeds the previous positions, since dArr starts at zero; each
        // later sample adds the straight distance from the one before.
        for (double d2 = 0.0d; d2 < 1.0d; d2 += 0.1d) {
            double d3 = 0.0d;
            for (int i2 = 0; i2 < cubicSegmentArr.length; i2++) {
                double d4 = dArr[i2];
                dArr[i2] = cubicSegmentArr[i2].evaluate(d2);
                double d5 = d4 - dArr[i2];
                d3 += d5 * d5;
            }
            if (d2 > 0.0d) {
                d += Math.sqrt(d3);
            }
        }
        double d8 = 0.0d;
        // A final step to t = 1 closes the polyline at the segment's end point.
        while (i < cubicSegmentArr.length) {
            double d6 = dArr[i];
            dArr[i] = cubicSegmentArr[i].evaluate(1.0d);
            double d7 = d6 - dArr[i];
            d8 += d7 * d7;
            i++;
        }
        return d + Math.sqrt(d8);
    }

    public double evaluate(double d, int i) {
        // Maps t in [0,1] to a distance, then subtracts whole segment lengths while more remains.
        // The search stops at the last segment, so t above 1 extends that segment. With lengths
        // {2,3} and t = 0.6, the distance is 3; it passes segment 0 with 1 left and evaluates
        // segment 1 at 1/3.
        double d2 = d * this.totalLength;
        int i2 = 0;
        while (true) {
            double[] dArr = this.segmentLengths;
            if (i2 >= dArr.length - 1 || !(dArr[i2] < d2)) {
                break;
            }
            d2 -= dArr[i2];
            i2++;
        }
        return this.coefficients[i][i2].evaluate(d2 / this.segmentLengths[i2]);
    }

    /**
     * Finds the segment as evaluate does, then fills dArr with one value per dimension; dArr must
     * not be longer than the number of dimensions.
     */
    public void evaluateAll(double d, double[] dArr) {
        double d2 = d * this.totalLength;
        int i = 0;
        int i2 = 0;
        while (true) {
            double[] dArr2 = this.segmentLengths;
            if (i >= dArr2.length - 1 || !(dArr2[i] < d2)) {
                break;
            }
            d2 -= dArr2[i];
            i++;
        }
        while (i2 < dArr.length) {
            dArr[i2] = this.coefficients[i2][i].evaluate(d2 / this.segmentLengths[i]);
            i2++;
        }
    }

    /**
     * Same as evaluateAll, narrowed to float per dimension.
     */
    public void evaluateAllFloat(double d, float[] fArr) {
        double d2 = d * this.totalLength;
        int i = 0;
        int i2 = 0;
        while (true) {
            double[] dArr = this.segmentLengths;
            if (i >= dArr.length - 1 || !(dArr[i] < d2)) {
                break;
            }
            d2 -= dArr[i];
            i++;
        }
        while (i2 < fArr.length) {
            fArr[i2] = (float) this.coefficients[i2][i].evaluate(d2 / this.segmentLengths[i]);
            i2++;
        }
    }

    /**
     * Slopes are with respect to the segment's local parameter and are not divided by the
     * segment's length.
     */
    public void derivativeAll(double d, double[] dArr) {
        double d2 = d * this.totalLength;
        int i = 0;
        int i2 = 0;
        while (true) {
            double[] dArr2 = this.segmentLengths;
            if (i >= dArr2.length - 1 || !(dArr2[i] < d2)) {
                break;
            }
            d2 -= dArr2[i];
            i++;
        }
        while (i2 < dArr.length) {
            dArr[i2] = this.coefficients[i2][i].evaluateDerivative(d2 / this.segmentLengths[i]);
            i2++;
        }
    }

    public void initialize(double[][] dArr) {
        // Every row is taken to have as many values as row 0, and at least two points are needed
        // to form a segment.
        this.dimensions = dArr[0].length;
        this.pointCount = dArr.length;
        this.transposedData = (double[][]) Array.newInstance(double.class, this.dimensions, this.pointCount);
        this.coefficients = new CubicSegment[this.dimensions][];
        for (int i = 0; i < this.dimensions; i++) {
            for (int i2 = 0; i2 < this.pointCount; i2++) {
                this.transposedData[i][i2] = dArr[i2][i];
            }
        }
        for (int i3 = 0; i3 < this.dimensions; i3++) {
            double[][] dArr2 = this.transposedData;
            this.coefficients[i3] = computeCoefficients(dArr2[i3].length, dArr2[i3]);
        }
        this.segmentLengths = new double[this.pointCount - 1];
        this.totalLength = 0.0d;
        // Reused buffer holding segment i4 of every dimension, so each length is measured in the
        // full multi-dimensional space.
        CubicSegment[] cubicSegmentArr = new CubicSegment[this.dimensions];
        for (int i4 = 0; i4 < this.segmentLengths.length; i4++) {
            for (int i5 = 0; i5 < this.dimensions; i5++) {
                cubicSegmentArr[i5] = this.coefficients[i5][i4];
            }
            this.segmentLengths[i4] = approximateArcLength(cubicSegmentArr);
            this.totalLength += this.segmentLengths[i4];
        }
    }

    public SplineInterpolator(double[][] dArr) {
        initialize(dArr);
    }
}
