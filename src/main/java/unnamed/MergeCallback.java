/*
 * Follows one merge that DingerFilePlugin.mergeFiles started through tokenizeFile. onStarted
 * answers first through onResult with an empty object and true, progress and the merged path go
 * out as merge_info_update events, and the final reply carries the merged file's path and fid.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;
import kotlin.text.StringsKt;
import org.jetbrains.annotations.NotNull;

/**
 * Reports one merge on channel_dinger: status 1 for progress, 2 when merged and 0 on failure. The
 * failure reply uses error 2 when StringsKt.toIntOrNull gives null.
 */
public final class MergeCallback implements FileTransferCallback {
    public final ResultCallback9 responder;
    public final DingerFilePlugin plugin;

    public MergeCallback(ResultCallback9 responder, DingerFilePlugin plugin) {
        this.responder = responder;
        this.plugin = plugin;
    }

    @Override
    public void onException(@NotNull String code, @NotNull String message) {
        // The failure event carries only the message; the code goes into the reply.
        plugin.publishChannelError("merge_info_update", message);
        ResultCallback9 target = responder;
        Integer parsedCode = StringsKt.toIntOrNull(code);
        target.onErrorCode(parsedCode != null ? parsedCode.intValue() : 2, message);
    }

    @Override
    public void onSuccess(@NotNull FileMergeResult file) {
        try {
            DingerFilePlugin target = plugin;
            // Unlike ConvertCallback, the event carries the raw merged path, not a web view
            // resource.
            JSONObject payload = new JSONObject().put("status", 2).put("path", file.path);
            target.publishEvent("channel_dinger", "merge_info_update", payload);
            ResultCallback9 result = responder;
            JSONObject resultJson = new JSONObject().put("filePath", file.path).put("fid", file.fid);
            result.onSuccess(resultJson);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void onProgress(int progress, @NotNull String message) {
        try {
        DingerFilePlugin target = plugin;
        JSONObject payload = new JSONObject().put("status", 1).put("progress", progress).put("message", message);
        target.publishEvent("channel_dinger", "merge_info_update", payload);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void onStarted() {
        responder.onResult(new JSONObject(), true);
    }

    /**
     * Rethrows any Throwable unchanged, letting checked exceptions leave onSuccess.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
