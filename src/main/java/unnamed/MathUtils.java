package unnamed;

public final class MathUtils {
    /**
     * Multiplies before dividing and truncates: (7, 3, 2, 1) gives 21 / 2 = 10, plus 1 = 11.
     */
    public static int scaleAndShift(int i, int i2, int i3, int i4) {
        return ((i * i2) / i3) + i4;
    }

    // The fade transitions' alpha over a part of the animation's run.

    /**
     * startValue before startFraction, endValue after endFraction, and between them the straight
     * line from one to the other.
     */
    public static float mapRange(float startValue, float endValue, float startFraction, float endFraction, float fraction) {
        if (fraction < startFraction) {
            return startValue;
        }
        if (fraction > endFraction) {
            return endValue;
        }
        float progress = (fraction - startFraction) / (endFraction - startFraction);
        return startValue + (progress * (endValue - startValue));
    }
}
