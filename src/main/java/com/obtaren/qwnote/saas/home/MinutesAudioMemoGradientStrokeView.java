/*
 * Draws a 1dp rounded-rectangle outline whose color runs from startColor at the top to endColor at
 * the bottom. setColors and onSizeChanged both rebuild the gradient through updateShader, and
 * onDraw strokes the bounds that onSizeChanged computed. Nothing is drawn while either color is 0
 * or the view has no size.
 */
package com.obtaren.qwnote.saas.home;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import kotlin.jvm.JvmOverloads;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.Nullable;
import kotlin.jvm.internal.DefaultConstructorMarker;
import androidx.annotation.ColorInt;
import org.jetbrains.annotations.NotNull;

public final class MinutesAudioMemoGradientStrokeView extends View {
    @Deprecated
    public static final float STROKE_WIDTH_DP = 1.0F;
    @Deprecated
    public static final float CORNER_RADIUS_DP = 20.0F;
    @NotNull
    public static final Companion Companion = new Companion(null);

    /**
     * Pixels per dp, read once at construction.
     */
    public final float density;

    @ColorInt
    public int endColor;

    @NotNull
    public final Paint strokePaint;

    @ColorInt
    public int startColor;
    public final float strokeWidth;

    @NotNull
    public final RectF strokeBounds;

    @JvmOverloads
    public MinutesAudioMemoGradientStrokeView(@NotNull Context context) {
        this(context, null, 2, null);
    }

    public final void setColors(@ColorInt int startColor, @ColorInt int endColor) {
        // Unchanged colors skip the shader rebuild and the redraw.
        if (this.startColor == startColor && this.endColor == endColor) {
            return;
        }
        this.startColor = startColor;
        this.endColor = endColor;
        updateShader();
        invalidate();
    }

    public final void updateShader() {
        // The gradient spans y from 0 to the view height; a color of 0 counts as unset and leaves
        // the paint without a shader.
        this.strokePaint.setShader(getHeight() <= 0 || this.startColor == 0 || this.endColor == 0 ? null : new LinearGradient(0.0f, 0.0f, 0.0f, getHeight(), this.startColor, this.endColor, Shader.TileMode.CLAMP));
    }

    @Override
    public void onDraw(@NotNull Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        super.onDraw(canvas);
        if (getWidth() <= 0 || getHeight() <= 0 || this.startColor == 0 || this.endColor == 0) {
            return;
        }
        // The radius is reduced by half the stroke so the outer edge keeps a 20dp curve: at
        // density 2 the stroke is 2px and the radius 40 - 1 = 39px.
        float f = (CORNER_RADIUS_DP * this.density) - (this.strokeWidth / 2.0f);
        canvas.drawRoundRect(this.strokeBounds, f, f, this.strokePaint);
    }

    @Override
    public void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        // Inset by half the stroke so the whole stroke stays inside the view.
        float f = this.strokeWidth / 2.0f;
        // For example, a 200x100px view at density 2 gives bounds (1, 1, 199, 99).
        this.strokeBounds.set(f, f, width - f, height - f);
        updateShader();
    }

    // Default-argument constructor: bit 2 defaults the attribute set.
    public MinutesAudioMemoGradientStrokeView(Context context, AttributeSet attributeSet, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attributeSet);
    }

    @JvmOverloads
    public MinutesAudioMemoGradientStrokeView(@NotNull Context context, @Nullable AttributeSet attributeSet) {
        super(context, attributeSet);
        this.density = getResources().getDisplayMetrics().density;
        // The stroke is 1dp converted to pixels.
        float f = this.density * 1.0f;
        this.strokeWidth = f;
        this.strokeBounds = new RectF();
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(f);
        this.strokePaint = paint;
    }

    public static final class Companion {
        public Companion() {}

        public Companion(DefaultConstructorMarker marker) {}
    }
}
