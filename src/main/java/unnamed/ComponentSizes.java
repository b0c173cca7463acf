package unnamed;

import androidx.annotation.RestrictTo;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public final class ComponentSizes {

    public MapPoint2 primaryBounds;

    public MapPoint2 secondaryBounds;

    public MapPoint2 tertiaryBounds;

    public MapPoint2 dividerBounds;

    public MapPoint2 outlineBounds;

    public MapPoint2 thumbBounds;

    /**
     * Creates an instance of {@link ComponentSizes}, either expanded or compact.
     *
     * @param isExpanded {@code true} for expanded components, {@code false} for compact ones.
     */
    public ComponentSizes(int argb, boolean isExpanded) {
        ColorTone tone = new ColorTone(argb);

        // Expanded sizes scale with axisB. With axisB 48 they come out as 48, 16, 24, 4 and 8, the
        // same values compact mode uses.
        double startHue = tone.axisA;
        double hue = tone.axisB;

        if (isExpanded) {
            primaryBounds = MapPoint2.fromCoordinates(startHue, hue);
            secondaryBounds = MapPoint2.fromCoordinates(startHue, hue / 3.0);
            tertiaryBounds = MapPoint2.fromCoordinates(startHue + 60.0, hue / 2.0);
            // Capped: with axisB 72, the divider is min(6, 4) = 4 and the outline is min(12, 8) =
            // 8.
            dividerBounds = MapPoint2.fromCoordinates(startHue, Math.min(hue / 12.0, 4.0));
            outlineBounds = MapPoint2.fromCoordinates(startHue, Math.min(hue / 6.0, 8.0));
        } else {
            // The primary value never drops below 48. For example, axisB 30 gives 48.
            primaryBounds = MapPoint2.fromCoordinates(startHue, Math.max(48.0, hue));
            secondaryBounds = MapPoint2.fromCoordinates(startHue, 16.0);
            tertiaryBounds = MapPoint2.fromCoordinates(startHue + 60.0, 24.0);
            dividerBounds = MapPoint2.fromCoordinates(startHue, 4.0);
            outlineBounds = MapPoint2.fromCoordinates(startHue, 8.0);
        }

        // The same in both modes and independent of argb.
        thumbBounds = MapPoint2.fromCoordinates(25.0, 84.0);
    }

    /**
     * Creates a new instance of {@link ComponentSizes} with expanded components.
     *
     * @return a new instance of {@link ComponentSizes}
     */
    public static ComponentSizes createExpanded(int argb) {
        return new ComponentSizes(argb, true);
    }

    /**
     * Creates a new instance of {@link ComponentSizes} with compact components.
     *
     * @return a new instance of {@link ComponentSizes}
     */
    public static ComponentSizes createCompact(int argb) {
        return new ComponentSizes(argb, false);
    }
}
