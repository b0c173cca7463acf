/*
 * Transform that updateUploadState in FileUploadTracker runs on a task's snapshot to produce its
 * finished copy.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import org.jetbrains.annotations.NotNull;

/**
 * Applies the final status and the error details to a task.
 */
public final class TaskFailureUpdate extends Lambda<UploadTaskSnapshot> implements Function1<UploadTaskSnapshot, UploadTaskSnapshot> {
    public final UploadStatus status;
    public final String errorCode;
    public final String errorMessage;

    public TaskFailureUpdate(UploadStatus status, String errorCode, String errorMessage) {
        super(1);
        this.status = status;
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    @Override
    @NotNull
    public final UploadTaskSnapshot invoke(@NotNull UploadTaskSnapshot task) {
        Intrinsics.checkNotNullParameter(task, "task");
        UploadStatus uploadStatus = this.status;
        // Progress is forced to 100 only on SUCCEEDED; a FAILED task at 40 keeps 40. Mask 1 flags
        // only the null file argument, so status, progress and both error fields take the values
        // given here.
        return UploadTaskSnapshot.copyDefault(task, null, uploadStatus, uploadStatus == UploadStatus.SUCCEEDED ? 100 : task.progress, this.errorCode, this.errorMessage, 1, null);
    }
}
