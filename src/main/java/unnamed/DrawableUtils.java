/*
 * Builds badge-style drawables: a LayerDrawable whose bottom layer fills the bounds and whose top
 * layer is wrapped so it draws at its intrinsic size in the top-right corner. layerWithIcon
 * applies this with the badge drawable fetched from ConfigStore2. The wrapper forwards
 * invalidation and scheduling from the inner drawable to its own callback, so changes to the inner
 * drawable reach whatever hosts the layered result.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class DrawableUtils {

    /**
     * Layers a drawable on top of another one.
     */
    public static Drawable layerDrawables(Drawable d1, Drawable d2) {
        // Wrapping d2 is what pins it to the corner, because LayerDrawable gives each layer the
        // full bounds.
        Drawable[] layers = new Drawable[]{d1, new AnchoredDrawable(d2)};
        return new LayerDrawable(layers);
    }

    /**
     * Layers the badge icon on top of the given drawable.
     */
    public static Drawable layerWithIcon(Drawable topDrawable) {
        return layerDrawables(topDrawable, ConfigStore2.getDrawable(ResourceIds3.LayoutIds.badge));
    }

    /** A drawable which is anchored to the top-right corner when rendering. */
    public static class AnchoredDrawable extends Drawable {

        public Drawable drawable;

        public AnchoredDrawable(Drawable drawable) {
            this.drawable = drawable;
            // Replaces the inner drawable's callback so its invalidate and schedule requests pass
            // through this wrapper's callback; without it, changes to the inner drawable would not
            // redraw the host.
            this.drawable.setCallback(new Callback() {
                @Override
                public void invalidateDrawable(@NonNull Drawable d) {
                    if (getCallback() != null) {
                        getCallback().invalidateDrawable(d);
                    }
                }

                @Override
                public void scheduleDrawable(@NonNull Drawable d, @NonNull Runnable what, long when) {
                    if (getCallback() != null) {
                        getCallback().scheduleDrawable(d, what, when);
                    }
                }

                @Override
                public void unscheduleDrawable(@NonNull Drawable d, @NonNull Runnable what) {
                    if (getCallback() != null) {
                        getCallback().unscheduleDrawable(d, what);
                    }
                }
            });
        }

        @Override
        public void draw(@NonNull Canvas canvas) {
            // The inner bounds are recomputed on every draw: bounds (0,0,100,100) with a 24 by 24
            // inner drawable give (76,0,100,24).
            Rect bounds = getBounds();
            int width = drawable.getIntrinsicWidth();
            int height = drawable.getIntrinsicHeight();
            drawable.setBounds(
                    bounds.right - width,
                    bounds.top,
                    bounds.right,
                    bounds.top + height
            );
            drawable.draw(canvas);
        }

        /**
         * Alpha and the color filter are ignored, and the inner drawable keeps its own.
         */
        @Override
        public void setAlpha(@IntRange(from = 0L, to = 255L) int alpha) {

        }

        @Override
        public void setColorFilter(@Nullable ColorFilter colorFilter) {

        }

        @Override
        public int getOpacity() {
            return PixelFormat.UNKNOWN;
        }

        /**
         * The intrinsic size is the inner drawable's, so the layer reports the badge size and not
         * the area it is drawn into.
         */
        @Override
        public int getIntrinsicHeight() {
            return drawable.getIntrinsicHeight();
        }

        @Override
        public int getIntrinsicWidth() {
            return drawable.getIntrinsicWidth();
        }
    }
}
