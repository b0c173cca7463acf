/*
 * Holds the bounds and width of a 32-bit int as constants: MIN_VALUE and MAX_VALUE equal Integer's
 * limits, and SIZE_BYTES 4 times 8 bits gives SIZE_BITS 32.
 */
package unnamed;

import kotlin.SinceKotlin;
import org.jetbrains.annotations.NotNull;

public final class NumericLimits {
    public static final int MIN_VALUE = Integer.MIN_VALUE;
    public static final int MAX_VALUE = Integer.MAX_VALUE;
    public static final int SIZE_BYTES = 4;
    public static final int SIZE_BITS = 32;
    @NotNull
    public static final NumericLimits INSTANCE = new NumericLimits(0);

    public NumericLimits() {
    }

    @SinceKotlin(version = "1.3")
    public static void reserveSlot() {
    }

    @SinceKotlin(version = "1.3")
    public static void reserve() {
    }

    public NumericLimits(int i) {
    }
}
