package unnamed;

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
    @ofa(29)
    COLOR_DODGE,
    @ofa(29)
    COLOR_BURN,
    @ofa(29)
    HARD_LIGHT,
    @ofa(29)
    SOFT_LIGHT,
    @ofa(29)
    DIFFERENCE,
    @ofa(29)
    EXCLUSION,
    @ofa(29)
    MULTIPLY,
    @ofa(29)
    HUE,
    @ofa(29)
    SATURATION,
    @ofa(29)
    COLOR,
    @ofa(29)
    LUMINOSITY;

    /**
     * Returns a new array on each call, so callers may change it freely. It lists every constant
     * in declaration order, so indexes match ordinal(). A new constant must be added here too.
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
