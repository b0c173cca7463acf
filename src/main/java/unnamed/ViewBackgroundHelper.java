package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;
import androidx.annotation.NonNull;

public class ViewBackgroundHelper {
    @NonNull
    public static EdgeAlgorithm createEdgeAlgorithm() {
        return new EdgeAlgorithm();
    }

    @NonNull
    public static CornerSize createDefaultCornerSize() {
        return new ArcCorner();
    }

    @NonNull
    public static CornerSize createCornerSize(int type) {
        switch (type) {
            case 1:
                return new ArcShape();
            default:
                return new ArcCorner();
        }
    }

    public static void setRadius(@NonNull View v, float radius) {
        Drawable d = v.getBackground();
        if (d instanceof CardDrawable) {
            ((CardDrawable) d).setRadius(radius);
        }
    }

    public static void refreshPadding(@NonNull View v) {
        Drawable d = v.getBackground();
        if (d instanceof CardDrawable) {
            applyPadding(v, (CardDrawable) d);
        }
    }

    public static void applyPadding(@NonNull View view, @NonNull CardDrawable drawable) {
        if (drawable.isPaddingEnabled()) {
            drawable.setPadding(ViewPaddingUtils.getPaddingOf(view));
        }
    }
}
