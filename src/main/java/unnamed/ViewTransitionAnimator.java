package unnamed;

import android.animation.Animator;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Both methods may return null, so callers must handle a missing Animator.
 */
@ApiLevel(21)
public interface ViewTransitionAnimator {
    @Nullable
    Animator onAppear(@NonNull ViewGroup viewGroup, @NonNull View view);

    @Nullable
    Animator onDisappear(@NonNull ViewGroup viewGroup, @NonNull View view);
}
