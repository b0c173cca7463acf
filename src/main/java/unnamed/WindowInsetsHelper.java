package unnamed;

import android.view.View;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import kotlin.jvm.internal.Intrinsics;

/**
 * The status bar inset the summary tab adds to its page's top offset, and the
 * insets of one type that an inset listener applies (the export sheets, the transcript page).
 */
public final class WindowInsetsHelper {
    public static final WindowInsetsHelper INSTANCE = new WindowInsetsHelper();

    private WindowInsetsHelper() {
    }

    /** The status bar's height in px, from the view's insets, else the decor view's; 0 before any are dispatched. */
    public final int computeStatusBarInset(View view, View decorView) {
        WindowInsetsCompat insets = ViewCompat.getRootWindowInsets(view);
        if (insets == null && decorView != null) {
            insets = ViewCompat.getRootWindowInsets(decorView);
        }
        return insets != null ? insets.getInsets(WindowInsetsCompat.Type.statusBars()).top : 0;
    }

    /**
     * The insets of the given WindowInsetsCompat.Type mask (1 status bars, 2 navigation bars) that
     * an inset listener got; view and insets are checked as its parameters, by those names.
     */
    public static Insets checkedInsets(View view, String viewName, WindowInsetsCompat insets, String insetsName, int typeMask) {
        Intrinsics.checkNotNullParameter(view, viewName);
        Intrinsics.checkNotNullParameter(insets, insetsName);
        Insets result = insets.getInsets(typeMask);
        Intrinsics.checkNotNullExpressionValue(result, "insets.getInsets(typeMask)");
        return result;
    }

    /** The bottom padding a full-screen page keeps clear: the navigation bar, or the keyboard while it is up. */
    public static int bottomInset(WindowInsetsCompat insets) {
        return Math.max(insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom,
                insets.getInsets(WindowInsetsCompat.Type.ime()).bottom);
    }
}
