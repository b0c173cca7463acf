/*
 * Draws a tooltip bubble as a single path. onDraw insets a rounded rectangle by the shadow margin,
 * pulls in the arrow's side by the arrow height, joins a triangle onto that side and fills the
 * result with the layout color and shadow layer. applyPadding keeps the children inside the same
 * rectangle. The orientation, padding and shadow-size setters re-run it, while the color and
 * radius setters only invalidate.
 */
package com.alibaba.android.dingtalkui.tooltip;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The tooltip's frame (ToolTipPopup, TooltipBuilder): a filled rounded bubble around its content
 * with an arrow on one side, pointing at the anchor. Orientation names the arrow's side: 1 left,
 * 2 top, 3 right, 4 bottom (the popup shows above the anchor for 4, below it for 2). The arrow
 * position is the distance from the side's start (left or top) to the arrow's start.
 */
public class DtToolTipLayout extends FrameLayout {
    public static final int ORIENTATION_LEFT = 1;
    public static final int ORIENTATION_TOP = 2;
    public static final int ORIENTATION_RIGHT = 3;
    public static final int ORIENTATION_BOTTOM = 4;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final RectF bubble = new RectF();
    /**
     * Fixed at construction from the density: 12dp along the side and 6dp out from it.
     */
    private final int arrowWidth;
    private final int arrowHeight;
    private int orientation = ORIENTATION_BOTTOM;
    private int arrowPosition;
    private int layoutColor = 0xFF171A1D;
    private int layoutRadius;
    private int layoutPadding;
    private int shadowX;
    private int shadowY;
    private int shadowRadius;
    /**
     * Transparent by default, so no shadow shows until setShadowColor gives it a color.
     */
    private int shadowColor = Color.TRANSPARENT;

    public DtToolTipLayout(Context context) {
        this(context, null);
    }

    public DtToolTipLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        arrowWidth = Math.round(12 * density);
        arrowHeight = Math.round(6 * density);
        layoutRadius = Math.round(8 * density);
        layoutPadding = Math.round(12 * density);
        paint.setStyle(Paint.Style.FILL);
        // A FrameLayout skips onDraw by default; without this call the bubble would never be
        // painted.
        setWillNotDraw(false);
        // The shadow layer is drawn in software.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        applyPadding();
    }

    public int getArrowWidth() {
        return arrowWidth;
    }

    public void setArrowPosition(int position) {
        arrowPosition = position;
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
        applyPadding();
    }

    public void setLayoutColor(int color) {
        layoutColor = color;
        invalidate();
    }

    public void setLayoutRadius(int radius) {
        layoutRadius = radius;
        invalidate();
    }

    public void setLayoutPadding(int padding) {
        layoutPadding = padding;
        applyPadding();
    }

    public void setShadowX(int x) {
        shadowX = x;
        applyPadding();
    }

    public void setShadowY(int y) {
        shadowY = y;
        applyPadding();
    }

    public void setShadowRadius(int radius) {
        shadowRadius = radius;
        applyPadding();
    }

    public void setShadowColor(int color) {
        shadowColor = color;
        invalidate();
    }

    /** The content sits inside the bubble: the padding, the shadow's room and the arrow's height on its side. */
    private void applyPadding() {
        // The shadow's room is its blur radius plus its larger offset. For example, radius 4 with
        // offsets (2, 6) reserves 10px on every side.
        int shadow = shadowRadius + Math.max(Math.abs(shadowX), Math.abs(shadowY));
        int base = layoutPadding + shadow;
        // At density 1 with no shadow, the default padding of 12 and orientation 4 give padding
        // (12, 12, 12, 18), leaving the bottom strip free for the 6px arrow.
        setPadding(base + (orientation == ORIENTATION_LEFT ? arrowHeight : 0),
                base + (orientation == ORIENTATION_TOP ? arrowHeight : 0),
                base + (orientation == ORIENTATION_RIGHT ? arrowHeight : 0),
                base + (orientation == ORIENTATION_BOTTOM ? arrowHeight : 0));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int shadow = shadowRadius + Math.max(Math.abs(shadowX), Math.abs(shadowY));
        // Must match applyPadding's shadow margin so the bubble edge lines up with the padding
        // around the children.
        bubble.set(shadow, shadow, getWidth() - shadow, getHeight() - shadow);
        switch (orientation) {
            case ORIENTATION_LEFT: bubble.left += arrowHeight; break;
            case ORIENTATION_TOP: bubble.top += arrowHeight; break;
            case ORIENTATION_RIGHT: bubble.right -= arrowHeight; break;
            // Any orientation other than 1, 2 or 3 falls here and is drawn as a bottom arrow.
            default: bubble.bottom -= arrowHeight; break;
        }
        path.reset();
        path.addRoundRect(bubble, layoutRadius, layoutRadius, Path.Direction.CW);
        // The arrow stays on the bubble's side, whatever position it is given.
        boolean horizontalSide = orientation != ORIENTATION_LEFT && orientation != ORIENTATION_RIGHT;
        float min = horizontalSide ? bubble.left : bubble.top;
        float max = (horizontalSide ? bubble.right : bubble.bottom) - arrowWidth;
        // Clamped so the whole arrow fits along the bubble's edge. For example, with the bubble
        // spanning x 0..200 and a 12px arrow, position 300 becomes 188 and -5 becomes 0.
        float start = Math.max(min, Math.min(max, arrowPosition));
        Path arrow = new Path();
        switch (orientation) {
            case ORIENTATION_LEFT:
                arrow.moveTo(bubble.left, start);
                // The tip lies arrowHeight outside the bubble edge, halfway along the arrow's
                // width, which is inside the strip the inset above left free.
                arrow.lineTo(bubble.left - arrowHeight, start + arrowWidth / 2f);
                arrow.lineTo(bubble.left, start + arrowWidth);
                break;
            case ORIENTATION_TOP:
                arrow.moveTo(start, bubble.top);
                arrow.lineTo(start + arrowWidth / 2f, bubble.top - arrowHeight);
                arrow.lineTo(start + arrowWidth, bubble.top);
                break;
            case ORIENTATION_RIGHT:
                arrow.moveTo(bubble.right, start);
                arrow.lineTo(bubble.right + arrowHeight, start + arrowWidth / 2f);
                arrow.lineTo(bubble.right, start + arrowWidth);
                break;
            default:
                arrow.moveTo(start, bubble.bottom);
                arrow.lineTo(start + arrowWidth / 2f, bubble.bottom + arrowHeight);
                arrow.lineTo(start + arrowWidth, bubble.bottom);
                break;
        }
        arrow.close();
        // The union makes the triangle and rounded rectangle one outline, so the fill and shadow
        // follow the combined shape instead of two overlapping ones.
        path.op(arrow, Path.Op.UNION);
        paint.setColor(layoutColor);
        paint.setShadowLayer(shadowRadius, shadowX, shadowY, shadowColor);
        canvas.drawPath(path, paint);
        // Children are drawn after this, in dispatchDraw, so they sit on top of the bubble.
        super.onDraw(canvas);
    }
}
