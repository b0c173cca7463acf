/*
 * Supplies fixed values for a bold dialog title: the platform's default bold typeface plus the
 * bold-title style and title-size dimension resources.
 */
package unnamed;

import android.graphics.Typeface;

public class ThemeStyleProvider implements DialogStyle {
    @Override
    public Typeface getTypeface() {
        return Typeface.DEFAULT_BOLD;
    }

    @Override
    public int getStyle() {
        return DialogResources.style.boldTitle;
    }

    @Override
    public int getDimen() {
        return DialogResources.dimen.titleSize;
    }
}
