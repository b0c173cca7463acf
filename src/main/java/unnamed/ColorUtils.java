/*
 * Color helpers on packed ARGB ints. They composite one color over another or over white, replace
 * or scale the alpha channel, and apply preset alpha reductions. Compositing rounds both alphas to
 * a fixed number of decimals before blending.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import androidx.annotation.ColorInt;
import androidx.annotation.FloatRange;
import androidx.annotation.IntRange;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class ColorUtils {
    @ColorInt
    public static int blendOverWhite(@ColorInt int color) {
        return compositeColors(color, Color.WHITE, 5);
    }

    public static ColorDrawable toDrawable(int color) {
        return new ColorDrawable(color);
    }

    @ColorInt
    public static int blendOver(@ColorInt int color1, @ColorInt int color2) {
        return compositeColors(color1, color2, 5);
    }

    /**
     * Draws color1 over color2. Alphas are normalised to 0..1 and rounded to scale decimals with
     * HALF_EVEN, and outA = 1 - (1 - a1)(1 - a2). Each channel is a premultiplied sum divided by
     * outA and rounded. Example: black with alpha 128 over white gives a1 = 0.50196 and outA = 1,
     * so red = 255 × 0.49804 ≈ 127.0, which becomes 127. If both alphas are 0, outA is 0 and the
     * channels become NaN, which the int cast turns into 0.
     */
    @ColorInt
    public static int compositeColors(@ColorInt int color1, @ColorInt int color2, int scale) {
        float alpha1 = new BigDecimal(Color.alpha(color1) / 255.0).setScale(scale, RoundingMode.HALF_EVEN).floatValue();
        float alpha2 = new BigDecimal(Color.alpha(color2) / 255.0).setScale(scale, RoundingMode.HALF_EVEN).floatValue();

        float invAlpha1 = 1 - alpha1;
        float outA = 1 - (invAlpha1 * (1 - alpha2));

        float r = (Color.red(color1) * alpha1) + ((Color.red(color2) * alpha2) * invAlpha1);
        float g = (Color.green(color1) * alpha1) + ((Color.green(color2) * alpha2) * invAlpha1);
        float b = (Color.blue(color1) * alpha1) + ((Color.blue(color2) * alpha2) * invAlpha1);

        int a = (int) (((255.0f * outA) + 0.5f));
        return Color.argb(a, (int) ((r / outA) + 0.5f), (int) ((g / outA) + 0.5f), (int) ((b / outA) + 0.5f));
    }

    @ColorInt
    public static int withAlpha(@ColorInt int color, @IntRange(from = 0, to = 255) int alpha) {
        return Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color));
    }

    @Deprecated
    @ColorInt
    public static int multiplyAlpha(@ColorInt int color, @FloatRange(from = 0.0, to = 1.0) float alphaMod) {
        return withAlpha(color, (int) ((Color.alpha(color) * alphaMod) + 0.5f));
    }

    @Deprecated
    @ColorInt
    public static int withMediumAlphaLegacy(@ColorInt int color) {
        return multiplyAlpha(color, 0.4f);
    }

    /**
     * Both medium variants use 0.4. The low variant uses 0.24, so alpha 255 becomes 61.2 + 0.5,
     * truncated to 61.
     */
    @ColorInt
    public static int withMediumAlpha(@ColorInt int color) {
        return multiplyAlpha(color, 0.4f);
    }

    @ColorInt
    public static int withLowAlpha(@ColorInt int color) {
        return multiplyAlpha(color, 0.24f);
    }
}
