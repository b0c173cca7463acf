package unnamed;

import java.io.File;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;
import org.jetbrains.annotations.NotNull;

public final class ArchiveUploadCallback implements UploadCallback4 {
    public final UploadLogCallback callback;
    public final File file;
    public final long length;

    /**
     * txSize is the archive size captured before upload. It is what gets reported on success.
     */
    public ArchiveUploadCallback(UploadLogCallback callback, File file, long txSize) {
        this.callback = callback;
        this.file = file;
        this.length = txSize;
    }

    @Override // unnamed.UploadCallback4
    public void onSuccess(@NotNull String logId, @NotNull String objectKey) {
        Intrinsics.checkNotNullParameter(logId, "logId");
        Intrinsics.checkNotNullParameter(objectKey, "objectKey");
        // The archive is deleted before success is reported. The delete result is not checked.
        file.delete();
        callback.onSuccess(new UploadLogResult(logId, objectKey, length));
    }

    @Override // unnamed.UploadCallback4
    public void onError(@NotNull String code, @NotNull String message) {
        Intrinsics.checkNotNullParameter(code, "code");
        Intrinsics.checkNotNullParameter(message, "message");
        // On error the archive is left on disk and handed to the listener with the error.
        callback.onError(new UploadLogError(code, message, file));
    }

    @Override // unnamed.UploadCallback4
    public void onProgress(int percent) {
        UploadLogCallback listener = callback;
        RangesKt.coerceIn(percent, 0, 100);
        listener.getClass();
    }
}
