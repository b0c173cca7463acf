package unnamed;

import android.content.Context;
import android.util.TypedValue;

/** Colors for IntOption: a color resource, and a color attribute of the app's theme. */
public final class ThemeColors {
    private ThemeColors() {
    }

    public static int getColor(int colorRes) {
        return ConfigStore2.getColor(colorRes);
    }

    /** The theme's color for the attribute, or 0 when the theme gives none. */
    public static int resolveColorAttr(int attr) {
        Context context = AppContext.getInstance().getContext();
        TypedValue value = new TypedValue();
        if (!context.getTheme().resolveAttribute(attr, value, true)) {
            return 0;
        }
        return value.resourceId != 0 ? ConfigStore2.getColor(context, value.resourceId) : value.data;
    }
}
