package unnamed;

import org.jetbrains.annotations.NotNull;

/** Told when the upload state of a device file changes. */
public interface UploadObserver {
    void onUploadStateChanged(@NotNull DingerFileIdentity file, @NotNull FileUploadState state);
}
