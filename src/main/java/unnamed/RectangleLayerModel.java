/*
 * Builds a Material DynamicScheme of the CONTENT variant whose five palettes all derive from one
 * source color; autoFlip and customScale fill the scheme's dark-mode and contrast-level slots.
 */
package unnamed;

import com.google.android.material.color.utilities.DislikeAnalyzer;
import com.google.android.material.color.utilities.DynamicScheme;
import com.google.android.material.color.utilities.Hct;
import com.google.android.material.color.utilities.TemperatureCache;
import com.google.android.material.color.utilities.TonalPalette;
import com.google.android.material.color.utilities.Variant;

import androidx.annotation.RestrictTo;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class RectangleLayerModel extends DynamicScheme {

    public RectangleLayerModel(Hct color, boolean autoFlip, double customScale) {

        // Primary keeps the source hue and chroma. Secondary uses max(chroma - 32, chroma / 2),
        // neutral uses chroma / 8 and neutral variant uses chroma / 8 + 4, so chroma 48 gives 24,
        // 6 and 10.
        super(
                color,
                Variant.CONTENT,

                autoFlip,
                customScale,

                TonalPalette.fromHueAndChroma(color.getHue(), color.getChroma()),
                TonalPalette.fromHueAndChroma(color.getHue(), Math.max(color.getChroma() - 32, .5 * color.getChroma())),
                analogousPalette(color),
                TonalPalette.fromHueAndChroma(color.getHue(), color.getChroma() / 8),
                TonalPalette.fromHueAndChroma(color.getHue(), color.getChroma() / 8 + 4));
    }

    // Builds the palette from the third of the analogous colors after DislikeAnalyzer.fixIfDisliked has adjusted it
    private static TonalPalette analogousPalette(Hct color) {
        Hct analogous = DislikeAnalyzer.fixIfDisliked(new TemperatureCache(color).getAnalogousColors(3, 6).get(2));
        return TonalPalette.fromHct(analogous);
    }
}
