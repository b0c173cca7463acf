/*
 * Erases whatever an attached view drew outside a rounded rectangle, so the view shows rounded
 * corners. attach stores the view and turns its drawing on; the radius setters fill one shared
 * radii array and invalidate the view if one is attached. The owner calls draw after the view's
 * own content, passing the view's size.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.View;

/**
 * Rounds the corners of a view it is attached to: after the view drew, what lies outside the
 * rounded outline is cleared. Radii run top-left, top-right, bottom-right, bottom-left.
 */
public final class CornerHelper {
    /**
     * Four x/y pairs in setRadii's corner order, as addRoundRect reads them; both values of a pair
     * are equal.
     */
    private final float[] radii = new float[8];
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private View view;

    public CornerHelper() {
        // CLEAR makes anything drawn with this paint erase to transparent.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
    }

    public void attach(View view) {
        this.view = view;
        view.setWillNotDraw(false);
    }

    public void setRadii(float topLeft, float topRight, float bottomRight, float bottomLeft) {
        float[] corners = {topLeft, topRight, bottomRight, bottomLeft};
        for (int i = 0; i < 4; i++) {
            radii[2 * i] = corners[i];
            radii[2 * i + 1] = corners[i];
        }
        if (view != null) {
            view.invalidate();
        }
    }

    public void setRadius(float radius) {
        setRadii(radius, radius, radius, radius);
    }

    public void setRadiusTop(float radius) {
        // Keeps the bottom corners: radii[4] is bottom-right's radius and radii[6] bottom-left's.
        setRadii(radius, radius, radii[4], radii[6]);
    }

    public void draw(Canvas canvas, int width, int height) {
        Path outside = new Path();
        // An inverse fill covers everything outside the rounded rectangle, so only the corners are
        // erased.
        outside.setFillType(Path.FillType.INVERSE_WINDING);
        outside.addRoundRect(new RectF(0, 0, width, height), radii, Path.Direction.CW);
        canvas.drawPath(outside, paint);
    }

    public void release() {
        view = null;
    }
}
