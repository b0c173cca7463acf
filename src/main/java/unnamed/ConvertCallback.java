/*
 * Follows one audio export started by DingerFilePlugin.exportFile, reporting each stage both as a
 * convert_info_update event on channel_dinger and to the page's responder. onStarted answers first
 * with an empty object through onResult, onProgress publishes status 1 events, onSuccess publishes
 * status 2 with a web path and replies the raw file path, and onFailure publishes status 0 before
 * replying the error.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;
import kotlin.text.StringsKt;
import org.jetbrains.annotations.NotNull;

public final class ConvertCallback implements ExportListener {
    public final ResultCallback9 responder;
    public final DingerFilePlugin plugin;

    public ConvertCallback(ResultCallback9 responder, DingerFilePlugin plugin) {
        this.responder = responder;
        this.plugin = plugin;
    }

    @Override
    public void onFailure(@NotNull String code, @NotNull String message) {
        // The status 0 event carries the message only; the code goes into the reply below.
        plugin.publishChannelError("convert_info_update", message);
        ResultCallback9 target = responder;
        Integer parsedCode = StringsKt.toIntOrNull(code);
        // When StringsKt.toIntOrNull gives null for the code, error 2 is used.
        target.onErrorCode(parsedCode != null ? parsedCode.intValue() : 2, message);
    }

    @Override
    public void onProgress(int progress, @NotNull String message) {
        try {
        DingerFilePlugin target = plugin;
        // JSONObject.put declares JSONException, so it is caught and rethrown wrapped in
        // IllegalStateException.
        JSONObject payload = new JSONObject().put("status", 1).put("progress", progress).put("message", message);
        target.publishEvent("channel_dinger", "convert_info_update", payload);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void onStarted() {
        responder.onResult(new JSONObject(), true);
    }

    @Override
    public void onSuccess(@NotNull String filePath) {
        try {
            JsApiPlugin publisher = plugin;
            // The event carries the path turned into a web view resource by resolveLocalResource,
            // while the reply below carries the original file path.
            JSONObject payload = new JSONObject().put("status", 2).put("path", plugin.getWebView().resolveLocalResource(filePath));
            publisher.publishEvent("channel_dinger", "convert_info_update", payload);
            ResultCallback9 target = responder;
            JSONObject result = new JSONObject().put("filePath", filePath);
            target.onSuccess(result);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Rethrows any Throwable unchanged; the generic cast lets checked exceptions leave methods
     * that do not declare them.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
