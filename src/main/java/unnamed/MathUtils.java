package unnamed;

public final class MathUtils {
    /**
     * Multiplies before dividing and truncates: (7, 3, 2, 1) gives 21 / 2 = 10, plus 1 = 11.
     */
    public static int scaleAndShift(int i, int i2, int i3, int i4) {
        return ((i * i2) / i3) + i4;
    }
}
