package unnamed;

import java.io.File;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

/**
 * Forwards upload results to a VoiceprintCallback, deleting the file first when deleteAfterUpload
 * is set. Progress updates are dropped.
 */
public final class DeletingUploadCallback implements UploadCallback3 {
    public final VoiceprintCallback callback;
    public final boolean deleteAfterUpload;
    public final File file;

    @Override
    public void onProgress(int i) {
    }

    public DeletingUploadCallback(boolean z, File file, VoiceprintCallback voiceprintCallback) {
        this.deleteAfterUpload = z;
        this.file = file;
        this.callback = voiceprintCallback;
    }

    @Override
    public void onSuccess(@NotNull String str) {
        Intrinsics.checkNotNullParameter(str, "mediaId");
        // Deletion is attempted before forwarding, on success and on error alike. Its result is
        // ignored.
        if (this.deleteAfterUpload) {
            this.file.delete();
        }
        this.callback.onSuccess(str);
    }

    @Override
    public void onError(@NotNull String str, @NotNull String str2) {
        Intrinsics.checkNotNullParameter(str, "code");
        Intrinsics.checkNotNullParameter(str2, "message");
        if (this.deleteAfterUpload) {
            this.file.delete();
        }
        this.callback.onError(str, str2);
    }
}
