/*
 * Builds a filled quarter-circle wedge bitmap for one corner of a view. configure records the view
 * size and, for the chosen anchor, sets the arc's start angle, oval bounds and corner offset, then
 * calls renderBitmap to draw the 90° wedge into a size×size bitmap; recycleBitmap frees it.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

/**
 * 角标类
 */
public class ArcIndicator {

    public static final int ANCHOR_BOTTOM = 0;
    public static final int ANCHOR_LEFT   = 1;
    public static final int ANCHOR_RIGHT  = 2;
    public static final int ANCHOR_TOP    = 3;

    public Bitmap bitmap;
    public float  startAngle;
    public float  sweepAngle;
    public float  size;
    //  扇形的外接矩形（left, top, right, bottom）
    public RectF bounds;
    public int   viewWidth;
    public int   viewHeight;
    /**
     * Top-left corner, in view coordinates, where the size×size bitmap belongs: 0 or viewWidth −
     * size across, 0 or viewHeight − size down.
     */
    public float offsetX; // 位移
    public float offsetY;


    /**
     * @param anchor 锚点，0:左上角，1:右上角，2:右下角，3:左下角
     */
    public void configure(View view, float size, int anchor) {
        viewWidth = view.getWidth();
        viewHeight = view.getHeight();
        this.size = size;
        this.sweepAngle = 90;
        switch (anchor) {
            case ANCHOR_BOTTOM:
                startAngle = 180.0F;
                // The oval is centred at (size, size), the bitmap's bottom-right corner, and the
                // arc from 180° to 270° is its upper-left quarter, so the wedge fills the bitmap.
                this.bounds = new RectF(0.0F, 0.0F, size * 2.0F, size * 2.0F);
                this.offsetX = 0.0F;
                this.offsetY = 0.0F;
                break;
            case ANCHOR_LEFT:
                startAngle = 270.0F;
                this.bounds = new RectF(-size, 0.0F, size, size * 2.0F);
                this.offsetX = viewWidth - size;
                this.offsetY = 0.0F;
                break;
            case ANCHOR_RIGHT:
                startAngle = 0.0F;
                this.bounds = new RectF(-size, -size, size, size);
                this.offsetX = viewWidth - size;
                this.offsetY = viewHeight - size;
                break;
            case ANCHOR_TOP:
                startAngle = 90.0F;
                this.bounds = new RectF(0.0F, -size, size * 2.0F, size);
                this.offsetX = 0.0F;
                this.offsetY = viewHeight - size;
                break;
            default:
                // Other anchor values leave the previous bounds and offsets in place.
                break;
        }
        renderBitmap(view);
    }

    public final void renderBitmap(View view) {
        // size is truncated to int, so 20.7 gives a 20×20 bitmap; a size below 1 makes
        // createBitmap throw.
        Bitmap b = Bitmap.createBitmap((int) size, (int) size, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        //根据angle画出来的扇形
        Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        view.setLayerType(View.LAYER_TYPE_HARDWARE, circlePaint);
        circlePaint.setAntiAlias(true);
        c.drawArc(bounds, startAngle, sweepAngle, true, circlePaint);
        bitmap = b;
    }

    public void recycleBitmap() {
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
            bitmap = null;
        }
    }
}
