/*
 * Adapts a Runnable into a Choreographer frame callback that runs it on the next frame and ignores
 * the frame time.
 */
package unnamed;

import android.view.Choreographer;

public final class RunnableFrameCallback implements Choreographer.FrameCallback {

    public final Runnable action;

    public RunnableFrameCallback(Runnable action) {
        this.action = action;
    }

    @Override
    public final void doFrame(long nanos) {
        action.run();
    }
}
