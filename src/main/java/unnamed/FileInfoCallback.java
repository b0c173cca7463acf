/*
 * Continues getFileInfo when the service had no record yet: syncDeviceFile reports here, and the
 * fetched record is converted with fileToH5Json, its paths mapped through a FileInfoResourceRef on
 * the plugin's web view.
 */
package unnamed;

import org.json.JSONObject;
import kotlin.text.StringsKt;
import org.jetbrains.annotations.NotNull;

/**
 * Replies a fetched file as page JSON. A failure replies the service code, or error 2 when
 * StringsKt.toIntOrNull gives null.
 */
public final class FileInfoCallback implements Callback5<ManagedMinutesFile> {
    public final ResultCallback9 responder;
    /**
     * Kept only for its web view, which is read when the result arrives.
     */
    public final DingerFilePlugin plugin;

    public FileInfoCallback(ResultCallback9 responder, DingerFilePlugin plugin) {
        this.responder = responder;
        this.plugin = plugin;
    }

    @Override
    public void onSuccess(@NotNull ManagedMinutesFile t) {
        ResultCallback9 target = responder;
        JSONObject fileJson = FileSyncUtilsKt.fileToH5Json(t, new FileInfoResourceRef(plugin.getWebView()));
        target.onSuccess(fileJson);
    }

    @Override
    public void onException(@NotNull String code, @NotNull String msg) {
        ResultCallback9 target = responder;
        Integer parsedCode = StringsKt.toIntOrNull(code);
        target.onErrorCode(parsedCode != null ? parsedCode.intValue() : 2, msg);
    }
}
