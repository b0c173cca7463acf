/*
 * Paints a text view's glyphs with a horizontal LinearGradient shader and slides that shader with
 * a repeating ValueAnimator to make a shimmer. onSizeChanged rebuilds the gradient for the new
 * width and installs it on the text paint. startShimmer creates the animator, whose per-frame
 * listener calls updateGradientOffset to translate the shared matrix and redraw, and stopShimmer
 * cancels it. The animator runs only while a gradient exists and the view is attached, which
 * onAttachedToWindow, onSizeChanged and onDetachedFromWindow each enforce.
 */
package com.obtaren.qwnote.saas.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;

import androidx.appcompat.widget.AppCompatTextView;

import androidx.core.content.ContextCompat;
import org.jetbrains.annotations.NotNull;
import androidx.annotation.Nullable;
import unnamed.ResourceIds13;

public final class MinutesAskTextView extends AppCompatTextView {

    public static final long ANIMATION_PERIOD_MS = 3000L;

    public static final long GRADIENT_PERIOD_MS = 2000L;

    @NotNull
    public static final Companion Companion = new Companion();

    @NotNull
    public final Matrix matrix = new Matrix();

    @Nullable
    public LinearGradient gradient;

    @Nullable
    public ValueAnimator animator;

    public MinutesAskTextView(@NotNull Context context) {
        this(context, null);
    }

    public MinutesAskTextView(@NotNull Context context, @Nullable AttributeSet attributeSet) {
        this(context, attributeSet, android.R.attr.textViewStyle);
    }

    public MinutesAskTextView(@NotNull Context context, @Nullable AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    /**
     * Moves the gradient from leftBound towards rightBound during the first GRADIENT_PERIOD_MS
     * of every cycle and keeps it at rightBound for the rest of the cycle.
     */
    public static final void updateGradientOffset(long period, float leftBound, float travelHalfWidth, float rightBound, MinutesAskTextView view, LinearGradient gradient, ValueAnimator it) {
        float offset;
        // With period 5000 the play time is folded into one cycle and scaled by
        // GRADIENT_PERIOD_MS. At 1000 ms the fraction is 0.5 and the offset is halfway from
        // leftBound; at 3000 ms it is 1.5, so the offset holds at rightBound until the cycle
        // restarts at 5000 ms.
        float currentPlayTime = ((float) (it.getCurrentPlayTime() % period)) / ((float) GRADIENT_PERIOD_MS);
        if (currentPlayTime < 1.0f) {
            // startShimmer passes the full distance endOffset - startOffset here, so fraction 1
            // lands exactly on rightBound and the hold starts without a jump.
            offset = leftBound + (travelHalfWidth * currentPlayTime);
        } else {
            offset = rightBound;
        }
        view.matrix.setTranslate(offset, 0.0f);
        gradient.setLocalMatrix(view.matrix);
        view.invalidate();
    }

    public final void startShimmer(int width) {
        // Cancels any running animator first so only one listener drives the matrix.
        stopShimmer();
        LinearGradient linearGradient = this.gradient;
        if (linearGradient != null) {
            // Matches the gradient span built in onSizeChanged: width 600 gives 1100, start
            // -309.9, end 303.9 and travel 613.8. At the start offset, the 0.28173 stop sits at x
            // = 0.
            float gradientWidth = ((float) width) * 11.0f / 6.0f;
            float startOffset = gradientWidth * -0.28173f;
            float endOffset = gradientWidth * 0.27623f;
            float travel = endOffset - startOffset;
            ValueAnimator shimmerAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
            shimmerAnimator.setDuration(5000L);
            shimmerAnimator.setRepeatCount(ValueAnimator.INFINITE);
            shimmerAnimator.setInterpolator(new LinearInterpolator());
            shimmerAnimator.addUpdateListener(it -> updateGradientOffset(5000L, startOffset, travel, endOffset, this, linearGradient, it));
            shimmerAnimator.start();
            this.animator = shimmerAnimator;
        }
    }

    public final void stopShimmer() {
        ValueAnimator valueAnimator = this.animator;
        if (valueAnimator != null) {
            valueAnimator.cancel();
        }
        this.animator = null;
    }

    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (getWidth() > 0 && this.gradient != null) {
            startShimmer(getWidth());
        }
    }

    public void onDetachedFromWindow() {
        stopShimmer();
        super.onDetachedFromWindow();
    }

    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Stops first because the running listener holds the old gradient, which is about to be
        // replaced.
        stopShimmer();
        if (w <= 0) {
            getPaint().setShader(null);
            this.gradient = null;
            return;
        }
        int baseColor = ContextCompat.getColor(getContext(), ResourceIds13.color.robot_ask_shimmer_base);
        int highlightColor = ContextCompat.getColor(getContext(), ResourceIds13.color.robot_ask_shimmer_highlight);
        // Clearing the top byte keeps the highlight's RGB at zero alpha, which the fade-in and
        // fade-out stops use.
        int highlightTransparent = highlightColor & 16777215;
        LinearGradient linearGradient = new LinearGradient(0.0f, 0.0f, ((float) w) * 11.0f / 6.0f, 0.0f, new int[]{baseColor, highlightTransparent, highlightColor, highlightColor, highlightTransparent, baseColor}, new float[]{0.0f, 0.28173f, 0.42792f, 0.57585f, 0.72377f, 1.0f}, Shader.TileMode.CLAMP);
        this.gradient = linearGradient;
        getPaint().setShader(linearGradient);
        if (isAttachedToWindow()) {
            startShimmer(w);
        }
    }

    public static final class Companion {

        public Companion() {
        }
    }

}
