package unnamed;

import org.jetbrains.annotations.NotNull;

/** Progress and outcome of exporting a recording's audio to a file. */
public interface ExportListener {
    void onStarted();

    void onProgress(int progress, @NotNull String message);

    void onSuccess(@NotNull String path);

    void onFailure(@NotNull String code, @NotNull String message);
}
