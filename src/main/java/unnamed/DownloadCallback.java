package unnamed;

import java.io.File;
import org.jetbrains.annotations.NotNull;

/** Progress (percent) and outcome of a firmware download. */
public interface DownloadCallback {
    void onProgress(int percent);

    void onComplete(@NotNull File file);

    void onError(@NotNull String message);
}
