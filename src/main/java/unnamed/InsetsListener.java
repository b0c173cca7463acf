/*
 * Forwards each window-insets event, together with the owning controller, to the static
 * BottomSheetController.handleWindowInsets. It returns the insets exactly as received.
 */
package unnamed;

import android.view.View;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

public final class InsetsListener implements OnApplyWindowInsetsListener {
    public final BottomSheetController owner;

    public InsetsListener(BottomSheetController bottomSheetController) {
        this.owner = bottomSheetController;
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
        BottomSheetController.handleWindowInsets(this.owner, view, windowInsetsCompat);
        return windowInsetsCompat;
    }
}
