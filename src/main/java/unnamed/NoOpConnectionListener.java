/*
 * Implements every TransitionListener callback with an empty body, so it can be registered where a
 * listener is required, or extended to override only the callbacks that matter.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.transition.Transition;

public class NoOpConnectionListener implements Transition.TransitionListener {

    @Override
    public void onTransitionCancel(@NonNull Transition connection) {
    }

    @Override
    public void onTransitionEnd(@NonNull Transition connection) {
    }

    @Override
    public void onTransitionPause(@NonNull Transition connection) {
    }

    @Override
    public void onTransitionStart(@NonNull Transition connection) {
    }

    @Override
    public void onTransitionResume(@NonNull Transition connection) {
    }
}
