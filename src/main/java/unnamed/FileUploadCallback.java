package unnamed;

import org.jetbrains.annotations.NotNull;

/**
 * Hears how one recorder file's upload through FileUploadService ends: the uploaded file with its
 * updated record, or the error code and message; progress is the main file's, 0..100.
 * (The tree's UploadResultCallback is another class, the file service's Callback<DingerCloudMinutesFile>.)
 */
public interface FileUploadCallback {
    void onSuccess(@NotNull UploadedFile file);

    void onFailure(@NotNull String code, @NotNull String message);

    void onProgress(int progress);
}
