package unnamed;

/**
 * What the home title bar's device indicator draws for a connected recorder (IndicatorMapper):
 * the battery icon and the battery ring's sweep in degrees.
 */
public final class Indicator {
    public final int iconRes;
    public final float sweepDegrees;

    public Indicator(int iconRes, float sweepDegrees) {
        this.iconRes = iconRes;
        this.sweepDegrees = sweepDegrees;
    }
}
