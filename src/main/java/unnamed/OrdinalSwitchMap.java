/*
 * Static table from an ordinal index to a 1-based case number, filled once at class load; for
 * example cases[3] is 1 and cases[1] is 7. Each store sits in its own try, so a NoSuchFieldError
 * skips only that entry and leaves it 0.
 */
package unnamed;

/** Maps enum ordinals to switch case numbers. */
public final class OrdinalSwitchMap {
    public static final int[] cases = new int[7];

    static {
        try {
            cases[3] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            cases[4] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            cases[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            cases[5] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            cases[6] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            cases[0] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            cases[1] = 7;
        } catch (NoSuchFieldError e) {}
    }
}
