/*
 * Computes a surface tint for a given elevation and blends it into a color. calculateOverlayAmount
 * maps elevation in pixels to a fraction from 0 to 1 on a log curve. compositeOverlay blends
 * overlayColor by that fraction and can add a surfaceColor tint. The IfNeeded and ForView variants
 * first add a theme and background check or the view's own elevation, then delegate.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.core.graphics.ColorUtils;
import com.google.android.material.R;
import com.google.android.material.color.MaterialColors;
import com.google.android.material.internal.ViewUtils;
import com.google.android.material.resources.MaterialAttributes;

/**
 * 根据高度计算叠加颜色的工具类。
 */
public class ElevationOverlayCalculator {

    public static final float LOG_SCALE_FACTOR = 4.5f;
    public static final float BASE_OVERLAY_ALPHA = 2;
    /**
     * Rounds 5.1 to 5; used as the alpha of the surface tint layer.
     */
    public static final int ELEVATION_OFFSET =  (int) Math.round(5.1d);

    public final boolean enabled;
    public final int overlayColor;
    public final int backgroundColor;
    public final int surfaceColor;
    public final float density;

    public ElevationOverlayCalculator(@NonNull Context context) {
        // Reads the three colors and the enabled flag from the context, passing false or 0 as
        // fallback values, and takes density from the display metrics.
        this(
                MaterialAttributes.resolveBoolean(context, R.attr.elevationOverlayEnabled, false),
                MaterialColors.getColor(context, R.attr.elevationOverlayColor, 0),
                MaterialColors.getColor(context, R.attr.elevationOverlayAccentColor, 0),
                MaterialColors.getColor(context, R.attr.colorSurface, 0),
                context.getResources().getDisplayMetrics().density);
    }

    public ElevationOverlayCalculator(
            boolean enabled,
            @ColorInt int overlayColor,
            @ColorInt int surfaceColor,
            @ColorInt int backgroundColor,
            float density) {
        this.enabled = enabled;
        this.overlayColor = overlayColor;
        this.surfaceColor = surfaceColor;
        this.backgroundColor = backgroundColor;
        this.density = density;
    }

    /**
     * 根据提供的高度返回表面的alpha通道值。
     */
    public int getOverlayAlpha(float elevation) {
        // Scales the fraction to 0 to 255; an amount of 0.0924 gives round(23.56) = 24.
        int alpha = Math.round(calculateOverlayAmount(elevation) * 255);
        return alpha;
    }

    /**
     * 根据提供的标高计算应用于表面的叠加层量。
     */
    public float calculateOverlayAmount(float elevation) {
        // A zero or negative density or elevation yields no overlay, which also avoids dividing by
        // a zero density.
        if (density <= 0 || elevation <= 0) {
            return 0f;
        }

        float elevationInDp = elevation / density;
        // Converts to dp, then computes 2 + 4.5·ln(1+dp) as a percentage capped at 1. For example,
        // 8 px at density 2 is 4 dp, and ln 5 ≈ 1.609 gives 9.24, an amount of 0.0924.
        float calculatedAlpha = BASE_OVERLAY_ALPHA + (LOG_SCALE_FACTOR * (float) Math.log1p(elevationInDp));
        return Math.min(calculatedAlpha / 100, 1f);
    }

    /**
     * 根据提供的标高，将{@link #overlayColor}混合到给定的颜色上，并保留其原有的alpha。
     *
     *
     * @param elevation 应用叠加层的高度
     */
    @ColorInt
    public int compositeOverlay(@ColorInt int backgroundColor, float elevation) {
        float overlayAmount = calculateOverlayAmount(elevation);
        // The input alpha is saved and the color made opaque so blending works on solid RGB; the
        // saved alpha is restored on return.
        int backgroundAlpha = Color.alpha(backgroundColor);
        int opaqueBackgroundColor = ColorUtils.setAlphaComponent(backgroundColor, 255);

        int solidColorWithOverlayApplied = MaterialColors.layer(opaqueBackgroundColor, overlayColor, overlayAmount);

        // The surface tint is layered on only when some overlay applies and surfaceColor is
        // nonzero, at alpha 5 over the blended color.
        if (overlayAmount > 0 && surfaceColor != 0) {
            int surfaceWithElevationOverlay = ColorUtils.setAlphaComponent(surfaceColor, ELEVATION_OFFSET);
            solidColorWithOverlayApplied = ColorUtils.compositeColors(surfaceWithElevationOverlay, solidColorWithOverlayApplied);
        }

        return ColorUtils.setAlphaComponent(solidColorWithOverlayApplied, backgroundAlpha);
    }

    /**
     * 与{@link #compositeOverlay(int, float)}相同，但高度再加上视图自身的高度。
     *
     *
     * @param elevation 手动提升{@link View}
     * @param view      要查询其当前的海拔高度的{@link View}
     * @param backgroundColor 基色颜色
     */
    @ColorInt
    public int compositeOverlayForView(@ColorInt int backgroundColor, float elevation, @NonNull View view) {
        return compositeOverlay(backgroundColor, elevation + getViewElevation(view));
    }

    /**
     * 仅当已启用且给定颜色（不计alpha）等于{@link #backgroundColor}时才混合叠加层，否则返回原颜色。
     */
    @ColorInt
    public int compositeOverlayIfNeeded(@ColorInt int backgroundColor, float elevation) {
        if (enabled && isBackgroundColor(backgroundColor)) {
            return compositeOverlay(backgroundColor, elevation);
        }
        return backgroundColor;
    }

    /**
     * 与{@link #compositeOverlayIfNeeded(int, float)}相同，但高度再加上视图自身的高度。
     *
     *
     * @param elevation 手动提升{@link View}
     * @param view      要查询其当前的海拔高度的{@link View}
     */
    @ColorInt
    public int compositeOverlayIfNeededForView(@ColorInt int backgroundColor, float elevation, @NonNull View view) {
        return compositeOverlayIfNeeded(backgroundColor, elevation + getViewElevation(view));
    }

    /**
     * 对{@link #backgroundColor}按给定高度按需混合叠加层。
     *
     * </p>如果未满足条件，则返回{@link #backgroundColor}。
     */
    @ColorInt
    public int overlayForElevation(float elevation) {
        // Applies the check to the stored backgroundColor, which matches itself when it is opaque,
        // so the result then depends only on enabled and elevation.
        return compositeOverlayIfNeeded(backgroundColor, elevation);
    }

    /**
     * 与{@link #overlayForElevation(float)}相同，但高度再加上视图自身的高度。
     *
     * @param elevation 对于{@link View}的手动提升
     * @param view      要查询其当前的海拔高度的{@link View}
     */
    @ColorInt
    public int overlayForElevationOfView(float elevation, @NonNull View view) {
        return overlayForElevation(elevation + getViewElevation(view));
    }

    /**
     * 返回提供的{@link View}的高度。
     */
    public float getViewElevation(@NonNull View view) {
        return ViewUtils.getParentAbsoluteElevation(view);
    }

    @ColorInt
    public int getSurfaceColor() {
        return surfaceColor;
    }
    @ColorInt
    public int getBackgroundColor() {
        return backgroundColor;
    }

    public boolean isThemeEnabled() {
        return enabled;
    }

    public final boolean isBackgroundColor(@ColorInt int color) {
        // Forces alpha to 255 before comparing, so any alpha variant of an opaque backgroundColor
        // counts as a match.
        return ColorUtils.setAlphaComponent(color, 255) == backgroundColor;
    }

}
