/*
 * Shows a looping Lottie loading animation, tinted with one color, that pulses in scale twice per
 * loop. A ValueAnimator runs 0 to 1 every 1800 ms, and onAnimationUpdate uses that fraction both
 * as the Lottie progress and as input to computeScale. Attach and visibility callbacks go through
 * updateAnimation, which runs the animator only while the view is attached, shown and in a visible
 * window, and otherwise stops it. Stopping, whether from updateAnimation or on detach, cancels the
 * animator and restores progress 0 and scale 1.
 */
package com.obtaren.qwnote.ui.widget;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.view.animation.PathInterpolator;
import android.widget.ImageView;

import com.airbnb.lottie.LottieAnimationView;

import unnamed.ExperimentalApi;
import com.airbnb.lottie.LottieProperty;
import unnamed.FloatMath;
import org.jetbrains.annotations.Nullable;
import com.airbnb.lottie.model.KeyPath;
import androidx.core.content.ContextCompat;
import com.airbnb.lottie.value.LottieValueCallback;
import unnamed.ResourceIds16;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.ranges.RangesKt;
import androidx.annotation.ColorRes;
import org.jetbrains.annotations.NotNull;

@SuppressLint("CustomViewStyleable")
public final class QNCircularProgressView extends LottieAnimationView {
    @NotNull
    public static final Companion Companion = new Companion(null);
    /**
     * Scale moves between SCALE_BASE and SCALE_PEAK; the three STEP values split progress from 0
     * to 1 into four segments for computeScale.
     */
    @Deprecated
    public static final float SCALE_BASE = 1.0f;
    @Deprecated
    public static final float SCALE_PEAK = 1.05f;
    @Deprecated
    public static final float STEP_ONE_END = 0.22320974f;
    @Deprecated
    public static final float STEP_TWO_END = 0.47737068f;
    @Deprecated
    public static final float STEP_THREE_END = 0.73768795f;
    @Deprecated
    @NotNull
    public static final String ANIMATION_FILE = "qwennote_pull_refresh_loading.json";
    @Deprecated
    public static final long ANIMATION_DURATION = 1800;
    /**
     * Content size in pixels before padding, used by onMeasure on both axes.
     */
    public final int sizePx;
    /**
     * Holds a resolved color int: first from the color resource, then from the progressColor
     * attribute if present.
     */
    @ColorRes
    public int progressColor;
    /**
     * Stays false during the superclass constructor, so visibility callbacks that arrive then do
     * not start an animator before setup is done.
     */
    public boolean ready;
    @Nullable
    public ValueAnimator animator;

    @ExperimentalApi
    public QNCircularProgressView(@NotNull Context context) {
        this(context, null, 0, 6, null);
    }

    @ExperimentalApi
    public QNCircularProgressView(@NotNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0, 4, null);
    }

    // Default-argument constructor: bit 2 of mask drops attrs, bit 4 drops defStyleAttr
    public QNCircularProgressView(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    @ExperimentalApi
    public QNCircularProgressView(@NotNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.sizePx = getResources().getDimensionPixelSize(ResourceIds16.dimen.circular_progress_size);
        // Set before the attribute is read so it serves as the default; when the attribute is
        // absent, setProgressColor sees an equal value and skips the refresh, which is why
        // refreshColor is called explicitly below.
        this.progressColor = ContextCompat.getColor(context, ResourceIds16.color.circular_progress);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, ResourceIds16.styleable.QNCircularProgressView, defStyleAttr, 0);
        setProgressColor(typedArray.getColor(ResourceIds16.styleable.QNCircularProgressView_progressColor, this.progressColor));
        typedArray.recycle();
        setScaleType(ImageView.ScaleType.FIT_CENTER);
        setAnimation(ANIMATION_FILE);
        refreshColor();
        this.ready = true;
    }

    public final int getProgressColor() {
        return this.progressColor;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        updateAnimation();
    }

    @Override
    public void onDetachedFromWindow() {
        stopAnimation();
        super.onDetachedFromWindow();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for sizePx plus padding on each axis and lets resolveSize fit that to the parent's
        // spec; for example, 48 px with 4 px padding on each side asks for 56.
        setMeasuredDimension(View.resolveSize(getPaddingLeft() + this.sizePx + getPaddingRight(), widthMeasureSpec), View.resolveSize(getPaddingTop() + this.sizePx + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    public void onVisibilityChanged(@NotNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (this.ready) {
            updateAnimation();
        }
    }

    @Override
    public void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        if (this.ready) {
            updateAnimation();
        }
    }

    public final void setProgressColor(int colorRes) {
        // An unchanged color skips re-registering the Lottie callback and redrawing.
        if (this.progressColor == colorRes) {
            return;
        }
        this.progressColor = colorRes;
        refreshColor();
    }

    public final void updateAnimation() {
        // All three checks must pass; a detached view, a hidden ancestor or a hidden window each
        // stops the loop.
        if (isAttachedToWindow() && isShown() && getWindowVisibility() == View.VISIBLE) {
            startAnimation();
        } else {
            stopAnimation();
        }
    }

    public final void startAnimation() {
        // A running animator is kept, so repeated attach and visibility events never stack
        // animators.
        ValueAnimator valueAnimator = this.animator;
        if (valueAnimator != null) {
            return;
        }
        final ValueAnimator anim = ValueAnimator.ofFloat(0.0f, 1.0f);
        anim.setDuration(ANIMATION_DURATION);
        anim.setInterpolator(new LinearInterpolator());
        // The loop repeats until cancelled in stopAnimation.
        anim.setRepeatCount(ValueAnimator.INFINITE);
        QNCircularProgressView view = this;
        // Every frame feeds the same fraction into Lottie progress and into the pulse scale.
        anim.addUpdateListener(animation -> onAnimationUpdate(view, animation));
        anim.start();
        this.animator = anim;
    }

    public final void stopAnimation() {
        ValueAnimator valueAnimator = this.animator;
        if (valueAnimator != null) {
            valueAnimator.cancel();
        }
        this.animator = null;
        // Resets the frame and scale so the next start begins from the base state.
        setProgress(0.0f);
        setScaleX(1.0f);
        setScaleY(1.0f);
    }

    // Two pulses per loop: base -> peak -> base -> peak -> base
    public final float computeScale(float progress) {
        // Picks the segment by progress. For example, 0.1 falls in the first segment and grows
        // from base toward peak over the range 0 to 0.2232.
        if (progress <= STEP_ONE_END) {
            return interpolateScale(progress, 0.0f, STEP_ONE_END, SCALE_BASE, SCALE_PEAK);
        }
        if (progress <= STEP_TWO_END) {
            return interpolateScale(progress, STEP_ONE_END, STEP_TWO_END, SCALE_PEAK, SCALE_BASE);
        }
        if (progress <= STEP_THREE_END) {
            return interpolateScale(progress, STEP_TWO_END, STEP_THREE_END, SCALE_BASE, SCALE_PEAK);
        }
        return interpolateScale(progress, STEP_THREE_END, 1.0f, SCALE_PEAK, SCALE_BASE);
    }

    public final float interpolateScale(float progress, float start, float peak, float from, float to) {
        // Fraction of the way through the segment from start to peak, clamped to 0..1. For
        // example, progress 0.35 in the second segment gives (0.35 - 0.2232) / (0.4774 - 0.2232) ≈
        // 0.50.
        float raw = RangesKt.coerceIn((progress - start) / (peak - start), 0.0f, 1.0f);
        return FloatMath.scaleValue(to, from, easeInterpolator.getInterpolation(raw), from);
    }

    public final void refreshColor() {
        // KeyPath "**" matches every layer, so this one color replaces all colors in the
        // animation; invalidate redraws with the new color.
        addValueCallback(new KeyPath("**"), LottieProperty.COLOR, new LottieValueCallback<>(Integer.valueOf(this.progressColor)));
        invalidate();
    }

    @NotNull
    public static final PathInterpolator easeInterpolator = new PathInterpolator(0.5f, 0.0f, 0.5f, 1.0f);

    public static final void onAnimationUpdate(QNCircularProgressView view, ValueAnimator animator) {
        float progress = animator.getAnimatedFraction();
        view.setProgress(progress);
        float scale = view.computeScale(progress);
        view.setScaleX(scale);
        view.setScaleY(scale);
    }

    public static final class Companion {
        public Companion() {}

        @NotNull
        public final PathInterpolator getEaseInterpolator() {
            return easeInterpolator;
        }

        public Companion(DefaultConstructorMarker marker) {}
    }
}
