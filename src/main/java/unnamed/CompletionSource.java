/*
 * Producer side of a Task: it owns one TaskImpl, forwards every set and trySet call to it, and
 * getTask hands that same object to consumers.
 */
package unnamed;

import com.google.android.gms.tasks.Task;


import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class CompletionSource<TResult> {
    public final TaskImpl<TResult> task;

    public CompletionSource(@NonNull com.google.android.gms.tasks.CancellationToken registry) {
        // The task is assigned before the listener is registered, so the field is already set when
        // this source is passed to the token.
        this.task = new TaskImpl<>();
        registry.onCanceledRequested(new CompletionListener(this));
    }

    public CompletionSource() {
        this.task = new TaskImpl<>();
    }

    /**
     * The trySet variants return the task's boolean outcome, while setResult and setException
     * return nothing.
     */
    public boolean trySetResult(@Nullable TResult result) {
        return this.task.trySetResult(result);
    }

    public boolean trySetException(@NonNull Exception exception) {
        return this.task.trySetException(exception);
    }

    public void setResult(@Nullable TResult result) {
        this.task.setResult(result);
    }

    public void setException(@NonNull Exception exception) {
        this.task.setException(exception);
    }

    @NonNull
    public Task<TResult> getTask() {
        return this.task;
    }
}
