/*
 * Wraps an upload callback so each final result, success or failure, first reaches the wrapped
 * callback and then tells the queue to start its next task; progress passes straight through.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import androidx.annotation.NonNull;

// Forwards callbacks and lets the queue start its next task once a result arrives.
public final class CallbackWrapper implements UploadCallback {
    public final UploadCallback delegate;
    public final MinutesUploadQueue queue;

    public CallbackWrapper(UploadCallback callback, MinutesUploadQueue queue) {
        this.delegate = callback;
        this.queue = queue;
    }

    @Override
    public void onFailure(@NonNull String code, @NonNull String message) {
        Intrinsics.checkNotNullParameter(code, "code");
        Intrinsics.checkNotNullParameter(message, "message");
        try {
            this.delegate.onFailure(code, message);
        } finally {
            // In finally so the queue still advances when the wrapped callback throws; without it
            // busy would stay set and later uploads would never start.
            this.queue.scheduleNext();
        }
    }

    @Override
    public void onProgress(int i) {
        // Progress does not release the queue; only a success or failure does.
        this.delegate.onProgress(i);
    }

    @Override
    public void onSuccess(@NonNull MinutesUploadResult minutesUploadResult) {
        Intrinsics.checkNotNullParameter(minutesUploadResult, "result");
        try {
            this.delegate.onSuccess(minutesUploadResult);
        } finally {
            this.queue.scheduleNext();
        }
    }
}
