/*
 * Handles the reply to a single range file-list query. The reply body is parsed against the local
 * file map taken when the request was sent, and only the parsed item list reaches the caller;
 * failures are logged and forwarded unchanged.
 */
package unnamed;

import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.json.JSONObject;

public final class DeviceFileListCallback implements Callback5<JSONObject> {
    private final Callback5<List<FileItem>> callback;
    private final Map<Long, LocalMinutesFile> localFiles;

    public DeviceFileListCallback(Callback5<List<FileItem>> cb, Map<Long, LocalMinutesFile> localFiles) {
        this.callback = cb;
        this.localFiles = localFiles;
    }

    @Override
    public void onSuccess(@NotNull JSONObject msgObj) {
        // A reply without a body object gives null from optJSONObject, and that null is handed to
        // parseFileList as is.
        FilePage parsed = FileListCodec.parseFileList(msgObj.optJSONObject("body"), localFiles);
        callback.onSuccess(parsed.items);
    }

    @Override
    public void onException(@NotNull String code, @NotNull String msg) {
        DingerLogger.logError("DingerDeviceFileService",
                "[fetchFileList] range query failed code=" + code + " msg=" + msg);
        callback.onException(code, msg);
    }
}
