/*
 * Draws a Lottie solid layer: a layer-width by layer-height rectangle filled with the layer color.
 * Opacity comes from the layer color's alpha, the transform's opacity and the parent alpha
 * combined. Value callbacks can override the fill color and set a color filter. getBounds maps the
 * same rectangle through boundsMatrix, while draw maps its four corners through the parent matrix
 * into a path, so rotation and skew are drawn as well.
 */
package unnamed;

import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.LottieProperty;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import androidx.annotation.Nullable;

public class SolidColorLayer extends AnimationContext {
    /**
     * Scratch objects reused on every frame.
     */
    public final RectF rect = new RectF();
    public final Paint paint = new ShapePaint();
    /**
     * Four corners as x,y pairs, clockwise from the origin.
     */
    public final float[] points = new float[8];
    public final Path path = new Path();
    public final LayerModel layer;
    @Nullable
    public Sampler<ColorFilter, ColorFilter> colorFilterAnimation;
    @Nullable
    public Sampler<Integer, Integer> colorAnimation;

    public SolidColorLayer(LottieDrawable lottieDrawable, LayerModel layerModel) {
        super(lottieDrawable, layerModel);
        layer = layerModel;
        paint.setAlpha(0);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(layer.getColor());
    }

    @Override
    public <T> void addValueCallback(T t, @Nullable PropertyValueCallback<T> keyframeAnimation) {
        super.addValueCallback(t, keyframeAnimation);

        // Properties are matched by identity against the LottieProperty constants.
        if (t == LottieProperty.COLOR_FILTER) {
            if (keyframeAnimation == null) {
                colorFilterAnimation = null;
            } else {
                colorFilterAnimation = new ValueCallbackAnimation<>(keyframeAnimation);
            }
        } else if (t == LottieProperty.COLOR) {
            if (keyframeAnimation == null) {
                colorAnimation = null;
                // Removing the color callback restores the layer's own color.
                paint.setColor(layer.getColor());
            } else {
                colorAnimation = new ValueCallbackAnimation<>(keyframeAnimation);
            }
        }
    }

    @Override
    public void getBounds(RectF outBounds, Matrix parentMatrix, boolean applyParents) {
        super.getBounds(outBounds, parentMatrix, applyParents);
        rect.set(0, 0, layer.getWidth(), layer.getHeight());
        boundsMatrix.mapRect(rect);
        outBounds.set(rect);
    }

    @Override
    public void draw(Canvas canvas, Matrix parentMatrix, int parentAlpha) {
        // The skip depends only on the layer color's alpha, so a color callback cannot make a
        // fully transparent layer visible.
        int alpha = Color.alpha(layer.getColor());
        if (alpha == 0) {
            // Fully transparent fill, nothing to draw.
            return;
        }
        Integer color = colorAnimation == null ? null : colorAnimation.getValue();
        if (color != null) {
            paint.setColor(color);
        } else {
            paint.setColor(layer.getColor());
        }
        int opacity = transform.getOpacity() == null ? 100 : transform.getOpacity()
                .getValue();
        // setColor above also reset the paint's alpha, so it is set again here. For example, alpha
        // 255, opacity 50 and parentAlpha 255 give 0.5 × 255 = 127.5, truncated to 127.
        int finalAlpha = (int) (alpha / 255f * opacity / 100f * (parentAlpha / 255f) * 255);
        paint.setAlpha(finalAlpha);

        if (colorFilterAnimation != null) {
            paint.setColorFilter(colorFilterAnimation.getValue());
        }

        // Rounding down to 0 skips the path work.
        if (finalAlpha > 0) {
            points[0] = 0;
            points[1] = 0;
            points[2] = layer.getWidth();
            points[3] = 0;
            points[4] = layer.getWidth();
            points[5] = layer.getHeight();
            points[6] = 0;
            points[7] = layer.getHeight();
            // Corners are mapped into screen space instead of transforming the canvas.
            parentMatrix.mapPoints(points);
            path.reset();
            path.moveTo(points[0], points[1]);
            path.lineTo(points[2], points[3]);
            path.lineTo(points[4], points[5]);
            path.lineTo(points[6], points[7]);
            path.lineTo(points[0], points[1]);
            path.close();
            canvas.drawPath(path, paint);
        }
    }

}
