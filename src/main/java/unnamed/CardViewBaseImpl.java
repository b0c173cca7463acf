/*
 * Backs a card-like view with a RoundRectDrawable installed as the target's background. create
 * installs the drawable, and the getters and setters forward radius, elevation, max elevation and
 * color to it. release copies the drawable's padding onto the target and sizes the target from the
 * rounded-up max elevation and radius. It runs after create, updatePadding, setRadius and
 * setElevation. releaseResources assigns a painter to the static RoundRectDrawable.PAINTER, so
 * every RoundRectDrawable drawn afterwards uses it. That painter fills the rounded rectangle from
 * pie-shaped corner arcs plus rectangles, reusing the cornerRect field.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import androidx.annotation.Nullable;

public class CardViewBaseImpl implements CardViewDelegate {
    /**
     * Reset on every draw to a square of side 2*radius+1 centred on the origin, which bounds the
     * corner circle once the canvas is translated to a corner's centre.
     */
    public final RectF cornerRect = new RectF();

    @Override
    public void initialize(DrawableTarget target) {
    }

    @Override
    public void release(DrawableTarget target) {
        // The cast needs the background to be a RoundRectDrawable, or a ClassCastException is
        // thrown, so create must have run before release.
        Rect padding = new Rect();
        ((RoundRectDrawable) target.getBackground()).getPadding(padding);
        // Example: maxElevation 3.5 and radius 8.2 round up to 4 and 9.
        target.setSize((int) Math.ceil(getMaxElevation(target)), (int) Math.ceil(getRadius(target)));
        target.setPadding(padding.left, padding.top, padding.right, padding.bottom);
    }

    @Override
    public float getRadius(DrawableTarget target) {
        return getDrawable(target).getRadius();
    }

    @Override
    public void updatePadding(DrawableTarget target) {
        ((RoundRectDrawable) target.getBackground()).setPaddingEnabled(target.isAttached());
        release(target);
    }

    @Override
    public float getElevation(DrawableTarget target) {
        return getDrawable(target).getElevation();
    }

    @Override
    public void create(DrawableTarget target, Context context, ColorStateList backgroundColor, float radius, float elevation, float maxElevation) {
        RoundRectDrawable roundRectDrawable = newRoundRectDrawable(context, backgroundColor, radius, elevation, maxElevation);
        // Padding mode is set before release runs, so the padding release reads matches whether
        // the target is attached.
        roundRectDrawable.setPaddingEnabled(target.isAttached());
        // The background must be set before release, because release reads it back through
        // getBackground.
        target.setBackground(roundRectDrawable);
        release(target);
    }

    @Override
    public void setBackgroundColor(DrawableTarget target, @Nullable ColorStateList color) {
        getDrawable(target).setColor(color);
    }

    @Override
    public void setRadius(DrawableTarget target, float radius) {
        getDrawable(target).setRadius(radius);
        release(target);
    }

    @Override
    public void setElevation(DrawableTarget target, float elevation) {
        getDrawable(target).setElevation(elevation);
        release(target);
    }

    @Override
    public float getMaxElevation(DrawableTarget target) {
        return getDrawable(target).getMaxElevation();
    }

    @Override
    public float getMinWidthHeight(DrawableTarget target) {
        return getDrawable(target).getMinWidthHeight();
    }

    @Override
    public ColorStateList getBackgroundColor(DrawableTarget target) {
        return getDrawable(target).getBackgroundColor();
    }

    @Override
    public void setMaxElevation(DrawableTarget target, float maxElevation) {
        getDrawable(target).setMaxElevation(maxElevation);
    }

    @Override
    public float getMinElevation(DrawableTarget target) {
        return getDrawable(target).getMinElevation();
    }

    @Override
    public void releaseResources() {
        // Draws the rounded rectangle as four corner arcs plus connecting rectangles.
        RoundRectDrawable.PAINTER = new RoundRectDrawable.RoundRectPainter() {
            @Override
            public void draw(Canvas canvas, RectF bounds, float radius, Paint paint) {
                float edgeShadowTop = (-radius) - 0.5f;
                float inset = radius + 0.5f;
                // Length of each straight edge between corner centres. For a 100x60 bounds with
                // radius 8, inset is 8.5, the width is 100-16-1=83 and the height is 60-16-1=43.
                float straightBorderWidth = (bounds.width() - (radius * 2.0f)) - 1.0f;
                float straightBorderHeight = (bounds.height() - (radius * 2.0f)) - 1.0f;
                if (radius >= 1.0f) {
                    CardViewBaseImpl.this.cornerRect.set(edgeShadowTop, edgeShadowTop, inset, inset);
                    int saved = canvas.save();
                    // The first centre sits inset in from the top-left, e.g. (left+8.5, top+8.5);
                    // each arc from 180° sweeping 90° with useCenter true draws a filled quarter
                    // pie.
                    canvas.translate(bounds.left + inset, bounds.top + inset);
                    canvas.drawArc(CardViewBaseImpl.this.cornerRect, 180.0f, 90.0f, true, paint);
                    // Each translate-then-rotate-90 walks clockwise to the next corner centre. In
                    // the example, 83 along x reaches right-8.5, then after rotating, 43 reaches
                    // bottom-8.5.
                    canvas.translate(straightBorderWidth, 0.0f);
                    canvas.rotate(90.0f);
                    canvas.drawArc(CardViewBaseImpl.this.cornerRect, 180.0f, 90.0f, true, paint);
                    canvas.translate(straightBorderHeight, 0.0f);
                    canvas.rotate(90.0f);
                    canvas.drawArc(CardViewBaseImpl.this.cornerRect, 180.0f, 90.0f, true, paint);
                    canvas.translate(straightBorderWidth, 0.0f);
                    canvas.rotate(90.0f);
                    canvas.drawArc(CardViewBaseImpl.this.cornerRect, 180.0f, 90.0f, true, paint);
                    // Restoring drops the accumulated translations and rotations, so the strips
                    // below are drawn in the canvas's original coordinates.
                    canvas.restoreToCount(saved);
                    // The top and bottom strips reach one pixel past each corner centre, so they
                    // overlap the arcs.
                    canvas.drawRect((bounds.left + inset) - 1.0f, bounds.top, (bounds.right - inset) + 1.0f, bounds.top + inset, paint);
                    canvas.drawRect((bounds.left + inset) - 1.0f, bounds.bottom - inset, (bounds.right - inset) + 1.0f, bounds.bottom, paint);
                }
                // The centre band spans the full width between top+radius and bottom-radius,
                // filling the area between the top and bottom strips.
                canvas.drawRect(bounds.left, bounds.top + radius, bounds.right, bounds.bottom - radius, paint);
            }
        };
    }

    public final RoundRectDrawable newRoundRectDrawable(Context context, ColorStateList backgroundColor, float radius, float elevation, float maxElevation) {
        return new RoundRectDrawable(context.getResources(), backgroundColor, radius, elevation, maxElevation);
    }

    public final RoundRectDrawable getDrawable(DrawableTarget target) {
        return (RoundRectDrawable) target.getBackground();
    }
}
