/*
 * Fades two optional views against each other while a ValueAnimator runs: each frame's animated
 * value goes to StereoPanner.panToChannels, which fills the shared alphas array, and slot 0 and
 * slot 1 become the first and second view's alpha.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

/**
 * Applies an alpha crossfade to the views as the animation progresses.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class AlphaCrossfadeListener implements ValueAnimator.AnimatorUpdateListener {
    @Nullable
    public final View firstView;
    @Nullable
    public final View secondView;
    public final float[] alphas;

    public AlphaCrossfadeListener(@Nullable View firstView, @Nullable View secondView) {
        this.firstView = firstView;
        this.secondView = secondView;
        this.alphas = new float[2];
    }

    @Override
    public void onAnimationUpdate(@NonNull ValueAnimator animation) {
        // The animator must produce Float values, or this cast throws; alphas is overwritten in
        // place on every frame, and a null view is simply skipped.
        StereoPanner.panToChannels((Float) animation.getAnimatedValue(), alphas);
        if (firstView != null) {
            firstView.setAlpha(alphas[0]);
        }
        if (secondView != null) {
            secondView.setAlpha(alphas[1]);
        }
    }
}
