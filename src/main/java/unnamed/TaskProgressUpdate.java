/*
 * Transform that FileUploadTracker.updateProgress applies to a task's snapshot.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.ranges.RangesKt;
import org.jetbrains.annotations.NotNull;

/**
 * Sets the status to uploading and clamps progress into 0..100.
 */
public final class TaskProgressUpdate extends Lambda<UploadTaskSnapshot> implements Function1<UploadTaskSnapshot, UploadTaskSnapshot> {
    /**
     * Raw value as passed; clamping happens only in invoke.
     */
    public final int progress;

    public TaskProgressUpdate(int progress) {
        super(1);
        this.progress = progress;
    }

    @Override
    @NotNull
    public final UploadTaskSnapshot invoke(@NotNull UploadTaskSnapshot task) {
        Intrinsics.checkNotNullParameter(task, "task");
        // coerceIn turns 150 into 100 and -5 into 0. Mask 25 (1+8+16) flags the three null
        // arguments, leaving status and the clamped progress as the values given.
        return UploadTaskSnapshot.copyDefault(task, null, UploadStatus.UPLOADING, RangesKt.coerceIn(this.progress, 0, 100), null, null, 25, null);
    }
}
