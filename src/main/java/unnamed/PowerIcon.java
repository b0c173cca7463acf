/*
 * Draws a density-scaled line icon with one reused Paint: a stroked arc across the upper part of
 * the bounds, a short line rising to the right from the horizontal centre, and a filled dot where
 * that line starts. The constructor fixes colour, stroke width and the dp-to-pixel scale; setAlpha
 * and setColorFilter change the shared Paint and request a redraw.
 */
package unnamed;

import com.obtaren.qwnote.app.R;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import androidx.annotation.Nullable;
import org.jetbrains.annotations.NotNull;

public final class PowerIcon extends Drawable {

    @NotNull
    public static final Companion INSTANCE = new Companion(null);

    /**
     * Sizes are in dp and angles in degrees; draw writes equal literal numbers for all but
     * ARC_START_ANGLE, so changing one of the others here leaves the drawing as it is.
     */
    @Deprecated
    public static final float ARC_HEIGHT = 17.0f;

    @Deprecated
    public static final float ARC_LEFT_INSET = 2.5f;

    @Deprecated
    public static final float ARC_START_ANGLE = 195.0f;

    @Deprecated
    public static final float ARC_SWEEP_ANGLE = 150.0f;

    @Deprecated
    public static final float ARC_TOP_INSET = 2.5f;

    @Deprecated
    public static final float DOT_RADIUS = 1.1f;

    @Deprecated
    public static final float STEM_DX = 3.8f;

    @Deprecated
    public static final float STEM_END_Y = 6.5f;

    @Deprecated
    public static final float STEM_START_Y = 11.5f;

    @Deprecated
    public static final float STROKE_WIDTH_DP = 1.4f;

    @NotNull
    public final RectF arcBounds;
    public final float density;
    @NotNull
    public final Paint paint;

    public static final class Companion {
        public Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    public PowerIcon(@NotNull Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.density = context.getResources().getDisplayMetrics().density;
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(ColorCompat.ColorHelper.getColor(context, R.color.power_icon_stroke));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        // Stroke width is 1.4 dp in pixels; at density 3 that is 4.2 px.
        paint.setStrokeWidth(1.4f * this.density);
        this.paint = paint;
        this.arcBounds = new RectF();
    }

    @Override // android.graphics.drawable.Drawable
    public void draw(@NotNull Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        float cx = getBounds().exactCenterX();
        float cy = getBounds().top;
        RectF bounds = this.arcBounds;
        float scale = this.density;
        // Left, right and top are inset 2.5 dp, and the bottom sits 17 dp below the top whatever
        // the bounds' height. Example: bounds 0, 0, 72, 72 at density 3 give 7.5, 7.5, 64.5, 51.
        bounds.set(getBounds().left + (2.5f * scale), getBounds().top + (2.5f * scale), getBounds().right - (2.5f * scale), getBounds().top + (17.0f * scale));
        // Arc, then the stem line and the filled dot at its base
        canvas.drawArc(this.arcBounds, ARC_START_ANGLE, 150.0f, false, this.paint);
        canvas.drawLine(cx, cy + (11.5f * this.density), cx + (3.8f * this.density), cy + (6.5f * this.density), this.paint);
        // The same Paint fills the dot and is set back to STROKE afterwards, since the next draw's
        // arc and line rely on stroke style.
        this.paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(cx, cy + (11.5f * this.density), 1.1f * this.density, this.paint);
        this.paint.setStyle(Paint.Style.STROKE);
    }

    @Override // android.graphics.drawable.Drawable
    @kotlin.Deprecated(message = "Deprecated in Android")
    public int getOpacity() {
        // -3 is PixelFormat.TRANSLUCENT, as the icon leaves pixels outside its shapes untouched.
        return -3;
    }

    @Override // android.graphics.drawable.Drawable
    public void setAlpha(int alpha) {
        this.paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override // android.graphics.drawable.Drawable
    public void setColorFilter(@Nullable ColorFilter colorFilter) {
        this.paint.setColorFilter(colorFilter);
        invalidateSelf();
    }
}
