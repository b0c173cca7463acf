/*
 * Tallies the outcomes of a fixed number of tasks and settles one aggregate TaskImpl when the last
 * one reports: a failure wins, then cancellation, otherwise a null result. Every callback updates
 * the counters and checks completion under one lock, so only the callback that brings the sum to
 * totalCount settles it.
 */
package unnamed;

import java.util.concurrent.ExecutionException;
import androidx.annotation.NonNull;

public final class TaskGroupCompleter<T> implements TaskCompletionListener<T> {

    public final TaskImpl completer;
    public final int totalCount;
    public final Object lock = new Object();
    public int successCount;
    public int failureCount;
    public int cancelledCount;
    public Exception firstException;
    public boolean hasCancelled;

    public TaskGroupCompleter(int totalCount, TaskImpl completer) {
        this.totalCount = totalCount;
        this.completer = completer;
    }

    @Override
    public void onSuccess(T t) {
        synchronized (this.lock) {
            ++successCount;
            this.checkCompletion();
        }
    }

    @Override
    public void onCanceled() {
        synchronized (this.lock) {
            ++cancelledCount;
            hasCancelled = true;
            this.checkCompletion();
        }
    }

    @Override
    public void onFailure(@NonNull final Exception firstException) {
        synchronized (lock) {
            ++failureCount;
            // Each failure overwrites this field, so the cause passed on is the latest failure,
            // not the first.
            this.firstException = firstException;
            this.checkCompletion();
        }
    }

    // Completes the group task once every underlying task has reported back
    private void checkCompletion() {
        if (successCount + failureCount + cancelledCount != totalCount) {
            return;
        }
        if (firstException != null) {
            // For example, 2 failures out of 5 tasks give "2 out of 5 underlying tasks failed".
            final String message = failureCount + " out of " + totalCount + " underlying tasks failed";
            completer.setException(new ExecutionException(message, firstException));
        } else if (hasCancelled) {
            completer.setCanceled();
        } else {
            completer.setResult(null);
        }
    }
}
