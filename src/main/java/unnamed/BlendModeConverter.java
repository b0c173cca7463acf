/*
 * Translates the compat BlendMode2 values into platform blend modes. toPorterDuffMode gives the
 * PorterDuff equivalent for older APIs, and Api29Impl gives the BlendMode of the same name on API
 * 29 and up. Null in gives null out in both.
 */
package unnamed;

import android.graphics.BlendMode;
import android.graphics.PorterDuff;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

/**
 * Maps the compat blend modes (BlendMode2) onto the platform's: BlendMode from API 29, the
 * PorterDuff modes below it (null where a mode has none).
 */
public final class BlendModeConverter {
    private BlendModeConverter() {
    }

    /**
     * Returns null both for null input and for any BlendMode2 constant that has no PorterDuff
     * counterpart.
     */
    @Nullable
    public static PorterDuff.Mode toPorterDuffMode(@Nullable BlendMode2 blendMode) {
        if (blendMode == null) {
            return null;
        }
        switch (blendMode) {
            case CLEAR: return PorterDuff.Mode.CLEAR;
            case SRC: return PorterDuff.Mode.SRC;
            case DST: return PorterDuff.Mode.DST;
            case SRC_OVER: return PorterDuff.Mode.SRC_OVER;
            case DST_OVER: return PorterDuff.Mode.DST_OVER;
            case SRC_IN: return PorterDuff.Mode.SRC_IN;
            case DST_IN: return PorterDuff.Mode.DST_IN;
            case SRC_OUT: return PorterDuff.Mode.SRC_OUT;
            case DST_OUT: return PorterDuff.Mode.DST_OUT;
            case SRC_ATOP: return PorterDuff.Mode.SRC_ATOP;
            case DST_ATOP: return PorterDuff.Mode.DST_ATOP;
            case XOR: return PorterDuff.Mode.XOR;
            // PorterDuff names these modes ADD and MULTIPLY, so PLUS and MODULATE are the only
            // cases whose names differ.
            case PLUS: return PorterDuff.Mode.ADD;
            case MODULATE: return PorterDuff.Mode.MULTIPLY;
            case SCREEN: return PorterDuff.Mode.SCREEN;
            case OVERLAY: return PorterDuff.Mode.OVERLAY;
            case DARKEN: return PorterDuff.Mode.DARKEN;
            case LIGHTEN: return PorterDuff.Mode.LIGHTEN;
            default: return null;
        }
    }

    @RequiresApi(29)
    public static final class Api29Impl {
        private Api29Impl() {
        }

        /** The platform mode of the same name. */
        @Nullable
        public static BlendMode toBlendMode(@Nullable BlendMode2 blendMode) {
            // Matches by constant name, so every BlendMode2 name passed here must exist in
            // BlendMode; otherwise valueOf throws IllegalArgumentException.
            return blendMode == null ? null : BlendMode.valueOf(blendMode.name());
        }
    }
}
