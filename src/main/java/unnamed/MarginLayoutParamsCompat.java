/*
 * Static compatibility helpers for margin layout params. Every method passes straight through to
 * the matching ViewGroup.MarginLayoutParams method, except getLayoutDirectionCompat, which also
 * normalizes its result.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;

@Deprecated
public final class MarginLayoutParamsCompat {

    @Deprecated
    public static int getMarginEnd(@NonNull ViewGroup.MarginLayoutParams lp) {
        return lp.getMarginEnd();
    }

    @Deprecated
    public static int getMarginStart(@NonNull ViewGroup.MarginLayoutParams lp) {
        return lp.getMarginStart();
    }

    @Deprecated
    public static boolean isMarginRelative(@NonNull ViewGroup.MarginLayoutParams lp) {
        return lp.isMarginRelative();
    }

    @Deprecated
    public static void setLayoutDirection(@NonNull ViewGroup.MarginLayoutParams lp,
                                          int layoutDirection) {
        lp.setLayoutDirection(layoutDirection);
    }

    @Deprecated
    public static int getLayoutDirectionCompat(@NonNull ViewGroup.MarginLayoutParams lp) {
        int layoutDirection = lp.getLayoutDirection();
        // Any value other than LTR or RTL is reported as LTR, so callers only ever see the two
        // concrete directions; for example, LAYOUT_DIRECTION_INHERIT (2) or
        // LAYOUT_DIRECTION_LOCALE (3) becomes LAYOUT_DIRECTION_LTR (0).
        return layoutDirection != View.LAYOUT_DIRECTION_LTR
                && layoutDirection != View.LAYOUT_DIRECTION_RTL
                ? View.LAYOUT_DIRECTION_LTR
                : layoutDirection;
    }

    @Deprecated
    public static void resolveLayoutDirection(@NonNull ViewGroup.MarginLayoutParams lp,
                                              int layoutDirection) {
        // Lets the relative start and end margins be mapped to left and right for the given
        // direction.
        lp.resolveLayoutDirection(layoutDirection);
    }

    @Deprecated
    public static void setMarginStart(@NonNull ViewGroup.MarginLayoutParams lp, int marginStart) {
        lp.setMarginStart(marginStart);
    }

    @Deprecated
    public static void setMarginEnd(@NonNull ViewGroup.MarginLayoutParams lp, int marginEnd) {
        lp.setMarginEnd(marginEnd);
    }
}
