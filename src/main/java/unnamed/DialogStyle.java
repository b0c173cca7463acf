package unnamed;

import android.graphics.Typeface;

/**
 * How a dialog list row shows its title (DialogListAdapter; ThemeStyleProvider): the text color
 * resource (the list's default unless a style gives one), the typeface, and a text appearance
 * style and text size resource (none unless a style gives them).
 */
public interface DialogStyle {
    default int getTextColor() {
        return ResourceIds3.ResourceIds.defaultText;
    }

    Typeface getTypeface();

    default int getStyle() {
        return 0;
    }

    default int getDimen() {
        return 0;
    }
}
