package unnamed;

import org.jetbrains.annotations.NotNull;

/** The OTA task the backend created for a device: its id, and where the firmware is downloaded from. */
public final class DownloadTask2 {
    @NotNull
    public final String taskId;
    @NotNull
    public final String url;

    public DownloadTask2(@NotNull String taskId, @NotNull String url) {
        this.taskId = taskId;
        this.url = url;
    }

    @NotNull
    public final String getUrl() {
        return url;
    }
}
