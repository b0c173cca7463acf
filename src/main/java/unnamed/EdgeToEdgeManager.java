package unnamed;

import android.view.View;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

/**
 * Pads a screen's content by the system bars and the keyboard. The overseas sign-in
 * fragments call it under four names (ViewInsets, ContentLayoutHelper, UiSafeAreaWrapperAdapter).
 */
public final class EdgeToEdgeManager {
    private EdgeToEdgeManager() {
    }

    public static void applyEdgeToEdgeThemed(View root, View content) {
        final View target = content != null ? content : root;
        final int left = target.getPaddingLeft();
        final int top = target.getPaddingTop();
        final int right = target.getPaddingRight();
        final int bottom = target.getPaddingBottom();
        ViewCompat.setOnApplyWindowInsetsListener(root, (v, insets) -> {
            Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars() | WindowInsetsCompat.Type.ime());
            target.setPadding(left + bars.left, top + bars.top, right + bars.right, bottom + bars.bottom);
            return insets;
        });
        ViewCompat.requestApplyInsets(root);
    }
}
