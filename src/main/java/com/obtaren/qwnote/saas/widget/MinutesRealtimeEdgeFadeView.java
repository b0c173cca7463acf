/*
 * Fills an abstract view's whole area with a top-to-bottom LinearGradient whose colors and stops
 * come from subclasses. onSizeChanged resolves the base color from getColorResId, asks
 * createColors to derive the color array from it and takes positions from getColorStops. It then
 * stores the shader on the shared paint that onDraw uses to fill the bounds.
 */
package com.obtaren.qwnote.saas.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.graphics.ColorUtils;
import androidx.core.content.ContextCompat;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.math.MathKt;
import org.jetbrains.annotations.NotNull;
import androidx.annotation.Nullable;
import unnamed.ResourceIds16;

public abstract class MinutesRealtimeEdgeFadeView extends View {

    public static final int MAX_ALPHA = 255;

    @NotNull
    public static final Companion Companion = new Companion();

    @NotNull
    public final Paint paint = new Paint();

    public MinutesRealtimeEdgeFadeView(@NotNull Context context) {
        this(context, null, 0, 6, null);
    }

    public MinutesRealtimeEdgeFadeView(@NotNull Context context, @Nullable AttributeSet attributeSet) {
        this(context, attributeSet, 0, 4, null);
    }

    public MinutesRealtimeEdgeFadeView(@NotNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public /* synthetic */ MinutesRealtimeEdgeFadeView(Context context, AttributeSet attributeSet, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    @NotNull
    public abstract int[] createColors(int color);

    public int getColorResId() {
        return ResourceIds16.color.robot_minutes_card_bg;
    }

    @NotNull
    public abstract float[] getColorStops();

    public final int withAlpha(int color, float alphaFraction) {
        // The fraction is scaled to 0..255 and rounded, so 0.5 gives 127.5, which rounds to 128.
        // Fractions outside 0..1 produce an alpha that setAlphaComponent rejects with
        // IllegalArgumentException.
        return ColorUtils.setAlphaComponent(color, MathKt.roundToInt(alphaFraction * 255));
    }

    public void onDraw(@NotNull Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawRect(0.0f, 0.0f, (float) getWidth(), (float) getHeight(), this.paint);
    }

    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A zero height clears the shader rather than building a gradient with equal start and end
        // points.
        if (h <= 0) {
            this.paint.setShader(null);
            return;
        }
        int color = ContextCompat.getColor(getContext(), getColorResId());
        // The gradient spans y = 0 to h, so each stop is a fraction of the current height.
        // createColors and getColorStops must return arrays of equal length, or the LinearGradient
        // constructor throws.
        this.paint.setShader(new LinearGradient(0.0f, 0.0f, 0.0f, (float) h, createColors(color), getColorStops(), Shader.TileMode.CLAMP));
    }

    public static final class Companion {

        public Companion() {
        }
    }

}
