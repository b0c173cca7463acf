package unnamed;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;

import java.util.List;
import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class AnimatorSetUtils {

    /**
     * Plays the given animations together in the given set. An empty {@link ValueAnimator}
     * lasting until the latest animation ends is inserted at the start of the list.
     */
    public static void playTogetherDelayed(@NonNull AnimatorSet animatorSet,
        @NonNull List<Animator> animatorList) {
        // Example: delay 100 ms plus duration 300 ms, and delay 0 plus 250 ms, give a 400 ms
        // sentinel. An empty list gives a 0 ms sentinel.
        long animatorSetFinishedDelay = 0;
        final int size = animatorList.size();
        for (int i = 0; i < size; i++) {
            Animator animator = animatorList.get(i);
            long finishedDelay = animator.getStartDelay() + animator.getDuration();
            animatorSetFinishedDelay = Math.max(animatorSetFinishedDelay, finishedDelay);
        }
        // The sentinel lasts as long as the longest start delay plus duration, so the set
        // does not finish before all animations here have completed.
        ValueAnimator sentinelAnimator = ValueAnimator.ofInt(0, 0);
        sentinelAnimator.setDuration(animatorSetFinishedDelay);
        // Inserts into the caller's list, so the list must be mutable.
        animatorList.add(0, sentinelAnimator);
        animatorSet.playTogether(animatorList);
    }
}
