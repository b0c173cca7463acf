/*
 * Performs double and float arithmetic through BigDecimal built from each value's shortest decimal
 * string rather than its exact binary value. For example, multiplyDouble(0.1, 3) gives 0.3,
 * whereas plain double multiplication gives 0.30000000000000004.
 */
package unnamed;

import java.math.BigDecimal;

public class DecimalMath {
    /**
     * Truncates toward zero at scale digits, so divideDouble(10, 3, 2) gives 3.33. A zero divisor
     * makes BigDecimal.divide throw ArithmeticException.
     */
    public static double divideDouble(double dividend, double divisor, final int scale) {
        return (new BigDecimal(Double.toString(dividend)).divide(new BigDecimal(Double.toString(divisor)), scale, BigDecimal.ROUND_DOWN)).doubleValue();
    }

    public static float divideFloat(float dividend, float divisor, final int scale) {
        return (new BigDecimal(Float.toString(dividend)).divide(new BigDecimal(Float.toString(divisor)), scale, BigDecimal.ROUND_DOWN)).floatValue();
    }

    public static double multiplyDouble(double multiplicand, double multiplier) {
        return (new BigDecimal(Double.toString(multiplicand)).multiply(new BigDecimal(Double.toString(multiplier)))).doubleValue();
    }
}
