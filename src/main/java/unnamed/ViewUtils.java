package unnamed;

import android.view.View;

/** View helpers. Part device. */
public final class ViewUtils {
    private ViewUtils() {
    }

    /** Sets the visibility of a view that may be missing. */
    public static void setVisibility(View view, int visibility) {
        if (view != null && view.getVisibility() != visibility) {
            view.setVisibility(visibility);
        }
    }
}
