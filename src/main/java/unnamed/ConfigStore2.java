package unnamed;

import android.content.Context;

import androidx.core.content.ContextCompat;

/** The UI kit's resource values (colors, dimensions, texts) read from the app's resources. */
public final class ConfigStore2 {
    private ConfigStore2() {
    }

    private static Context context() {
        return AppContext.getInstance().getContext();
    }

    public static int getColor(int colorRes) {
        return getColor(context(), colorRes);
    }

    public static int getColor(Context context, int colorRes) {
        return ContextCompat.getColor(context, colorRes);
    }

    /** A dimension in pixels. */
    public static int getDimen(int dimenRes) {
        return context().getResources().getDimensionPixelSize(dimenRes);
    }

    public static int getDimen(Context context, int dimenRes) {
        return context.getResources().getDimensionPixelSize(dimenRes);
    }

    public static String getString(Context context, int stringRes) {
        return context.getString(stringRes);
    }

    /** A color, a dimension in pixels or an integer, by the resource's type. */
    public static int resolve(int res) {
        android.content.res.Resources resources = context().getResources();
        switch (resources.getResourceTypeName(res)) {
            case "color":
                return getColor(res);
            case "dimen":
                return resources.getDimensionPixelSize(res);
            default:
                return resources.getInteger(res);
        }
    }

    /** A drawable from the app's resources (DrawableUtils' badge). */
    public static android.graphics.drawable.Drawable getDrawable(int drawableRes) {
        return ContextCompat.getDrawable(context(), drawableRes);
    }

    /** A text from the app's resources (the list row's selector glyphs). */
    public static String getString(int stringRes) {
        return getString(context(), stringRes);
    }

    /** A drawable's id as the skin gives it (no skin is loaded, so the id itself). */
    public static int getDrawableId(int drawableRes) {
        return drawableRes;
    }
}
