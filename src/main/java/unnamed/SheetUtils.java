package unnamed;

import android.content.res.Resources;
import android.view.Window;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.obtaren.qwnote.ui.dialog.QNBottomSheetSurfaceView;

/**
 * part notes-home: the looks BottomSheetHostFragment gives its dialog and its surface: no dimmed
 * frame of the platform's own around the sheet; a floating surface has all four corners rounded
 * and a docked one only the top two.
 */
public final class SheetUtils {
    private static final float CORNER_RADIUS_DP = 16f;

    private SheetUtils() {
    }

    public static void applyDialogStyle(BottomSheetDialog dialog) {
        Window window = dialog.getWindow();
        if (window != null) {
            window.setDimAmount(0.4f);
        }
    }

    public static void applyFloatingStyle(QNBottomSheetSurfaceView surfaceView, boolean floating) {
        float radius = CORNER_RADIUS_DP * Resources.getSystem().getDisplayMetrics().density;
        surfaceView.setCornerRadii(radius, floating ? radius : 0f);
    }
}
