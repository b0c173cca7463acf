/*
 * Builds alpha animations for a view that appears or disappears. createFadeAnimator drives a 0 to
 * 1 animator and passes each frame's value, with the alpha pair and the fraction bounds, to
 * MathUtils.mapRange. It applies the result as the view's alpha and sets a fixed final alpha when
 * the animation ends. onAppear and onDisappear pick those arguments from the view's current alpha,
 * and only onAppear uses the alpha field.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class FadeTransition implements ViewTransitionAnimator {
    public static Animator createFadeAnimator(final View view, float alphaBefore, float alphaValue, @androidx.annotation.FloatRange(from = 0.0d, to = 1.0d) final float startFraction, @androidx.annotation.FloatRange(from = 0.0d, to = 1.0d) final float endFraction, final float alphaAfter) {
        ValueAnimator animator = ValueAnimator.ofFloat(0.0f, 1.0f);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                view.setAlpha(MathUtils.mapRange(alphaBefore, alphaValue, startFraction, endFraction, ((Float) animation.getAnimatedValue()).floatValue()));
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Android also calls this after a cancel, so the view is left at alphaAfter
                // whatever frame was last drawn.
                view.setAlpha(alphaAfter);
            }
        });
        return animator;
    }

    public float alpha = 1.0f;

    @Override
    @Nullable
    public Animator onAppear(@NonNull ViewGroup sceneRoot, @NonNull View view) {
        float alphaBefore = view.getAlpha();
        // A fully transparent view is treated as opaque, so it fades in to 1 rather than staying
        // at 0.
        if (alphaBefore == 0.0f) {
            alphaBefore = 1.0f;
        }
        // Animates from 0 to the view's alpha, with the alpha field as the upper fraction bound.
        return createFadeAnimator(view, 0.0f, alphaBefore, 0.0f, this.alpha, alphaBefore);
    }

    @Override
    @Nullable
    public Animator onDisappear(@NonNull ViewGroup sceneRoot, @NonNull View view) {
        float alphaAfter = view.getAlpha();
        if (alphaAfter == 0.0f) {
            alphaAfter = 1.0f;
        }
        // Fades from the current alpha to 0, then restores that alpha at the end; a view at 0.6
        // ends back at 0.6 once the fade finishes.
        return createFadeAnimator(view, alphaAfter, 0.0f, 0.0f, 1.0f, alphaAfter);
    }

    public float getAlpha() {
        return this.alpha;
    }

    public void setAlpha(float f) {
        this.alpha = f;
    }
}
