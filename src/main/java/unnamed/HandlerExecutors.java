/*
 * Adapts an Android Handler to Executor, so each task runs on the thread of the Handler's Looper,
 * and a post the Handler refuses becomes a RejectedExecutionException.
 */
package unnamed;

import android.os.Handler;

import java.util.Objects;
import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;
import androidx.annotation.NonNull;

public final class HandlerExecutors {
    @NonNull

    public static Executor create(@NonNull Handler handler) {
        return new HandlerExecutor(handler);
    }

    public static class HandlerExecutor implements Executor {
        public final Handler handler;

        public HandlerExecutor(@NonNull Handler handler) {
            this.handler = Objects.requireNonNull(handler);
        }

        @Override
        public void execute(@NonNull Runnable command) {
            // Handler.post returns false when the message could not be queued, typically because
            // the Looper is quitting.
            if (!handler.post(Objects.requireNonNull(command))) {
                throw new RejectedExecutionException(handler + " is shutting down");
            }
        }
    }
}
