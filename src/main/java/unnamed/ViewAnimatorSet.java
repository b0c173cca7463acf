/*
 * Runs a group of ViewPropertyAnimatorCompat animators together, pushing a shared duration,
 * interpolator and listener onto each at start. A private listener adapter turns per-view
 * callbacks into one set-level start and one set-level end, both with a null view. After the last
 * end it clears its counters and the started flag, so the set can run again. add and the setters
 * are ignored while started; cancel stops every animator and clears the flag.
 */
package unnamed;

import android.view.View;
import android.view.animation.Interpolator;

import java.util.ArrayList;
import androidx.annotation.RestrictTo;
import androidx.core.view.ViewPropertyAnimatorCompat;
import androidx.core.view.ViewPropertyAnimatorListener;
import androidx.core.view.ViewPropertyAnimatorListenerAdapter;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
public class ViewAnimatorSet {

    // default value.
    private long duration = -1;
    private Interpolator interpolator;

    /**
     * Attached only when a listener is set. Without one, the set-level callbacks and the automatic
     * reset never happen, and started stays true until cancel or reset.
     */
    private final ViewPropertyAnimatorListenerAdapter animatorListener = new ViewPropertyAnimatorListenerAdapter() {

        private boolean animationStarted = false;

        private int finishedCount = 0;

        @Override
        public void onAnimationStart(View view) {
            // Only the first animator to start reports the set's start.
            if (!animationStarted) {
                animationStarted = true;
                if (listener != null) {
                    listener.onAnimationStart(null);
                }
            }
        }

        @Override
        public void onAnimationEnd(View view) {
            finishedCount++;

            // The set ends when the count reaches the number of animators. With three animators,
            // the third onAnimationEnd fires the end and resets the state.
            if (finishedCount == animators.size()) {
                if (listener != null) {
                    listener.onAnimationEnd(null);
                }

                resetState();
            }
        }

        // Clears both counters and the outer started flag through reset.
        public void resetState() {
            finishedCount = 0;
            animationStarted = false;
            reset();
        }

    };

    private boolean started;

    private ViewPropertyAnimatorListener listener;
    private final ArrayList<ViewPropertyAnimatorCompat> animators = new ArrayList<>();

    public void cancel() {
        if (!started) return;

        for (ViewPropertyAnimatorCompat animator : animators) {
            animator.cancel();
        }
        this.started = false;
    }

    public void reset() {
        this.started = false;
    }

    public void start() {
        // A second start while running does nothing.
        if (started) return;

        for (ViewPropertyAnimatorCompat animator : animators) {
            // A negative duration, such as the -1 default, leaves each animator's own duration
            // untouched.
            if (duration >= 0) {
                animator.setDuration(duration);
            }

            if (interpolator != null) {
                animator.setInterpolator(interpolator);
            }

            if (listener != null) {
                animator.setListener(animatorListener);
            }

            animator.start();
        }

        this.started = true;
    }

    public ViewAnimatorSet add(ViewPropertyAnimatorCompat animator) {
        if (!started) {
            animators.add(animator);
        }
        return this;
    }

    /**
     * animator2 will play when {@param after} finished.
     * This sets animator2's start delay to {@param after}'s duration.
     */
    public ViewAnimatorSet playInSequence(ViewPropertyAnimatorCompat after, ViewPropertyAnimatorCompat animator2) {
        // Adds both animators even while started. The delay is read now, so a set-wide duration
        // applied later by start changes the length of after but not this delay.
        animators.add(after);

        long duration = after.getDuration();
        animator2.setStartDelay(duration);
        animators.add(animator2);
        return this;
    }

    public ViewAnimatorSet setDuration(long duration) {
        if (!started) {
            this.duration = duration;
        }
        return this;
    }

    public ViewAnimatorSet setInterpolator(Interpolator interpolator) {
        if (!started) {
            this.interpolator = interpolator;
        }
        return this;
    }

    public ViewAnimatorSet setListener(ViewPropertyAnimatorListener listener) {
        if (!started) {
            this.listener = listener;
        }
        return this;
    }

}
