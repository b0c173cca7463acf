package unnamed;

import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;

/**
 * A render view that draws its video inside margins (McsRenderWrapLayout and the child
 * it wraps): the margins in pixels, and the mapping of a rectangle into the drawn video's space.
 */
public interface MarginTransformable {
    void setRenderMarginRect(Rect marginPx);

    void mapRect(RectF dest, Matrix matrix);
}
