/*
 * Wraps a VoiceprintCallback for one upload and can delete the uploaded file once the upload ends,
 * whether it succeeded or failed, before passing the result on. Progress updates are dropped.
 */
package unnamed;

import java.io.File;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public final class DeletingUploadCallback implements UploadCallback3 {
    public final VoiceprintCallback callback;
    public final boolean deleteAfterUpload;
    public final File file;

    @Override
    public void onProgress(int i) {
    }

    public DeletingUploadCallback(boolean deleteAfterUpload, File file, VoiceprintCallback voiceprintCallback) {
        this.deleteAfterUpload = deleteAfterUpload;
        this.file = file;
        this.callback = voiceprintCallback;
    }

    @Override
    public void onSuccess(@NotNull String mediaId) {
        Intrinsics.checkNotNullParameter(mediaId, "mediaId");
        // Deletion happens before the callback runs, so the file is already gone when the caller
        // learns the outcome; the delete result is ignored.
        if (this.deleteAfterUpload) {
            this.file.delete();
        }
        this.callback.onSuccess(mediaId);
    }

    @Override
    public void onError(@NotNull String code, @NotNull String message) {
        Intrinsics.checkNotNullParameter(code, "code");
        Intrinsics.checkNotNullParameter(message, "message");
        if (this.deleteAfterUpload) {
            this.file.delete();
        }
        this.callback.onError(code, message);
    }
}
