/*
 * Picks an animator for a view's drawable state: entries are tried in insertion order and the
 * first whose state spec matches wins. setState starts the matched entry's animator only when the
 * match changes, cancelling the previous one first. runningAnimator tracks what is playing and is
 * cleared through the shared listener when that animator ends.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.util.StateSet;

import java.util.ArrayList;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public final class StateListAnimator2 {
    public static class StateAnimatorEntry {
        public final int[] stateSpec;

        public final ValueAnimator animator;

        public StateAnimatorEntry(int[] stateSpec, ValueAnimator animator) {
            this.stateSpec = stateSpec;
            this.animator = animator;
        }
    }

    public final ArrayList<StateAnimatorEntry> entries = new ArrayList<>();
    @Nullable
    public StateAnimatorEntry currentEntry = null;
    @Nullable
    public ValueAnimator runningAnimator = null;

    public final Animator.AnimatorListener animatorListener = new AnimatorListenerAdapter() {
        @Override
        public void onAnimationEnd(Animator animation) {
            // Identity check so an older animator ending late does not clear a newer one.
            if (runningAnimator == animation) {
                runningAnimator = null;
            }
        }
    };

    public StateListAnimator2() {
    }

    public void addStateAnimator(int[] specs, ValueAnimator animator) {
        StateAnimatorEntry entry = new StateAnimatorEntry(specs, animator);
        // Every added animator shares this one listener, which is what clears runningAnimator on
        // end.
        animator.addListener(animatorListener);
        entries.add(entry);
    }

    public final void cancelRunning() {
        if (runningAnimator != null) {
            runningAnimator.cancel();
            runningAnimator = null;
        }
    }

    /**
     * Unlike cancelRunning, end() moves the animator to its final values.
     */
    public void jumpToEnd() {
        if (runningAnimator != null) {
            runningAnimator.end();
            runningAnimator = null;
        }
    }

    public void setState(int[] states) {
        StateAnimatorEntry matchedEntry = null;
        for (StateAnimatorEntry entry : entries) {
            if (StateSet.stateSetMatches(entry.stateSpec, states)) {
                matchedEntry = entry;
                break;
            }
        }
        // The same match as before, including no match both times, leaves the running animation
        // untouched.
        if (matchedEntry != currentEntry) {
            if (currentEntry != null) {
                cancelRunning();
            }
            currentEntry = matchedEntry;
            // When no entry matches, currentEntry becomes null and nothing new starts.
            if (matchedEntry != null) {
                startAnimator(matchedEntry);
            }
        }
    }

    public final void startAnimator(@NonNull StateAnimatorEntry entry) {
        runningAnimator = entry.animator;
        runningAnimator.start();
    }
}
