package unnamed;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** One upload task as the upload tracker lists it: the file, its status and progress, the last error. */
public final class UploadTaskSnapshot {
    @NotNull
    public final DingerFileIdentity file;
    @NotNull
    public final UploadStatus status;
    public final int progress;
    @Nullable
    public final String errorCode;
    @Nullable
    public final String errorMessage;

    public UploadTaskSnapshot(@NotNull DingerFileIdentity file, @NotNull UploadStatus status, int progress,
                              @Nullable String errorCode, @Nullable String errorMessage) {
        this.file = file;
        this.status = status;
        this.progress = progress;
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    /** Kotlin defaults form: bit 4 sets progress 0, bits 8 and 16 leave the error fields null. */
    public UploadTaskSnapshot(DingerFileIdentity file, UploadStatus status, int progress, String errorCode, String errorMessage,
                              int mask, Object marker) {
        this(file, status, (mask & 4) != 0 ? 0 : progress, (mask & 8) != 0 ? null : errorCode, (mask & 16) != 0 ? null : errorMessage);
    }

    /** Copy: each set bit keeps the task's own value (1 file, 2 status, 4 progress, 8 code, 16 message). */
    public static UploadTaskSnapshot copyDefault(UploadTaskSnapshot task, DingerFileIdentity file, UploadStatus status, int progress,
                                                 String errorCode, String errorMessage, int mask, Object marker) {
        return new UploadTaskSnapshot((mask & 1) != 0 ? task.file : file, (mask & 2) != 0 ? task.status : status,
                (mask & 4) != 0 ? task.progress : progress, (mask & 8) != 0 ? task.errorCode : errorCode,
                (mask & 16) != 0 ? task.errorMessage : errorMessage);
    }
}
