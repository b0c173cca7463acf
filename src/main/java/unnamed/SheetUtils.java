package unnamed;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.view.Window;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.obtaren.qwnote.ui.dialog.QNBottomSheetSurfaceView;

/** The bottom sheet host's looks: a see-through dialog window, and a docked or floating surface. */
public final class SheetUtils {
    private static final float CORNER_RADIUS_DP = 16f;
    private static final int FLOATING_MARGIN_DP = 12;

    private SheetUtils() {
    }

    /** Only the surface view shows: the dialog's own window background is cleared. */
    public static void applyDialogStyle(BottomSheetDialog dialog) {
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    /** A floating surface is inset from the screen's edges with all corners rounded; a docked one rounds its top only. */
    public static void applyFloatingStyle(QNBottomSheetSurfaceView surfaceView, boolean floating) {
        float density = surfaceView.getResources().getDisplayMetrics().density;
        float radius = CORNER_RADIUS_DP * density;
        surfaceView.setCornerRadii(radius, floating ? radius : 0f);
        if (floating) {
            int margin = Math.round(FLOATING_MARGIN_DP * density);
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) surfaceView.getLayoutParams();
            params.setMargins(margin, params.topMargin, margin, params.bottomMargin + margin);
            surfaceView.setLayoutParams(params);
        }
    }
}
