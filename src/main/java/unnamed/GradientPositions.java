package unnamed;

/** The text gradient's stop positions: each within 0..1 and none below the one before it. */
public final class GradientPositions {
    private GradientPositions() {
    }

    public static boolean isOrdered(float[] positions) {
        float previous = 0.0F;
        for (float position : positions) {
            if (Float.isNaN(position) || position < previous || position > 1.0F) {
                return false;
            }
            previous = position;
        }
        return true;
    }
}
