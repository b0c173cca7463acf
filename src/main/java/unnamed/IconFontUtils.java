package unnamed;

import android.graphics.Typeface;

/**
 * The icon font of the UI kit's icon views. The app ships no icon font, so icons are shown in the
 * default typeface as their text.
 */
public final class IconFontUtils {
    private IconFontUtils() {
    }

    public static Typeface getTypeface(CharSequence iconText) {
        return Typeface.DEFAULT;
    }

    /** The text shown for an icon: as given. */
    public static CharSequence normalizeText(CharSequence text) {
        return text;
    }
}
