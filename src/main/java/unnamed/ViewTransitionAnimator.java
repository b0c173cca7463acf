package unnamed;

import android.animation.Animator;
import android.view.View;
import android.view.ViewGroup;

/**
 * Both methods may return null, so callers must handle a missing Animator.
 */
@ApiLevel(21)
public interface ViewTransitionAnimator {
    @Nullable4
    Animator onAppear(@NonNull4 ViewGroup viewGroup, @NonNull4 View view);

    @Nullable4
    Animator onDisappear(@NonNull4 ViewGroup viewGroup, @NonNull4 View view);
}
