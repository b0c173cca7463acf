/*
 * Window-insets listener that hands every insets dispatch to
 * BottomSheetController.handleWindowInsets, together with the bottom sheet behavior and controller
 * it was built with, and then returns the insets object it received unchanged.
 */
package unnamed;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

public final class BottomSheetInsetsListener implements OnApplyWindowInsetsListener {
    public final BottomSheetBehavior bottomSheetBehavior;
    public final BottomSheetController controller;

    public BottomSheetInsetsListener(BottomSheetBehavior bottomSheetBehavior, BottomSheetController controller) {
        this.bottomSheetBehavior = bottomSheetBehavior;
        this.controller = controller;
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        BottomSheetController.handleWindowInsets(this.bottomSheetBehavior, this.controller, view, insets);
        return insets;
    }
}
