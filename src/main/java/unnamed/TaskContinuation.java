package unnamed;

import com.google.android.gms.tasks.Task;

import androidx.annotation.NonNull;

/**
 * Continuation that maps a result to a new task.
 *
 * @param <TResult> The type of the incoming result.
 * @param <TContinuationResult> The result type of the returned task.
 */
public interface TaskContinuation<TResult, TContinuationResult> {
    /**
     * May throw, but must return a non-null task.
     */
    @NonNull
    Task<TContinuationResult> then(TResult result) throws Exception;
}
