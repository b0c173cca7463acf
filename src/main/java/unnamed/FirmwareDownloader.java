package unnamed;

import java.io.File;
import org.jetbrains.annotations.NotNull;

/** Downloads a firmware image from its URL into a file, for the OTA coordinator. */
public interface FirmwareDownloader {
    void download(@NotNull String url, @NotNull File file, @NotNull DownloadCallback callback);

    /** Stops the running download, if any. */
    void cancel();
}
