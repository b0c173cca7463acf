/*
 * Lists the canvas blend modes as an enum and offers a copy of every constant as an array. The
 * constants from COLOR_DODGE onward carry @RequiresApi(29), so lint flags uses of them without an
 * API-level check. getAll builds its array by hand rather than calling values().
 */
package unnamed;

import androidx.annotation.RequiresApi;

public enum BlendMode2 {
    CLEAR,
    SRC,
    DST,
    SRC_OVER,
    DST_OVER,
    SRC_IN,
    DST_IN,
    SRC_OUT,
    DST_OUT,
    SRC_ATOP,
    DST_ATOP,
    XOR,
    PLUS,
    MODULATE,
    SCREEN,
    OVERLAY,
    DARKEN,
    LIGHTEN,
    /**
     * From here to the end, each constant is marked as needing API level 29.
     */
    @RequiresApi(29)
    COLOR_DODGE,
    @RequiresApi(29)
    COLOR_BURN,
    @RequiresApi(29)
    HARD_LIGHT,
    @RequiresApi(29)
    SOFT_LIGHT,
    @RequiresApi(29)
    DIFFERENCE,
    @RequiresApi(29)
    EXCLUSION,
    @RequiresApi(29)
    MULTIPLY,
    @RequiresApi(29)
    HUE,
    @RequiresApi(29)
    SATURATION,
    @RequiresApi(29)
    COLOR,
    @RequiresApi(29)
    LUMINOSITY;

    /**
     * Returns a fresh array on each call, holding all 29 constants in declaration order, the
     * API-29 ones included; callers running on older levels must filter them out themselves.
     */
    public static BlendMode2[] getAll() {
        return new BlendMode2[] {
            CLEAR,
            SRC,
            DST,
            SRC_OVER,
            DST_OVER,
            SRC_IN,
            DST_IN,
            SRC_OUT,
            DST_OUT,
            SRC_ATOP,
            DST_ATOP,
            XOR,
            PLUS,
            MODULATE,
            SCREEN,
            OVERLAY,
            DARKEN,
            LIGHTEN,
            COLOR_DODGE,
            COLOR_BURN,
            HARD_LIGHT,
            SOFT_LIGHT,
            DIFFERENCE,
            EXCLUSION,
            MULTIPLY,
            HUE,
            SATURATION,
            COLOR,
            LUMINOSITY,
        };
    }
}
