/*
 * Supplies animators for a view appearing in, or disappearing from, a parent ViewGroup on API 21
 * and above; either method may return null.
 */
package unnamed;

import androidx.annotation.RequiresApi;

import android.animation.Animator;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

@RequiresApi(21)
public interface ViewTransitionAnimator {
    @Nullable
    Animator onAppear(@NonNull ViewGroup viewGroup, @NonNull View view);

    @Nullable
    Animator onDisappear(@NonNull ViewGroup viewGroup, @NonNull View view);
}
