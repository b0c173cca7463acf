package unnamed;

import android.content.Context;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;

/** The app's colour and drawable look-up (ColorCompat.ColorHelper/DrawableResolver), resources in the context's theme. */
public final class ColorCompat {
    private ColorCompat() {
    }

    public static final class ColorHelper {
        private ColorHelper() {
        }

        @ColorInt
        public static int getColor(Context context, @ColorRes int colorRes) {
            return ContextCompat.getColor(context, colorRes);
        }
    }

    /** A drawable resource in the context's theme (ColorCompat.DrawableResolver.getDrawable). */
    public static final class DrawableResolver {
        private DrawableResolver() {
        }

        public static android.graphics.drawable.Drawable getDrawable(Context context, int drawableRes) {
            return ContextCompat.getDrawable(context, drawableRes);
        }
    }
}
