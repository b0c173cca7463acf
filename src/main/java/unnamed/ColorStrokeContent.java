/*
 * Draws a stroke whose paint color is read from an animated sampler at each draw, with an optional
 * color filter supplied by a value callback. The constructor passes the stroke's cap, join, miter
 * limit, width, offset, dash pattern and color to the base. It then builds the opacity sampler,
 * subscribes this object to its updates and registers the sampler with the layer. addValueCallback
 * sends COLOR callbacks to that sampler and replaces the filter sampler for COLOR_FILTER;
 * drawLayer applies both before the base draws.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import androidx.annotation.Nullable;

public class ColorStrokeContent extends StrokeContentBase {
    public final Sampler<Integer, Integer> opacityAnimation;
    @Nullable
    public Sampler<ColorFilter, ColorFilter> colorFilterAnimation;
    public final AnimationContext layer;
    public final String layerName;
    public final boolean hidden;

    public ColorStrokeContent(DrawableHost drawableHost, AnimationContext layer, StrokeShape stroke) {
        super(drawableHost, layer, stroke.getCap().toPaintCap(), stroke.getJoin().toPaintJoin(),
                stroke.getMiterLimit(), stroke.getWidth(), stroke.getOffset(),
                stroke.getDashPattern(), stroke.getColor());
        this.layer = layer;
        this.layerName = stroke.getName();
        this.hidden = stroke.isHidden();

        opacityAnimation = stroke.getOpacity().createAnimation();
        opacityAnimation.addUpdateListener(this);
        layer.addAnimation(opacityAnimation);
    }

    @Override
    public <T> void addValueCallback(
            final T property, @Nullable final PropertyValueCallback<T> callback) {
        super.addValueCallback(property, callback);
        if (property == LayerProperty.COLOR) {
            opacityAnimation.setValueCallback((PropertyValueCallback<Integer>) callback);
        } else if (property == LayerProperty.COLOR_FILTER) {
            // Unregisters the previous filter sampler so the layer no longer updates a replaced
            // one.
            if (colorFilterAnimation != null) {
                layer.removeAnimation(colorFilterAnimation);
            }

            // A null callback drops the filter sampler, so drawLayer stops setting a color filter
            // on the paint.
            if (callback == null) {
                colorFilterAnimation = null;
            } else {
                colorFilterAnimation = new ValueCallbackAnimation<>(callback);
                colorFilterAnimation.addUpdateListener(this);
                layer.addAnimation(colorFilterAnimation);
            }
        }
    }

    @Override
    public String getName() {
        return layerName;
    }

    @Override
    public void drawLayer(Canvas canvas, Matrix parentMatrix, int parentAlpha) {
        // A hidden stroke skips all drawing, including the base draw.
        if (hidden) {
            return;
        }

        // Casts the sampler to ColorAnimation, so createAnimation must have returned that type or
        // this throws ClassCastException.
        this.paint.setColor(((ColorAnimation) opacityAnimation).getIntValue());
        if (colorFilterAnimation != null) {
            this.paint.setColorFilter(colorFilterAnimation.getValue());
        }
        super.drawLayer(canvas, parentMatrix, parentAlpha);
    }
}
