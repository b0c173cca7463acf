package unnamed;

import androidx.annotation.RestrictTo;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class TonalSpotTheme extends vn3 {
    /**
     * Every palette uses sourceColor.a with fixed values 36, 16, 24, 6 and 8. The third first adds
     * 60 to it.
     */
    public TonalSpotTheme(my4 sourceColor, boolean isDark, double level) {
        super(
                sourceColor,txc.TONAL_SPOT, isDark,level, ydc.c(sourceColor.a,  36.0),
                ydc.c(sourceColor.a, 16.0), ydc.c(sw6.g(sourceColor.a + 60.0), 24.0),
                ydc.c(sourceColor.a, 6.0), ydc.c(sourceColor.a, 8.0));
    }
}
