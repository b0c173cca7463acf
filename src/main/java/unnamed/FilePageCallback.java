/*
 * Handles the reply to a single paged file-list query. The caller receives the whole FilePage
 * parsed from the reply body against the local file map taken at request time, and failures are
 * logged and forwarded unchanged.
 */
package unnamed;

import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.json.JSONObject;

public final class FilePageCallback implements Callback5<JSONObject> {
    private final Callback5<FilePage> callback;
    private final Map<Long, LocalMinutesFile> localFiles;

    public FilePageCallback(Callback5<FilePage> cb, Map<Long, LocalMinutesFile> localFiles) {
        this.callback = cb;
        this.localFiles = localFiles;
    }

    @Override
    public void onSuccess(@NotNull JSONObject msgObj) {
        callback.onSuccess(FileListCodec.parseFileList(msgObj.optJSONObject("body"), localFiles));
    }

    @Override
    public void onException(@NotNull String code, @NotNull String msg) {
        DingerLogger.logError("DingerDeviceFileService", "[fetchFilePage] fail code=" + code + " msg=" + msg);
        callback.onException(code, msg);
    }
}
