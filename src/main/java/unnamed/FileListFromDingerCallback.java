/*
 * Replies a file page read from the connected device for getFileListFromDinger. The page is
 * converted by fileListPageToJson with onlyUnsynced from the original params, defaulting to false;
 * a failure replies the service code parsed as an int.
 */
package unnamed;

import org.json.JSONObject;
import kotlin.text.StringsKt;
import org.jetbrains.annotations.NotNull;

public final class FileListFromDingerCallback implements Callback5<FilePage> {
    public final ResultCallback9 responder;
    public final JSONObject params;

    public FileListFromDingerCallback(ResultCallback9 responder, JSONObject params) {
        this.responder = responder;
        this.params = params;
    }

    @Override
    public void onSuccess(@NotNull FilePage t) {
        responder.onSuccess(FileSyncUtilsKt.fileListPageToJson(t, params.optBoolean("onlyUnsynced", false)));
    }

    @Override
    public void onException(@NotNull String code, @NotNull String msg) {
        ResultCallback9 target = responder;
        // When StringsKt.toIntOrNull gives null for the code, error 2 is used.
        Integer parsedCode = StringsKt.toIntOrNull(code);
        target.onErrorCode(parsedCode != null ? parsedCode.intValue() : 2, msg);
    }
}
