/*
 * Represents a straight-line mapping of doubles in one of three forms. NonVertical is y = slope *
 * x + intercept, Vertical is a line x = constant that cannot be evaluated, and NotANumber is a NaN
 * placeholder. Lines come from the static factories, built from a point and a slope or from two
 * points through Points, and the factories reject non-finite input. inverse swaps the axes: a
 * nonzero slope gives another non-vertical line, and a horizontal line gives a vertical one and
 * back. Each computed inverse is cached on both sides.
 */
package unnamed;

import com.google.common.base.Preconditions;

import com.google.common.annotations.GwtIncompatible;
import com.google.common.annotations.J2ktIncompatible;
import com.google.errorprone.annotations.concurrent.LazyInit;

import javax.annotation.CheckForNull;

@GwtIncompatible
@J2ktIncompatible
@NonNullByDefault
public abstract class LinearTransformation {
    public abstract LinearTransformation inverse();

    public abstract boolean isHorizontal();

    public abstract boolean isVertical();

    public abstract double slope();

    public abstract double transform(double p0);

    public static LinearTransformation forNaN() {
        return NotANumber.INSTANCE;
    }

    /**
     * A horizontal line is stored as slope 0 with y as the intercept.
     */
    public static LinearTransformation horizontal(double y) {
        Preconditions.checkArgument(Double.isFinite(y));
        return new NonVertical(0.0, y);
    }

    /**
     * First step of a two-step build: fix one point here, then finish with and(x, y) or
     * withSlope(slope).
     */
    public static Points mapping(double x, double y) {
        Preconditions.checkArgument(Double.isFinite(x) && Double.isFinite(y));
        return new Points(x, y);
    }

    public static LinearTransformation vertical(double x) {
        Preconditions.checkArgument(Double.isFinite(x));
        return new Vertical(x);
    }

    public static final class NonVertical extends LinearTransformation {
        /**
         * Filled on the first inverse(); the constructor that takes an inverse fills it up front,
         * linking the pair both ways.
         */
        @CheckForNull
        @LazyInit
        public LinearTransformation cachedInverse;
        public final double slope;
        public final double yIntercept;

        @Override
        public boolean isVertical() {
            return false;
        }

        public NonVertical(double slope, double yIntercept) {
            this.slope = slope;
            this.yIntercept = yIntercept;
            this.cachedInverse = null;
        }

        public NonVertical(double slope, double yIntercept, LinearTransformation inverse) {
            this.slope = slope;
            this.yIntercept = yIntercept;
            this.cachedInverse = inverse;
        }

        @Override
        public double transform(double x) {
            return (x * this.slope) + this.yIntercept;
        }

        @Override
        public double slope() {
            return this.slope;
        }

        @Override
        public boolean isHorizontal() {
            return this.slope == 0.0d;
        }

        public final LinearTransformation createInverse() {
            if (this.slope != 0.0d) {
                double d = this.slope;
                // Solving y = m*x + b for x gives x = (1/m)*y - b/m. Example: y = 2x + 4 inverts
                // to slope 0.5 and intercept -2, so 6 maps back to 1.
                return new NonVertical(1.0d / d, (this.yIntercept * -1.0d) / this.slope, this);
            }
            // Slope 0 has no functional inverse, so y = b becomes the vertical line x = b.
            return new Vertical(this.yIntercept, this);
        }

        @Override
        public LinearTransformation inverse() {
            // The inverse is built with this object as its own cached inverse, so
            // inverse().inverse() returns this same object.
            LinearTransformation linearTransformation = this.cachedInverse;
            if (linearTransformation == null) {
                LinearTransformation createInverse = createInverse();
                this.cachedInverse = createInverse;
                return createInverse;
            }
            return linearTransformation;
        }

        @Override
        public String toString() {
            return String.format("y = %g * x + %g", Double.valueOf(this.slope), Double.valueOf(this.yIntercept));
        }
    }

    public static final class Vertical extends LinearTransformation {
        @CheckForNull
        @LazyInit
        public LinearTransformation cachedInverse;
        public final double x;

        @Override
        public boolean isVertical() {
            return true;
        }

        public Vertical(double x) {
            this.x = x;
            this.cachedInverse = null;
        }

        public Vertical(double x, LinearTransformation inverse) {
            this.x = x;
            this.cachedInverse = inverse;
        }

        @Override
        public boolean isHorizontal() {
            return false;
        }

        @Override
        public double slope() {
            // A vertical line has no finite slope and no single output, so slope and transform
            // both throw; check isVertical first.
            throw new IllegalStateException();
        }

        @Override
        public double transform(double x) {
            throw new IllegalStateException();
        }

        private LinearTransformation createInverse() {
            // x = c inverts to the horizontal line y = c.
            return new NonVertical(0.0d, this.x, this);
        }

        @Override
        public LinearTransformation inverse() {
            LinearTransformation linearTransformation = this.cachedInverse;
            if (linearTransformation == null) {
                LinearTransformation createInverse = createInverse();
                this.cachedInverse = createInverse;
                return createInverse;
            }
            return linearTransformation;
        }

        @Override
        public String toString() {
            return String.format("x = %g", Double.valueOf(this.x));
        }
    }

    public static final class NotANumber extends LinearTransformation {
        /**
         * The one shared instance; forNaN returns it, and its inverse is itself.
         */
        public static final NotANumber INSTANCE = new NotANumber(0);

        @Override
        public boolean isHorizontal() {
            return false;
        }

        @Override
        public boolean isVertical() {
            return false;
        }

        @Override
        public double slope() {
            return Double.NaN;
        }

        public NotANumber() {
        }

        @Override
        public double transform(double x) {
            return Double.NaN;
        }

        @Override
        public LinearTransformation inverse() {
            return this;
        }

        @Override
        public String toString() {
            return "NaN";
        }

        public NotANumber(int i) {
        }
    }

    public static final class Points {
        public final double x;
        public final double y;

        public Points(double x, double y) {
            this.x = x;
            this.y = y;
        }

        public LinearTransformation and(double x, double y) {
            boolean z = true;
            // Both points must be finite. Equal x values give a vertical line, and identical
            // points throw IllegalArgumentException because they fix no line.
            Preconditions.checkArgument(Double.isFinite(x) && Double.isFinite(y));
            double d = this.x;
            if (x == d) {
                if (y == this.y) {
                    z = false;
                }
                Preconditions.checkArgument(z);
                return new Vertical(this.x);
            }
            // Example: (1, 2) and (3, 6) give slope 4 / 2 = 2, and withSlope sets the intercept to
            // 2 - 1*2 = 0, so y = 2x.
            return withSlope((y - this.y) / (x - d));
        }

        public LinearTransformation withSlope(double slope) {
            // A NaN slope is rejected. An infinite slope gives the vertical line through this
            // point, and a finite one gives the intercept y - x * slope.
            Preconditions.checkArgument(true ^ Double.isNaN(slope));
            return Double.isFinite(slope) ? new NonVertical(slope, this.y - (this.x * slope)) : new Vertical(this.x);
        }
    }
}
