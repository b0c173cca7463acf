package unnamed;

import org.jetbrains.annotations.NotNull;

/**
 * Reports one file upload (MinutesUploadQueue, the OSS clients, the device file store): progress
 * in percent, then exactly one onSuccess or onFailure.
 */
public interface UploadCallback {
    void onProgress(int progress);

    void onSuccess(@NotNull MinutesUploadResult result);

    void onFailure(@NotNull String code, @NotNull String message);
}
