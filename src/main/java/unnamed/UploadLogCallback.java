package unnamed;

import org.jetbrains.annotations.NotNull;

/**
 * Outcome of one log upload (LogUploader.upload): exactly one of onSuccess and onError, on any
 * thread.
 */
public interface UploadLogCallback {
    void onSuccess(@NotNull UploadLogResult result);

    void onError(@NotNull UploadLogError error);

    void onProgress(int progress);
}
