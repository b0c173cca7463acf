package unnamed;

import android.content.Context;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;

/** Part notes-detail: the app's colour look-up (ColorCompat.ColorHelper.getColor), a colour resource in the context's theme. */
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
}
