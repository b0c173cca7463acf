package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class FadeTransition3 implements ViewTransitionAnimator {
    public static final float DEFAULT_ALPHA = 0.35f;
    /**
     * Used as a split point in the animation's progress, not as a view alpha. At the default 0.35
     * it divides the run at 35%.
     */
    public float alpha = 0.35f;

    public static Animator createFadeAnimator(View view, float startAlpha, float endAlpha, @FloatRange(from = 0.0d, to = 1.0d) float startFraction, @FloatRange(from = 0.0d, to = 1.0d) float endFraction, float finalAlpha) {
        // Progress runs 0 to 1. The fraction window and alpha endpoints are passed to
        // MathUtils.mapRange on each frame.
        ValueAnimator animator = ValueAnimator.ofFloat(new float[]{0.0f, 1.0f});
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float progress = ((Float) animation.getAnimatedValue()).floatValue();
                view.setAlpha(MathUtils.mapRange(startAlpha, endAlpha, startFraction, endFraction, progress));
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Also reached after cancel, so the view always ends at finalAlpha.
                view.setAlpha(finalAlpha);
            }
        });
        return animator;
    }

    @Override
    @Nullable
    public Animator onAppear(@NonNull ViewGroup sceneRoot, @NonNull View view) {
        float alpha = view.getAlpha();
        // An alpha of 0 is treated as 1, so the view is restored visible. Example: alpha 0.6
        // animates from 0 toward 0.6 within fractions this.alpha to 1, then ends at 0.6.
        float startAlpha = alpha == 0.0f ? 1.0f : view.getAlpha();
        return createFadeAnimator(view, 0.0f, startAlpha, this.alpha, 1.0f, startAlpha);
    }

    @Override
    @Nullable
    public Animator onDisappear(@NonNull ViewGroup sceneRoot, @NonNull View view) {
        float alpha = view.getAlpha();
        float endAlpha = alpha == 0.0f ? 1.0f : view.getAlpha();
        // Animates from endAlpha toward 0 within fractions 0 to this.alpha. A current alpha of 0
        // again maps to 1.
        return createFadeAnimator(view, endAlpha, 0.0f, 0.0f, this.alpha, endAlpha);
    }

    public float getAlpha() {
        return this.alpha;
    }

    /**
     * The range is only annotated; values outside 0 to 1 are stored unchanged.
     */
    public void setAlpha(@FloatRange(from = 0.0d, to = 1.0d) float alpha) {
        this.alpha = alpha;
    }
}
