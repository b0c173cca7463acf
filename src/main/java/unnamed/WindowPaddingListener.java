/*
 * Holds three padding values fixed at construction and, each time insets are dispatched to the
 * view it is registered on, hands them with that view and those insets to
 * WindowInsetsKt.applyInsetsPadding.
 */
package unnamed;

import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

/** Keeps the content view's start, end and bottom padding clear of the window insets. */
public final class WindowPaddingListener implements OnApplyWindowInsetsListener {
    private final int paddingStart;
    private final int paddingEnd;
    private final int paddingBottom;

    public WindowPaddingListener(int paddingStart, int paddingEnd, int paddingBottom) {
        this.paddingStart = paddingStart;
        this.paddingEnd = paddingEnd;
        this.paddingBottom = paddingBottom;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
        // The listener returns whatever applyInsetsPadding returns, so that call decides which
        // insets the view passes on.
        return WindowInsetsKt.applyInsetsPadding(paddingStart, paddingEnd, paddingBottom, v, insets);
    }
}
