/*
 * Draws a ShapedDrawable shape with a rectangle removed from it, the rectangle being held in a
 * RectInsetState shared by drawables built from that state. The factory methods return
 * ClipRectDrawable, which clips the rectangle out before drawing. CutoutRectDrawable instead draws
 * the shape and then erases the rectangle with a DST_OUT paint inside an offscreen layer.
 * setInsets changes the shared rectangle and invalidates, and mutate first gives this drawable its
 * own copy.
 */
package unnamed;

import android.annotation.TargetApi;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class RectInsetDrawable extends ShapedDrawable {
    @NonNull
    public RectInsetState state;

    public RectInsetDrawable(@NonNull RectInsetState state) {
        super(state);
        this.state = state;
    }

    /**
     * Both factory methods return a ClipRectDrawable; the int argument is not read.
     */
    public static RectInsetDrawable createFromState(RectInsetState state) {
        return new ClipRectDrawable(state, 0);
    }

    public static RectInsetDrawable createFromStateNonNull(@NonNull RectInsetState state) {
        return new ClipRectDrawable(state, 0);
    }

    public static RectInsetDrawable createDefault(@Nullable ShapeModel shapeModel) {
        ShapeModel inputModel = (shapeModel == null) ? new ShapeModel() : shapeModel;
        return createFromState(new RectInsetState(inputModel, new RectF()));
    }

    public boolean hasInsets() {
        RectF insets = RectInsetState.getInsets(this.state);
        // RectF.isEmpty is true when left >= right or top >= bottom, so the four values act as
        // rectangle edges: (10, 10, 50, 50) counts as set, while the zeros from reset do not.
        return !insets.isEmpty();
    }

    public void reset() {
        this.setInsets(0.0f, 0.0f, 0.0f, 0.0f);
    }

    public void setInsets(float inset1, float inset2, float inset3, float inset4) {
        RectF insets = RectInsetState.getInsets(this.state);
        // Invalidates only when a value differs, so setting the same insets again triggers no
        // redraw.
        if (inset1 != insets.left || inset2 != insets.top || inset3 != insets.right || inset4 != insets.bottom) {
            this.state.insets.set(inset1, inset2, inset3, inset4);
            this.invalidateSelf();
        }
    }

    public void setInsetsFromRect(@NonNull RectF rect) {
        this.setInsets(rect.left, rect.top, rect.right, rect.bottom);
    }

    @NonNull
    @Override
    public Drawable mutate() {
        // The copy constructor gives the new state its own RectF, so later setInsets calls no
        // longer change drawables still sharing the old state.
        this.state = new RectInsetState(this.state);
        return this;
    }

    @TargetApi(18)
    public static class ClipRectDrawable extends RectInsetDrawable {
        public ClipRectDrawable(@NonNull RectInsetState state) {
            super(state);
        }

        public ClipRectDrawable(RectInsetState state, int marker) {
            super(state);
        }

        @Override
        public void drawShape(@NonNull Canvas canvas) {
            if (RectInsetState.getInsets(this.state).isEmpty()) {
                super.drawShape(canvas);
            } else {
                canvas.save();
                // API 26 and later use clipOutRect, and older versions get the same difference
                // clip through Region.Op.DIFFERENCE; save and restore keep the clip from affecting
                // later drawing.
                if (Build.VERSION.SDK_INT >= 26) {
                    canvas.clipOutRect(this.state.insets);
                } else {
                    canvas.clipRect(this.state.insets, Region.Op.DIFFERENCE);
                }

                super.drawShape(canvas);
                canvas.restore();
            }
        }
    }

    public static class CutoutRectDrawable extends RectInsetDrawable {
        public Paint paint;
        public int saveCount;

        public CutoutRectDrawable(@NonNull RectInsetState state) {
            super(state);
        }

        public final Paint getPaint() {
            if (this.paint == null) {
                // Created on first use: an anti-aliased white paint whose DST_OUT mode clears the
                // destination wherever it draws.
                this.paint = new Paint(1);
                this.paint.setStyle(Paint.Style.FILL_AND_STROKE);
                this.paint.setColor(-1);
                this.paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
            }
            return this.paint;
        }

        public final void restoreLayer(@NonNull Canvas canvas) {
            // Only a non-View callback had a layer saved in saveLayerOrInvalidate, so only then is
            // the canvas restored.
            if (!(this.getCallback() instanceof View)) {
                canvas.restoreToCount(this.saveCount);
            }
        }

        public final void saveLayerOrInvalidate(@NonNull Canvas canvas) {
            Callback callback = this.getCallback();
            // A View host is switched to a hardware layer; other hosts get a canvas layer sized to
            // the canvas, whose save count is kept for restoreLayer.
            if (callback instanceof View) {
                View view = (View) callback;
                if (view.getLayerType() != View.LAYER_TYPE_HARDWARE) {
                    view.setLayerType(View.LAYER_TYPE_HARDWARE, null);
                }
            } else {
                this.saveLayer(canvas);
            }
        }

        public final void saveLayer(@NonNull Canvas canvas) {
            this.saveCount = canvas.saveLayer(0.0f, 0.0f, canvas.getWidth(), canvas.getHeight(), null);
        }

        public final boolean isViewCallback(Callback callback) {
            return callback instanceof View;
        }

        @Override
        public void draw(@NonNull Canvas canvas) {
            // The layer is set up before the shape and cutout are drawn and restored after them,
            // in that order.
            this.saveLayerOrInvalidate(canvas);
            super.draw(canvas);
            this.restoreLayer(canvas);
        }

        @Override
        public void drawShape(@NonNull Canvas canvas) {
            super.drawShape(canvas);
            // Drawn after the shape so the DST_OUT paint clears the inset rectangle from it.
            canvas.drawRect(RectInsetState.getInsets(this.state), this.getPaint());
        }
    }

    public static final class RectInsetState extends ShapedDrawable.ShapeState {
        @NonNull
        public final RectF insets;

        public RectInsetState(@NonNull ShapeModel model, @NonNull RectF insets) {
            super(model, null);
            this.insets = insets;
        }

        public RectInsetState(@NonNull RectInsetState state) {
            super(state);
            this.insets = new RectF(state.insets);
        }

        public static RectF getInsets(RectInsetState state) {
            return state.insets;
        }

        @NonNull
        @Override
        public Drawable newDrawable() {
            // Passes this state without copying, so the new drawable shares its insets until
            // mutate is called.
            RectInsetDrawable drawable = createFromState(this);
            drawable.invalidateSelf();
            return drawable;
        }
    }
}
