package unnamed;

import kotlin.SinceKotlin;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public class ComparisonsKt extends ComparatorUtils {
    /**
     * Returns the greater of two values.
     */
    @SinceKotlin(
            version = "1.1"
    )
    @kotlin.internal.InlineOnly
    public static final byte maxOf(byte a, byte b) {
        // Math.max works on widened ints. The cast back to byte is exact, since the result is one
        // of the inputs.
        return (byte) Math.max(a, b);
    }

    /**
     * Returns the greatest of the specified values.
     */
    @SinceKotlin(
            version = "1.1"
    )
    @kotlin.internal.InlineOnly
    public static final byte maxOf(byte a, byte b, byte c) {
        // This widens to int the same way. Example: 5, -3 and 7 give 7.
        return (byte) Math.max(a, Math.max(b, c));
    }

    /**
     * Returns the greatest of the specified values.
     */
    @SinceKotlin(
            version = "1.4"
    )
    public static final byte maxOf(byte a, @NotNull byte... other) {
        Intrinsics.checkNotNullParameter(other, "other");
        // If other is empty, the loop does nothing and a is returned.
        byte max = a;
        for (byte e : other) max = (byte) Math.max(max, e);
        return max;
    }

    /**
     * Returns the greater of two values.
     */
    @SinceKotlin(
            version = "1.1"
    )
    @kotlin.internal.InlineOnly
    public static final double maxOf(double a, double b) {
        // This follows Math.max: if either value is NaN, the result is NaN, and 0.0 counts as
        // greater than -0.0.
        return Math.max(a, b);
    }

    /**
     * Returns the greatest of the specified values.
     */
    @SinceKotlin(
            version = "1.1"
    )
    @kotlin.internal.InlineOnly
    public static final double maxOf(double a, double b, double c) {
        return Math.max(a, Math.max(b, c));
    }

    /**
     * Returns the greatest of the specified values.
     */
    @SinceKotlin(
            version = "1.4"
    )
    public static final double maxOf(double a, @NotNull double... other) {
        Intrinsics.checkNotNullParameter(other, "other");
        double max = a;
        // A NaN anywhere in other makes the result NaN, whatever its position.
        for (double e : other) max = Math.max(max, e);
        return max;
    }

    /**
     * Returns the greater of two values.
     */
    @SinceKotlin(
            version = "1.1"
    )
    @kotlin.internal.InlineOnly
    public static final float maxOf(float a, float b) {
        // The NaN and signed-zero rules are the same as in the double overload.
        return Math.max(a, b);
    }

    /**
     * Returns the greatest of the specified values.
     */
    @SinceKotlin(
            version = "1.1"
    )
    @kotlin.internal.InlineOnly
    public static final float maxOf(float a, float b, float c) {
        return Math.max(a, Math.max(b, c));
    }

    /**
     * Returns the greatest of the specified values.
     */
    @SinceKotlin(
            version = "1.4"
    )
    public static final float maxOf(float a, @NotNull float... other) {
        Intrinsics.checkNotNullParameter(other, "other");
        float max = a;
        for (float e : other) max = Math.max(max, e);
        return max;
    }

    /**
     * Returns the greater of two values.
     */
    @SinceKotlin(
            version = "1.1"
    )
    @kotlin.internal.InlineOnly
    public static final int maxOf(int a, int b) {
        return Math.max(a, b);
    }

    /**
     * Returns the greatest of the specified values.
     */
    @SinceKotlin(
            version = "1.1"
    )
    @kotlin.internal.InlineOnly
    public static final int maxOf(int a, int b, int c) {
        return Math.max(a, Math.max(b, c));
    }

    /**
     * Returns the greatest of the specified values.
     */
    @SinceKotlin(
            version = "1.4"
    )
    public static final int maxOf(int a, @NotNull int... other) {
        Intrinsics.checkNotNullParameter(other, "other");
        int max = a;
        // There is no arithmetic here, so values such as Integer.MIN_VALUE compare without
        // overflow.
        for (int e : other) max = Math.max(max, e);
        return max;
    }

    /**
     * Returns the greater of two values.
     */
    @SinceKotlin(
            version = "1.1"
    )
    @kotlin.internal.InlineOnly
    public static final long maxOf(long a, long b) {
        return Math.max(a, b);
    }

    /**
     * Returns the greatest of the specified values.
     */
    @SinceKotlin(
            version = "1.1"
    )
    @kotlin.internal.InlineOnly
    public static final long maxOf(long a, long b, long c) {
        return Math.max(a, Math.max(b, c));
    }

    /**
     * Returns the greatest of the specified values.
     */
    @SinceKotlin(
            version = "1.4"
    )
    public static final long maxOf(long a, @NotNull long... other) {
        Intrinsics.checkNotNullParameter(other, "other");
        long max = a;
        for (long e : other) max = Math.max(max, e);
        return max;
    }

    /**
     * Returns the greater of two values.
     */
    @SinceKotlin(
            version = "1.1"
    )
    @NotNull
    public static <T extends Comparable<? super T>> T maxOf(@NotNull T a, @NotNull T b) {
        Intrinsics.checkNotNullParameter(a, "a");
        Intrinsics.checkNotNullParameter(b, "b");
        // On a tie, where compareTo returns 0, a is returned. Among equal but distinct objects,
        // the first argument wins.
        return a.compareTo(b) >= 0 ? a : b;
    }

    /**
     * Returns the greatest of the specified values.
     */
    @SinceKotlin(
            version = "1.1"
    )
    @NotNull
    public static final <T extends Comparable<? super T>> T maxOf(@NotNull T a, @NotNull T b, @NotNull T c) {
        Intrinsics.checkNotNullParameter(a, "a");
        Intrinsics.checkNotNullParameter(b, "b");
        Intrinsics.checkNotNullParameter(c, "c");
        // Ties go to the leftmost argument: b wins over c, then a wins over that result.
        return maxOf(a, maxOf(b, c));
    }

    /**
     * Returns the greatest of the specified values.
     */
    @SinceKotlin(
            version = "1.4"
    )
    @NotNull
    public static final <T extends Comparable<? super T>> T maxOf(@NotNull T a, @NotNull T... other) {
        T max = a;
        Intrinsics.checkNotNullParameter(a, "a");
        Intrinsics.checkNotNullParameter(other, "other");
        // Each step goes through the two-argument overload. A null element fails its null check,
        // and ties keep the earlier value.
        for (T e : other) max = maxOf(max, e);
        return max;
    }

    /**
     * Returns the greater of two values.
     */
    @SinceKotlin(
            version = "1.1"
    )
    @kotlin.internal.InlineOnly
    public static final short maxOf(short a, short b) {
        // The comparison is done on widened ints. The cast back to short is exact, since one input
        // is returned.
        return (short) Math.max(a, b);
    }

    /**
     * Returns the greatest of the specified values.
     */
    @SinceKotlin(
            version = "1.1"
    )
    @kotlin.internal.InlineOnly
    public static final short maxOf(short a, short b, short c) {
        return (short) Math.max(a, Math.max(b, c));
    }

    /**
     * Returns the greatest of the specified values.
     */
    @SinceKotlin(
            version = "1.4"
    )
    public static final short maxOf(short a, @NotNull short... other) {
        Intrinsics.checkNotNullParameter(other, "other");
        short max = a;
        for (short e : other) max = (short) Math.max(max, e);
        return max;
    }

    /**
     * Returns the smaller of two values.
     */
    @SinceKotlin(
            version = "1.1"
    )
    @kotlin.internal.InlineOnly
    public static final byte minOf(byte a, byte b) {
        // Widening works as in maxOf, and the cast back to byte is exact.
        return (byte) Math.min(a, b);
    }

    /**
     * Returns the smallest of the specified values.
     */
    @SinceKotlin(
            version = "1.1"
    )
    @kotlin.internal.InlineOnly
    public static final byte minOf(byte a, byte b, byte c) {
        return (byte) Math.min(a, Math.min(b, c));
    }

    /**
     * Returns the smallest of the specified values.
     */
    @SinceKotlin(
            version = "1.4"
    )
    public static final byte minOf(byte a, @NotNull byte... other) {
        Intrinsics.checkNotNullParameter(other, "other");
        byte min = a;
        for (byte e : other) min = (byte) Math.min(min, e);
        return min;
    }

    /**
     * Returns the smaller of two values.
     */
    @SinceKotlin(
            version = "1.1"
    )
    @kotlin.internal.InlineOnly
    public static final double minOf(double a, double b) {
        // This follows Math.min: NaN wins over any number, and -0.0 counts as smaller than 0.0.
        return Math.min(a, b);
    }

    /**
     * Returns the smallest of the specified values.
     */
    @SinceKotlin(
            version = "1.1"
    )
    @kotlin.internal.InlineOnly
    public static final double minOf(double a, double b, double c) {
        return Math.min(a, Math.min(b, c));
    }

    /**
     * Returns the smallest of the specified values.
     */
    @SinceKotlin(
            version = "1.4"
    )
    public static final double minOf(double a, @NotNull double... other) {
        Intrinsics.checkNotNullParameter(other, "other");
        double min = a;
        // NaN carries through the loop, just as in the maxOf variant.
        for (double e : other) min = Math.min(min, e);
        return min;
    }

    /**
     * Returns the smaller of two values.
     */
    @SinceKotlin(
            version = "1.1"
    )
    @kotlin.internal.InlineOnly
    public static final float minOf(float a, float b) {
        return Math.min(a, b);
    }

    /**
     * Returns the smallest of the specified values.
     */
    @SinceKotlin(
            version = "1.1"
    )
    @kotlin.internal.InlineOnly
    public static final float minOf(float a, float b, float c) {
        return Math.min(a, Math.min(b, c));
    }

    /**
     * Returns the smallest of the specified values.
     */
    @SinceKotlin(
            version = "1.4"
    )
    public static final float minOf(float a, @NotNull float... other) {
        Intrinsics.checkNotNullParameter(other, "other");
        float min = a;
        for (float e : other) min = Math.min(min, e);
        return min;
    }

    /**
     * Returns the smaller of two values.
     */
    @SinceKotlin(
            version = "1.1"
    )
    @kotlin.internal.InlineOnly
    public static final int minOf(int a, int b) {
        return Math.min(a, b);
    }

    /**
     * Returns the smallest of the specified values.
     */
    @SinceKotlin(
            version = "1.1"
    )
    @kotlin.internal.InlineOnly
    public static final int minOf(int a, int b, int c) {
        return Math.min(a, Math.min(b, c));
    }

    /**
     * Returns the smallest of the specified values.
     */
    @SinceKotlin(
            version = "1.4"
    )
    public static final int minOf(int a, @NotNull int... other) {
        Intrinsics.checkNotNullParameter(other, "other");
        int min = a;
        for (int e : other) min = Math.min(min, e);
        return min;
    }

    /**
     * Returns the smaller of two values.
     */
    @SinceKotlin(
            version = "1.1"
    )
    @kotlin.internal.InlineOnly
    public static final long minOf(long a, long b) {
        return Math.min(a, b);
    }

    /**
     * Returns the smallest of the specified values.
     */
    @SinceKotlin(
            version = "1.1"
    )
    @kotlin.internal.InlineOnly
    public static final long minOf(long a, long b, long c) {
        return Math.min(a, Math.min(b, c));
    }

    /**
     * Returns the smallest of the specified values.
     */
    @SinceKotlin(
            version = "1.4"
    )
    public static final long minOf(long a, @NotNull long... other) {
        Intrinsics.checkNotNullParameter(other, "other");
        long min = a;
        for (long e : other) min = Math.min(min, e);
        return min;
    }

    /**
     * Returns the smaller of two values.
     */
    @SinceKotlin(
            version = "1.1"
    )
    @NotNull
    public static final <T extends Comparable<? super T>> T minOf(@NotNull T a, @NotNull T b) {
        Intrinsics.checkNotNullParameter(a, "a");
        Intrinsics.checkNotNullParameter(b, "b");
        // On a tie, a is returned, the same as maxOf, so the first argument is kept.
        return a.compareTo(b) <= 0 ? a : b;
    }

    /**
     * Returns the smallest of the specified values.
     */
    @SinceKotlin(
            version = "1.1"
    )
    @NotNull
    public static final <T extends Comparable<? super T>> T minOf(@NotNull T a, @NotNull T b, @NotNull T c) {
        Intrinsics.checkNotNullParameter(a, "a");
        Intrinsics.checkNotNullParameter(b, "b");
        Intrinsics.checkNotNullParameter(c, "c");
        // Ties go to the leftmost argument, as in the three-argument maxOf.
        return minOf(a, minOf(b, c));
    }

    /**
     * Returns the smallest of the specified values.
     */
    @SinceKotlin(
            version = "1.4"
    )
    @NotNull
    public static final <T extends Comparable<? super T>> T minOf(@NotNull T a, @NotNull T... other) {
        T min = a;
        Intrinsics.checkNotNullParameter(a, "a");
        Intrinsics.checkNotNullParameter(other, "other");
        // A null element fails the two-argument null check, and ties keep the earlier value. If
        // other is empty, a is returned.
        for (T e : other) min = minOf(min, e);
        return min;
    }

    /**
     * Returns the smaller of two values.
     */
    @SinceKotlin(
            version = "1.1"
    )
    @kotlin.internal.InlineOnly
    public static final short minOf(short a, short b) {
        return (short) Math.min(a, b);
    }

    /**
     * Returns the smallest of the specified values.
     */
    @SinceKotlin(
            version = "1.1"
    )
    @kotlin.internal.InlineOnly
    public static final short minOf(short a, short b, short c) {
        return (short) Math.min(a, Math.min(b, c));
    }

    /**
     * Returns the smallest of the specified values.
     */
    @SinceKotlin(
            version = "1.4"
    )
    public static final short minOf(short a, @NotNull short... other) {
        Intrinsics.checkNotNullParameter(other, "other");
        short min = a;
        for (short e : other) min = (short) Math.min(min, e);
        return min;
    }
}
