/*
 * Transform that FileUploadTracker.resetToUploading applies to a task's snapshot.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import org.jetbrains.annotations.NotNull;

/**
 * Puts the task back into the uploading state, keeping its other values.
 */
public final class TaskResetUpdate extends Lambda<UploadTaskSnapshot> implements Function1<UploadTaskSnapshot, UploadTaskSnapshot> {
    /**
     * Holds no state, so one shared instance serves every call.
     */
    public static final TaskResetUpdate INSTANCE = new TaskResetUpdate(1);

    public TaskResetUpdate() {
        super(1);
    }

    @Override
    @NotNull
    public final UploadTaskSnapshot invoke(@NotNull UploadTaskSnapshot task) {
        Intrinsics.checkNotNullParameter(task, "task");
        // Mask 29 (1+4+8+16) flags every argument but the status, so the 0 passed for progress is
        // one of the flagged values.
        return UploadTaskSnapshot.copyDefault(task, null, UploadStatus.UPLOADING, 0, null, null, 29, null);
    }

    public TaskResetUpdate(int arity) {
        super(arity);
    }
}
