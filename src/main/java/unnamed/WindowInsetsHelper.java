package unnamed;

import android.view.View;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

/** Part notes-detail: the status bar inset the summary tab adds to its page's top offset. */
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
}
