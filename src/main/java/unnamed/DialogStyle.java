package unnamed;

import android.graphics.Typeface;

/**
 * How a dialog list row shows its title (DialogListAdapter): the text color resource and the
 * typeface.
 */
public interface DialogStyle {
    int getTextColor();

    Typeface getTypeface();
}
