/*
 * Builds alpha animators for views that appear or disappear. Each animator runs a progress value
 * from 0 to 1, maps it through AnimationUtils.lerp onto an alpha window and writes the result to
 * the view. When the animation ends, it sets the view's alpha to the value captured when the
 * animator was made. fadeAlpha is a fraction of progress, not an alpha: it marks where the fade-in
 * starts and where the fade-out finishes.
 */
package unnamed;

import androidx.annotation.FloatRange;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

@RequiresApi(21)
public final class FadeTransition2 implements ViewTransitionAnimator {
    public static final float DEFAULT_ALPHA = 0.35f;
    public float fadeAlpha = DEFAULT_ALPHA;

    public float getFadeAlpha() {
        return this.fadeAlpha;
    }

    public void setFadeAlpha(@FloatRange(from = 0.0d, to = 1.0d) float fadeAlpha) {
        this.fadeAlpha = fadeAlpha;
    }

    @Override
    @Nullable
    public Animator onAppear(@NonNull ViewGroup group, @NonNull final View target) {
        // A view whose alpha is 0 is treated as fully opaque, so the fade-in has a visible target;
        // for example, alpha 0 fades up to 1.
        float startAlpha = target.getAlpha() == 0.0f ? 1.0f : target.getAlpha();
        final float finalAlpha = startAlpha;
        float startAlpha2 = this.fadeAlpha;
        // With the default 0.35, alpha stays at 0 for the first 35% of progress, then rises
        // linearly to the captured alpha by the end.
        return createFadeAnimator(target, 0.0f, finalAlpha, startAlpha2, 1.0f, startAlpha);
    }

    @Override
    @Nullable
    public Animator onDisappear(@NonNull ViewGroup group, @NonNull final View target) {
        float startAlpha = target.getAlpha() == 0.0f ? 1.0f : target.getAlpha();
        final float finalAlpha = startAlpha;
        // Alpha reaches 0 once progress passes fadeAlpha. The end listener then sets it back to
        // the captured alpha.
        return createFadeAnimator(target, finalAlpha, 0.0f, 0.0f, this.fadeAlpha, finalAlpha);
    }

    /**
     * startAlpha and endAlpha are alpha values. alphaFrom and alphaTo are progress fractions that
     * bound the interpolation window. Outside that window, lerp holds the nearer end value.
     */
    public static Animator createFadeAnimator(final View target, final float startAlpha, final float endAlpha, @FloatRange(from = 0.0d, to = 1.0d) final float alphaFrom, @FloatRange(from = 0.0d, to = 1.0d) final float alphaTo, final float finalAlpha) {
        ValueAnimator animator = ValueAnimator.ofFloat(0.0f, 1.0f);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float progress = ((Float) animation.getAnimatedValue()).floatValue();
                float alpha = com.google.android.material.animation.AnimationUtils.lerp(startAlpha, endAlpha, alphaFrom, alphaTo, progress);
                target.setAlpha(alpha);
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // This runs however the animation ends, so the view always finishes at finalAlpha,
                // not at the last interpolated value.
                target.setAlpha(finalAlpha);
            }
        });
        return animator;
    }
}
