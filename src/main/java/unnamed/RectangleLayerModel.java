package unnamed;

import androidx.annotation.RestrictTo;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class RectangleLayerModel extends vn3 {

    public RectangleLayerModel(my4 color, boolean autoFlip, double customScale) {

        super(
                color,
                txc.CONTENT,

                autoFlip,
                customScale,

                ydc.c(color.a, color.b),
                ydc.c(color.a, Math.max(color.b - 32, .5 * color.b)),
                analogousPalette(color),
                ydc.c(color.a, color.b / 8),
                ydc.c(color.a, color.b / 8 + 4));
    }

    // Builds the palette from the third of the analogous colors after ta3.a has adjusted it
    private static ydc analogousPalette(my4 color) {
        my4 analogous = ta3.a(new x6c(color).c(3, 6).get(2));
        return new ydc(analogous.a, analogous.b, analogous);
    }
}
