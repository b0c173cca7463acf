package unnamed;

import androidx.annotation.StyleRes;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.Window;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

/**
 * Utility methods for working with a {@link Resources.Theme}.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public final class ThemeUtils {
    /**
     * Applies the specified resource as style.
     *
     * @param context  The {@link Context} to apply the theme to.
     * @param resource The resource id to apply.
     */
    public static void applyTheme(@NonNull Context context,
                                  @StyleRes int resource) {
        context.getTheme().applyStyle(resource, true);
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            Resources.Theme theme = getActivityTheme(activity);
            if (theme != null) {
                theme.applyStyle(resource, true);
            }
        }
    }

    /**
     * Returns the theme of the context of the activity's decor view.
     *
     * @param activity The activity to get the theme from.
     * @return The theme, or null if the decor view or its context is missing.
     */
    @Nullable
    public static Resources.Theme getActivityTheme(@NonNull Activity activity) {
        Window window = activity.getWindow();
        if (window != null) {
            View v = window.peekDecorView();
            if (v != null) {
                Context c = v.getContext();
                if (c != null) {
                    return c.getTheme();
                }
            }
        }
        return null;
    }
}
