/*
 * Factory for Material shape edge and corner treatments, plus helpers that act on a view's
 * background only when it is a MaterialShapeDrawable. Other backgrounds are left untouched.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;
import androidx.annotation.NonNull;
import com.google.android.material.internal.ViewUtils;
import com.google.android.material.shape.CornerTreatment;
import com.google.android.material.shape.EdgeTreatment;
import com.google.android.material.shape.MaterialShapeDrawable;

public class ViewBackgroundHelper {
    @NonNull
    public static EdgeTreatment createEdgeAlgorithm() {
        return new EdgeTreatment();
    }

    @NonNull
    public static CornerTreatment createDefaultCornerSize() {
        return new ArcCorner();
    }

    @NonNull
    public static CornerTreatment createCornerSize(int type) {
        // Type 1 yields ArcShape; any other value gives ArcCorner, the same as
        // createDefaultCornerSize.
        switch (type) {
            case 1:
                return new ArcShape();
            default:
                return new ArcCorner();
        }
    }

    /**
     * The value is applied as the drawable's elevation.
     */
    public static void setRadius(@NonNull View v, float radius) {
        Drawable d = v.getBackground();
        if (d instanceof MaterialShapeDrawable) {
            ((MaterialShapeDrawable) d).setElevation(radius);
        }
    }

    /**
     * Re-reads the background on every call, so it follows a background that has been replaced
     * since.
     */
    public static void refreshPadding(@NonNull View v) {
        Drawable d = v.getBackground();
        if (d instanceof MaterialShapeDrawable) {
            applyPadding(v, (MaterialShapeDrawable) d);
        }
    }

    /**
     * Copies the summed elevation of the view's parents into the drawable, but only when its
     * elevation overlay is enabled.
     */
    public static void applyPadding(@NonNull View view, @NonNull MaterialShapeDrawable drawable) {
        if (drawable.isElevationOverlayEnabled()) {
            drawable.setParentAbsoluteElevation(ViewUtils.getParentAbsoluteElevation(view));
        }
    }
}
