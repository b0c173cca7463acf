/*
 * Draws a round record-style button: a filled circle in a theme-resolved color with a drop shadow,
 * an outer ring that grows and fades on each pulse, and nine white vertical bars.
 * onAttachedToWindow sets the pulse clock and requests a frame, and onDraw requests the next one
 * while attached, so the animation keeps itself running. One Paint is reconfigured before each
 * shape.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.SystemClock;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import kotlin.jvm.internal.DefaultConstructorMarker;
import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.SourceDebugExtension;

@SourceDebugExtension("SMAP\nAudioMemoFloatingView.kt\nKotlin\n*S Kotlin\n*F\n+ 1 AudioMemoFloatingView.kt\ncom/obtaren/qwnote/saas/audiomemo/AudioMemoWaveformView\n+ 2 _Arrays.kt\nkotlin/collections/ArraysKt___ArraysKt\n*L\n1#1,520:1\n13674#2,3:521\n*S KotlinDebug\n*F\n+ 1 AudioMemoFloatingView.kt\ncom/obtaren/qwnote/saas/audiomemo/AudioMemoWaveformView\n*L\n471#1:521,3\n*E\n")
public final class AudioWaveformView extends View {

    @Deprecated
    public static final long PULSE_PERIOD_MS = 1500L;

    @Deprecated
    public static final float RING_SCALE_AMPLITUDE = 0.2f;

    @Deprecated
    public static final float RING_MAX_ALPHA = 51.0f;

    @NotNull
    public static final Companion Companion = new Companion(null);

    @NotNull
    public final Paint ringPaint;

    @NotNull
    public final DecelerateInterpolator interpolator;
    public final int ringColor;
    /**
     * True between attach and detach; onDraw schedules another frame only while it is set, which
     * ends the loop after detach.
     */
    public boolean attached;
    public long animationStartTime;

    public AudioWaveformView(@NotNull Context context) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        this.ringColor = ColorResolver.Companion.resolveColor(context, ResourceIds.Colors.recordButtonColor);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStrokeCap(Paint.Cap.ROUND);
        this.ringPaint = paint;
        this.interpolator = new DecelerateInterpolator();
        // Software layer: before API 28, hardware-accelerated canvases draw
        // shadow layers only under text, so the button shadow needs it.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
    }

    public final int dpToPx(int dp) {
        // Rounds to the nearest pixel by adding 0.5 before truncating, e.g. 25 dp at density 2.625
        // gives 65.625 + 0.5, so 66 px.
        return (int) ((dp * getResources().getDisplayMetrics().density) + 0.5f);
    }

    public final float dpToPxFloat(float dp) {
        return dp * getResources().getDisplayMetrics().density;
    }

    public final void drawRing(Canvas canvas, float cx, float cy) {
        float progress;
        Context context = getContext();
        Intrinsics.checkNotNullExpressionValue(context, "context");
        if (AnimatorUtilsKt.areAnimationsEnabled(context)) {
            // Phase is elapsed time modulo one period, in [0, 1). For example, 2250 ms elapsed
            // gives 750/1500 = 0.5, which the interpolator maps to 1 - 0.5² = 0.75. That yields
            // alpha 0.25 × 51 = 12 and a radius of 1.15 × 29 dp. With animations off, progress
            // stays 0, so the ring is static at full alpha.
            progress = ((float) ((SystemClock.uptimeMillis() - this.animationStartTime) % 1500)) / 1500.0f;
        } else {
            progress = 0.0f;
        }
        float interpolation = this.interpolator.getInterpolation(progress);
        Paint paint = this.ringPaint;
        Paint.Style style = Paint.Style.STROKE;
        paint.setStyle(style);
        this.ringPaint.setStrokeWidth(dpToPx(4));
        this.ringPaint.setColor(this.ringColor);
        this.ringPaint.setAlpha((int) ((1.0f - interpolation) * RING_MAX_ALPHA));
        // Otherwise a shadow left from the previous frame's filled circle would render under the
        // ring.
        this.ringPaint.clearShadowLayer();
        canvas.drawCircle(cx, cy, dpToPx(29) * ((interpolation * RING_SCALE_AMPLITUDE) + 1.0f), this.ringPaint);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        this.attached = true;
        this.animationStartTime = SystemClock.uptimeMillis();
        postInvalidateOnAnimation();
    }

    @Override
    public void onDetachedFromWindow() {
        this.attached = false;
        super.onDetachedFromWindow();
    }

    @Override
    public void onDraw(@NotNull Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        super.onDraw(canvas);
        float width = getWidth() / 2.0f;
        float height = getHeight() / 2.0f;
        drawRing(canvas, width, height);
        this.ringPaint.setColor(this.ringColor);
        this.ringPaint.setStyle(Paint.Style.FILL);
        this.ringPaint.setAlpha(255);
        this.ringPaint.clearShadowLayer();
        // 10 dp blur shifted 4 dp down; it depends on the software layer chosen in the
        // constructor.
        this.ringPaint.setShadowLayer(dpToPx(10), 0.0f, dpToPx(4), Color.argb(70, 226, 90, 58));
        canvas.drawCircle(width, height, dpToPx(25), this.ringPaint);
        this.ringPaint.clearShadowLayer();
        // -1 is opaque white; the FILL style left from the button does not matter, because
        // drawLine uses only the stroke width.
        this.ringPaint.setColor(-1);
        this.ringPaint.setStrokeWidth(dpToPx(2));
        int[] heights = {3, 4, 6, 9, 16, 9, 6, 4, 3};
        float gap = dpToPxFloat(3.5f);
        // Nine bars with eight 3.5 dp gaps span 28 dp, so starting 14 dp left of center puts the
        // tallest, middle bar on the center.
        float startX = width - dpToPx(14);
        int length = heights.length;
        int idx = 0;
        for (int i = 0; i < length; i++) {
            float barHeight = dpToPx(heights[i]);
            float x = startX + (idx * gap);
            float divisor = 2;
            canvas.drawLine(x, height - (barHeight / divisor), x, height + (barHeight / divisor), this.ringPaint);
            idx++;
        }
        if (this.attached) {
            postInvalidateOnAnimation();
        }
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
        }
    }
}
