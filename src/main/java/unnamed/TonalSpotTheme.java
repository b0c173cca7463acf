/*
 * Material dynamic color scheme of the TONAL_SPOT variant built from one source color: primary
 * keeps the source hue at chroma 36, secondary at 16, neutral at 6 and neutral variant at 8, while
 * tertiary turns the hue by 60 degrees at chroma 24.
 */
package unnamed;

import androidx.annotation.RestrictTo;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class TonalSpotTheme extends com.google.android.material.color.utilities.DynamicScheme {
    public TonalSpotTheme(com.google.android.material.color.utilities.Hct sourceColor, boolean isDark, double level) {
        // sanitizeDegreesDouble wraps the shifted hue into 0 to 360, e.g. a source hue of 330
        // gives a tertiary hue of 30.
        super(
                sourceColor,com.google.android.material.color.utilities.Variant.TONAL_SPOT, isDark,level, com.google.android.material.color.utilities.TonalPalette.fromHueAndChroma(sourceColor.getHue(),  36.0),
                com.google.android.material.color.utilities.TonalPalette.fromHueAndChroma(sourceColor.getHue(), 16.0), com.google.android.material.color.utilities.TonalPalette.fromHueAndChroma(com.google.android.material.color.utilities.MathUtils.sanitizeDegreesDouble(sourceColor.getHue() + 60.0), 24.0),
                com.google.android.material.color.utilities.TonalPalette.fromHueAndChroma(sourceColor.getHue(), 6.0), com.google.android.material.color.utilities.TonalPalette.fromHueAndChroma(sourceColor.getHue(), 8.0));
    }
}
