/*
 * Adapts a static helper to the androidx window-insets listener: the container and a fixed top
 * padding, captured at construction, are passed with each dispatch's view and insets to
 * MinutesRealtimeActivity.insetsListener.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import com.obtaren.qwnote.saas.recordui.MinutesRealtimeActivity;

/** Keeps the live recording screen's container below the status bar (MinutesRealtimeActivity.insetsListener). */
public final class ContainerInsetsListener implements OnApplyWindowInsetsListener {
    private final FrameLayout container;
    private final int topPadding;

    public ContainerInsetsListener(FrameLayout container, int topPadding) {
        this.container = container;
        this.topPadding = topPadding;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        // The helper's result is returned as the listener's result, so the helper decides whether
        // the insets are consumed or passed on.
        return MinutesRealtimeActivity.insetsListener(container, topPadding, view, insets);
    }
}
