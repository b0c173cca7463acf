/*
 * Posts tasks to an activity's UI thread while holding the activity only weakly. post looks up the
 * host on each call and throws IllegalStateException once the host has been collected. Otherwise
 * it forwards the task and returns itself so calls can be chained.
 */
package unnamed;

import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.lang.ref.WeakReference;
import androidx.annotation.VisibleForTesting;

public final class WeakActivityDispatcher extends UiDispatcher {
    // Held weakly so the activity can still be garbage collected
    public final WeakReference<ActivityHost> activityRef;

    @VisibleForTesting(otherwise = 2)
    public WeakActivityDispatcher(ActivityHost activity) {
        this.activityRef = new WeakReference<>(activity);
    }

    @Override
    @CanIgnoreReturnValue
    public final UiDispatcher post(Runnable task) {
        final ActivityHost activity = activityRef.get();
        if (activity == null) {
            throw new IllegalStateException("The target activity has already been GC'd");
        }

        // runOnUiThread runs the task at once when called on the UI thread and queues it
        // otherwise.
        activity.getActivity().runOnUiThread(task);

        return this;
    }
}
