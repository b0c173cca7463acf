package unnamed;

import java.util.Map;
import org.jetbrains.annotations.NotNull;

/** Where a cloud file can be downloaded: the address, the headers to send, and the file's state (-1 unknown). */
public final class FileDownloadInfo {
    @NotNull
    public final String url;
    @NotNull
    public final Map<String, String> headers;
    public final int state;

    public FileDownloadInfo(@NotNull String url, @NotNull Map<String, String> headers, int state) {
        this.url = url;
        this.headers = headers;
        this.state = state;
    }
}
