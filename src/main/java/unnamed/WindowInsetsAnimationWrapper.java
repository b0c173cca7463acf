package unnamed;

import android.view.WindowInsets;
import android.view.WindowInsetsAnimation;

import java.util.List;

/**
 * Follows the keyboard's insets animation (API 30): each frame hands the listener the offset that
 * keeps a view above the keyboard (minus the keyboard's height), and the end.
 */
public final class WindowInsetsAnimationWrapper extends WindowInsetsAnimation.Callback {
    public final ScanListener listener;

    public WindowInsetsAnimationWrapper(ScanListener listener) {
        super(DISPATCH_MODE_STOP);
        this.listener = listener;
    }

    @Override
    public WindowInsets onProgress(WindowInsets insets, List<WindowInsetsAnimation> animations) {
        int keyboard = insets.getInsets(WindowInsets.Type.ime()).bottom
                - insets.getInsets(WindowInsets.Type.systemBars()).bottom;
        listener.onRangeChanged(0, -Math.max(0, keyboard));
        return insets;
    }

    @Override
    public void onEnd(WindowInsetsAnimation animation) {
        listener.onDone();
    }
}
