/*
 * A Visibility transition whose appear and disappear animators each hold the single float value 0
 * and have no update listener, so they change no property of the view.
 */
package unnamed;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.transition.TransitionValues;
import android.transition.Visibility;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;

@RequiresApi(21)
public final class FadeVisibility extends Visibility {

    /**
     * Builds a new animator on each call; the scene root, view and transition values are not read.
     */
    @Override
    @NonNull
    public Animator onAppear(@NonNull ViewGroup sceneRoot,
                             @NonNull View view,
                             @Nullable TransitionValues startValues,
                             @Nullable TransitionValues endValues) {
        return ValueAnimator.ofFloat(0);
    }

    /**
     * Same as onAppear: neither the start nor the end values affect the result.
     */
    @Override
    @NonNull
    public Animator onDisappear(@NonNull ViewGroup sceneRoot,
                                @NonNull View view,
                                @Nullable TransitionValues startValues,
                                @Nullable TransitionValues endValues) {
        return ValueAnimator.ofFloat(0);
    }

}
