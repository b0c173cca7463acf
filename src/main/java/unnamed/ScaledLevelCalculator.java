/*
 * A Sized base whose size is scale times a subclass factor, rounded; it also ranks widths against
 * the LEVELS thresholds.
 */
package unnamed;

public abstract class ScaledLevelCalculator implements Sized {

    public static final int[] LEVELS = {10, 5};

    public final float scale;

    public ScaledLevelCalculator(float scale) {
        this.scale = scale;
    }

    public abstract int getFactor();

    @Override
    public final int size() {
        // Math.round rounds halves up: scale 1.5 with factor 3 gives 4.5, so the size is 5.
        return Math.round(scale * getFactor());
    }

    // Index of the first level that width reaches; LEVELS.length when it reaches none.
    public int findLevel(int width) {
        // With LEVELS {10, 5}, width 12 gives 0, 7 gives 1 and 3 gives 2, while -1 or any other
        // negative width gives -1. LEVELS must stay in descending order so that the first match is
        // the highest threshold reached.
        if (-1 == width) {
            return -1;
        }
        int level = -1;
        for (int itr = 0; itr < LEVELS.length; ++itr) {
            if (width >= LEVELS[itr]) {
                level = itr;
                break;
            }
        }
        if (level == -1 && width >= 0) {
            return LEVELS.length;
        } else {
            return level;
        }
    }
}
