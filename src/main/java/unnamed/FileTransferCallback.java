package unnamed;

import org.jetbrains.annotations.NotNull;

/** Progress and outcome of merging device files into one recording. */
public interface FileTransferCallback {
    void onStarted();

    void onProgress(int progress, @NotNull String message);

    void onSuccess(@NotNull FileMergeResult file);

    void onException(@NotNull String code, @NotNull String message);
}
