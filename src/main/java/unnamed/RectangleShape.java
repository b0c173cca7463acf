/*
 * Lottie content model for an animated rectangle. It holds the rectangle's name, animated position
 * and size, corner radius and reversed flag as immutable fields. toContent copies these values
 * into Lottie's own RectangleShape model and hands that model to a RectangleContent, which draws
 * it for the given drawable and layer.
 */
package unnamed;

import android.graphics.PointF;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.animation.content.Content;
import com.airbnb.lottie.animation.content.RectangleContent;
import com.airbnb.lottie.model.animatable.AnimatableFloatValue;
import com.airbnb.lottie.model.animatable.AnimatableValue;
import com.airbnb.lottie.model.content.ContentModel;
import com.airbnb.lottie.model.layer.BaseLayer;

public class RectangleShape implements ContentModel {
    public final AnimatableFloatValue cornerRadius;
    public final String name;
    /**
     * Position and size are animatable points, so each can change from frame to frame.
     */
    public final AnimatableValue<PointF, PointF> position;
    public final boolean reversed;
    public final AnimatableValue<PointF, PointF> size;

    public RectangleShape(String name, AnimatableValue<PointF, PointF> position, AnimatableValue<PointF, PointF> size, AnimatableFloatValue cornerRadius, boolean reversed) {
        this.name = name;
        this.position = position;
        this.size = size;
        this.cornerRadius = cornerRadius;
        this.reversed = reversed;
    }

    @Override
    public Content toContent(LottieDrawable target, LottieComposition source, BaseLayer layer) {
        // Each call builds a new RectangleContent from this shape, the target and the layer.
        return new RectangleContent(target, layer, new com.airbnb.lottie.model.content.RectangleShape(name, position, size, cornerRadius, reversed));
    }

    public AnimatableFloatValue getCornerRadius() {
        return this.cornerRadius;
    }

    public String getName() {
        return this.name;
    }

    public AnimatableValue<PointF, PointF> getPosition() {
        return this.position;
    }

    public AnimatableValue<PointF, PointF> getSize() {
        return this.size;
    }

    public boolean isReversed() {
        return this.reversed;
    }

    @Override
    public String toString() {
        // Only position and size appear in the text; the name, corner radius and reversed flag are
        // left out.
        return "RectangleShape{position=" + this.position + ", size=" + this.size + '}';
    }
}
