package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;

public class ViewBackgroundHelper {
    @ke8
    public static EdgeAlgorithm createEdgeAlgorithm() {
        return new EdgeAlgorithm();
    }

    @ke8
    public static CornerSize createDefaultCornerSize() {
        return new ArcCorner();
    }

    @ke8
    public static CornerSize createCornerSize(int type) {
        switch (type) {
            case 1:
                return new ArcShape();
            default:
                return new ArcCorner();
        }
    }

    public static void setRadius(@ke8 View v, float radius) {
        Drawable d = v.getBackground();
        if (d instanceof CardDrawable) {
            ((CardDrawable) d).setRadius(radius);
        }
    }

    public static void refreshPadding(@ke8 View v) {
        Drawable d = v.getBackground();
        if (d instanceof CardDrawable) {
            applyPadding(v, (CardDrawable) d);
        }
    }

    public static void applyPadding(@ke8 View view, @ke8 CardDrawable drawable) {
        if (drawable.isPaddingEnabled()) {
            drawable.setPadding(ViewPaddingUtils.getPaddingOf(view));
        }
    }
}
