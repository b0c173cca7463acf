/*
 * Immutable stroke description for a Lottie shape: color, dash pattern, opacity, width, offset,
 * cap, join, miter limit and a hidden flag. createContent turns it into a SolidColorLayer that
 * receives this model. The two enums map stroke ends and corners to android.graphics.Paint values.
 */
package unnamed;

import com.airbnb.lottie.model.layer.BaseLayer;
import com.airbnb.lottie.LottieDrawable;

import android.graphics.Paint;

import java.util.List;
import androidx.annotation.Nullable;

public class ShapeStroke implements ContentModel {

    public final String name;
    /**
     * May be null, so callers of getColor must handle that case.
     */
    public final @Nullable FloatValue color;
    public final List<FloatValue> dashPattern;
    public final IntegerValue opacity;
    public final SkewValue width;
    public final FloatValue offset;
    public final boolean hidden;
    public final LineCap cap;
    public final LineJoin join;
    public final float miterLimit;

    /**
     * hidden is the last parameter, after miterLimit, although the fields declare it before cap;
     * arguments must follow this parameter order.
     */
    public ShapeStroke(String name, @Nullable FloatValue color, List<FloatValue> dashPattern, IntegerValue opacity,
                       SkewValue width, FloatValue offset, LineCap cap, LineJoin join, float miterLimit,
                       boolean hidden) {
        this.name = name;
        this.color = color;
        // The dash list is stored as passed, not copied, so later changes by the caller show
        // through getDashPattern.
        this.dashPattern = dashPattern;
        this.opacity = opacity;
        this.width = width;
        this.offset = offset;
        this.cap = cap;
        this.join = join;
        this.miterLimit = miterLimit;
        this.hidden = hidden;
    }

    @Override public TreeNode createContent(
        LottieDrawable drawable, BaseLayer layer, AnimationContext animationContext) {
        return new SolidColorLayer(drawable, animationContext, this);
    }

    public LineCap getCap() {
        return cap;
    }

    public IntegerValue getOpacity() {
        return opacity;
    }

    public @Nullable FloatValue getColor() {
        return color;
    }

    public LineJoin getJoin() {
        return join;
    }

    public List<FloatValue> getDashPattern() {
        return dashPattern;
    }

    public float getMiterLimit() {
        return miterLimit;
    }

    public String getName() {
        return name;
    }

    public SkewValue getWidth() {
        return width;
    }

    public FloatValue getOffset() {
        return offset;
    }

    public boolean isHidden() {
        return hidden;
    }

    public enum LineCap {
        BUTT,
        ROUND,
        UNKNOWN;

        public Paint.Cap toPaintCap() {
            switch (this) {
            case BUTT:
                return Paint.Cap.BUTT;
            case ROUND:
                return Paint.Cap.ROUND;
            // UNKNOWN, and any case not listed, becomes a square cap.
            case UNKNOWN:
            default:
                return Paint.Cap.SQUARE;
            }
        }
    }

    public enum LineJoin {
        MITER,
        ROUND,
        BEVEL;

        public Paint.Join toPaintJoin() {
            switch (this) {
            case BEVEL:
                return Paint.Join.BEVEL;
            case MITER:
                return Paint.Join.MITER;
            case ROUND:
                return Paint.Join.ROUND;
            }
            // Each of the three constants returns above, so null is reached only by a constant
            // added without a case.
            return null;
        }
    }
}
