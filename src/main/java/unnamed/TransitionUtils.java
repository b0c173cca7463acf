package unnamed;

import android.graphics.RectF;

import com.google.android.material.shape.AbsoluteCornerSize;
import com.google.android.material.shape.CornerSize;
import com.google.android.material.shape.ShapeAppearanceModel;

/**
 * The shape step of a container transform (ClipShape): corner sizes morph between two shapes.
 */
public final class TransitionUtils {

    /**
     * Before startFraction the start shape is returned, after endFraction the end shape. In between,
     * each corner takes the start shape's corner treatment and a size lerped between the start
     * corner measured in fromBounds and the end corner measured in toBounds.
     */
    public static ShapeAppearanceModel lerp(ShapeAppearanceModel startShape, ShapeAppearanceModel endShape,
            RectF fromBounds, RectF toBounds, float startFraction, float endFraction, float fraction) {
        if (fraction < startFraction) {
            return startShape;
        }
        if (fraction > endFraction) {
            return endShape;
        }
        float t = (fraction - startFraction) / (endFraction - startFraction);
        return startShape.toBuilder()
                .setTopLeftCornerSize(lerp(startShape.getTopLeftCornerSize(), endShape.getTopLeftCornerSize(), fromBounds, toBounds, t))
                .setTopRightCornerSize(lerp(startShape.getTopRightCornerSize(), endShape.getTopRightCornerSize(), fromBounds, toBounds, t))
                .setBottomRightCornerSize(lerp(startShape.getBottomRightCornerSize(), endShape.getBottomRightCornerSize(), fromBounds, toBounds, t))
                .setBottomLeftCornerSize(lerp(startShape.getBottomLeftCornerSize(), endShape.getBottomLeftCornerSize(), fromBounds, toBounds, t))
                .build();
    }

    public static CornerSize lerp(CornerSize start, CornerSize end, RectF fromBounds, RectF toBounds, float t) {
        float from = start.getCornerSize(fromBounds);
        float to = end.getCornerSize(toBounds);
        return new AbsoluteCornerSize(from + (to - from) * t);
    }
}
