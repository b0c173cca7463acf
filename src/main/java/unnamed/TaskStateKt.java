/*
 * isDone runs the same test as isTerminal, true only for SUCCEEDED, FAILED and CANCELLED, so null
 * gives false. isReadyToStart needs a blank filePath, a non-blank fileId and dtoSource 1.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public final class TaskStateKt {
    public static final boolean isDone(final TaskStatus taskStatus) {
        return isTerminal(taskStatus);
    }

    public static final boolean isReadyToStart(@NotNull final ManagedMinutesFile managedMinutesFile) {
        Intrinsics.checkNotNullParameter(managedMinutesFile, "<this>");
        return StringUtils6.isBlank(managedMinutesFile.filePath) && !StringUtils6.isBlank(managedMinutesFile.fileId) && managedMinutesFile.dtoSource == 1;
    }

    public static final boolean isTerminal(final TaskStatus taskStatus) {
        return taskStatus == TaskStatus.SUCCEEDED || taskStatus == TaskStatus.FAILED || taskStatus == TaskStatus.CANCELLED;
    }
}
