/*
 * Exposes the limits and special values of double together with its 64-bit, 8-byte width, both as
 * static constants and through instance getters on a shared INSTANCE. The static initialiser
 * creates INSTANCE first and then copies each value from java.lang.Double. The empty @SinceKotlin
 * methods carry no logic and exist only to hold that annotation.
 */
package unnamed;

import kotlin.SinceKotlin;

public final class DoubleConstants {

    public static final double MAX_VALUE;

    /**
     * Copied from Double.MIN_VALUE, this is the smallest positive double (about 4.9e-324), not the
     * most negative one; the most negative finite value is -MAX_VALUE.
     */
    public static final double MIN_VALUE;

    /**
     * NaN never equals itself under ==, so test for it with Double.isNaN rather than by comparing
     * against this field.
     */
    public static final double NaN;

    public static final double NEGATIVE_INFINITY;

    public static final double POSITIVE_INFINITY;

    public static final int SIZE_BYTES = 8;

    public static final int SIZE_BITS = 64;

    public static final DoubleConstants INSTANCE;

    static {
        // The int-argument constructor builds the shared instance; its argument is ignored.
        DoubleConstants companionObject = new DoubleConstants(0);
        INSTANCE = companionObject;
        MAX_VALUE = Double.MAX_VALUE;
        MIN_VALUE = Double.MIN_VALUE;
        POSITIVE_INFINITY = Double.POSITIVE_INFINITY;
        NEGATIVE_INFINITY = Double.NEGATIVE_INFINITY;
        NaN = Double.NaN;
    }

    public DoubleConstants() {
    }

    /**
     * Empty bodies: these methods only carry the version annotation for the matching constant.
     */
    @SinceKotlin(version = "1.4")
    public static void maxValueAnnotations() {
    }

    @SinceKotlin(version = "1.4")
    public static void minValueAnnotations() {
    }

    @SinceKotlin(version = "1.4")
    public static void negativeInfinityAnnotations() {
    }

    @SinceKotlin(version = "1.4")
    public static void nanAnnotations() {
    }

    @SinceKotlin(version = "1.4")
    public static void positiveInfinityAnnotations() {
    }

    @SinceKotlin(version = "1.4")
    public static void sizeBitsAnnotations() {
    }

    @SinceKotlin(version = "1.4")
    public static void sizeBytesAnnotations() {
    }

    public final double getMaxValue() {
        return MAX_VALUE;
    }

    public final double getMinValue() {
        return MIN_VALUE;
    }

    public final double getNegativeInfinity() {
        return NEGATIVE_INFINITY;
    }

    public final double getNaN() {
        return NaN;
    }

    public final double getPositiveInfinity() {
        return POSITIVE_INFINITY;
    }

    public DoubleConstants(int marker) {
    }
}
