/*
 * Wraps one play-services-tasks Task and forwards every query, listener and continuation to it, so
 * the wrapper and the inner task always agree on state. Results and exceptions are set directly on
 * the completion source, while cancellation goes through the token source whose token that
 * completion source was built with. Listener and continuation registrations return or pass along
 * this wrapper rather than the inner task. Callers therefore only ever see the wrapper, whichever
 * path completes it.
 */
package unnamed;

import android.app.Activity;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.google.android.gms.tasks.CancellationTokenSource;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCanceledListener;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import java.util.concurrent.Executor;

/**
 * The task that CompletionSource and TaskGroupCompleter complete: a Task whose outcome is set from
 * outside (result, exception or cancellation). It hands on to play-services-tasks' own
 * TaskCompletionSource, cancelled through a CancellationTokenSource.
 */
public final class TaskImpl<TResult> extends Task<TResult> {
    /**
     * Cancelling this source is the only route by which the task becomes cancelled, since the
     * completion source is tied to its token.
     */
    private final CancellationTokenSource cancellation = new CancellationTokenSource();
    /**
     * Must stay declared after the token source: field initializers run in textual order, so
     * moving it earlier would read a null token source and throw while constructing.
     */
    private final TaskCompletionSource<TResult> source = new TaskCompletionSource<>(cancellation.getToken());
    /**
     * The delegate that every state query, listener and continuation below reads or registers on.
     */
    private final Task<TResult> task = source.getTask();

    /**
     * Returns false without changing anything when the task is already complete, whether by
     * result, exception or cancellation.
     */
    public boolean trySetResult(@Nullable TResult result) {
        return source.trySetResult(result);
    }

    public boolean trySetException(@NonNull Exception exception) {
        return source.trySetException(exception);
    }

    /** Throws if the task is already complete. */
    public void setResult(@Nullable TResult result) {
        source.setResult(result);
    }

    /** Throws if the task is already complete. */
    public void setException(@NonNull Exception exception) {
        source.setException(exception);
    }

    /** Cancels the task unless it is already complete; whether it is cancelled now. */
    public boolean trySetCanceled() {
        // A completed task reports false here rather than having the token cancelled after the
        // fact.
        if (task.isComplete()) {
            return false;
        }
        cancellation.cancel();
        // Read back from the task instead of returning true. If another thread completed it with a
        // result in the meantime, this is false.
        return task.isCanceled();
    }

    public void setCanceled() {
        // Unlike setResult and setException, this never throws on a completed task; the outcome of
        // the attempt is simply dropped.
        trySetCanceled();
    }

    @Override
    public boolean isComplete() {
        return task.isComplete();
    }

    @Override
    public boolean isCanceled() {
        return task.isCanceled();
    }

    @Override
    public boolean isSuccessful() {
        return task.isSuccessful();
    }

    @Override
    public TResult getResult() {
        return task.getResult();
    }

    @Override
    public <X extends Throwable> TResult getResult(@NonNull Class<X> exceptionType) throws X {
        return task.getResult(exceptionType);
    }

    @Nullable
    @Override
    public Exception getException() {
        return task.getException();
    }

    @NonNull
    @Override
    public Task<TResult> addOnSuccessListener(@NonNull OnSuccessListener<? super TResult> listener) {
        // Returning the wrapper instead of the inner task's return value keeps chained
        // registrations on this object.
        task.addOnSuccessListener(listener);
        return this;
    }

    @NonNull
    @Override
    public Task<TResult> addOnSuccessListener(@NonNull Activity activity, @NonNull OnSuccessListener<? super TResult> listener) {
        task.addOnSuccessListener(activity, listener);
        return this;
    }

    @NonNull
    @Override
    public Task<TResult> addOnSuccessListener(@NonNull Executor executor, @NonNull OnSuccessListener<? super TResult> listener) {
        task.addOnSuccessListener(executor, listener);
        return this;
    }

    @NonNull
    @Override
    public Task<TResult> addOnFailureListener(@NonNull OnFailureListener listener) {
        task.addOnFailureListener(listener);
        return this;
    }

    @NonNull
    @Override
    public Task<TResult> addOnFailureListener(@NonNull Activity activity, @NonNull OnFailureListener listener) {
        task.addOnFailureListener(activity, listener);
        return this;
    }

    @NonNull
    @Override
    public Task<TResult> addOnFailureListener(@NonNull Executor executor, @NonNull OnFailureListener listener) {
        task.addOnFailureListener(executor, listener);
        return this;
    }

    @NonNull
    @Override
    public Task<TResult> addOnCanceledListener(@NonNull OnCanceledListener listener) {
        task.addOnCanceledListener(listener);
        return this;
    }

    @NonNull
    @Override
    public Task<TResult> addOnCanceledListener(@NonNull Activity activity, @NonNull OnCanceledListener listener) {
        task.addOnCanceledListener(activity, listener);
        return this;
    }

    @NonNull
    @Override
    public Task<TResult> addOnCanceledListener(@NonNull Executor executor, @NonNull OnCanceledListener listener) {
        task.addOnCanceledListener(executor, listener);
        return this;
    }

    @NonNull
    @Override
    public Task<TResult> addOnCompleteListener(@NonNull OnCompleteListener<TResult> listener) {
        // The listener is handed this wrapper, not the inner task it was registered on, so it sees
        // the same object its caller holds. The same wrapping is used by the Activity and Executor
        // overloads.
        task.addOnCompleteListener(completed -> listener.onComplete(this));
        return this;
    }

    @NonNull
    @Override
    public Task<TResult> addOnCompleteListener(@NonNull Activity activity, @NonNull OnCompleteListener<TResult> listener) {
        task.addOnCompleteListener(activity, completed -> listener.onComplete(this));
        return this;
    }

    @NonNull
    @Override
    public Task<TResult> addOnCompleteListener(@NonNull Executor executor, @NonNull OnCompleteListener<TResult> listener) {
        task.addOnCompleteListener(executor, completed -> listener.onComplete(this));
        return this;
    }

    @NonNull
    @Override
    public <R> Task<R> continueWith(@NonNull Continuation<TResult, R> continuation) {
        // Continuations likewise receive the wrapper, and the lambda ignores the completed inner
        // task. Its result and exception are read through this object's getters, which delegate
        // back to the same task.
        return task.continueWith(completed -> continuation.then(this));
    }

    @NonNull
    @Override
    public <R> Task<R> continueWith(@NonNull Executor executor, @NonNull Continuation<TResult, R> continuation) {
        return task.continueWith(executor, completed -> continuation.then(this));
    }

    @NonNull
    @Override
    public <R> Task<R> continueWithTask(@NonNull Continuation<TResult, Task<R>> continuation) {
        return task.continueWithTask(completed -> continuation.then(this));
    }

    @NonNull
    @Override
    public <R> Task<R> continueWithTask(@NonNull Executor executor, @NonNull Continuation<TResult, Task<R>> continuation) {
        return task.continueWithTask(executor, completed -> continuation.then(this));
    }

    @NonNull
    @Override
    public <R> Task<R> onSuccessTask(@NonNull SuccessContinuation<TResult, R> continuation) {
        // Passed through unwrapped, because a success continuation is given only the result and
        // never the task, so there is nothing to replace.
        return task.onSuccessTask(continuation);
    }

    @NonNull
    @Override
    public <R> Task<R> onSuccessTask(@NonNull Executor executor, @NonNull SuccessContinuation<TResult, R> continuation) {
        return task.onSuccessTask(executor, continuation);
    }
}
