/*
 * Adapts a callback that expects a string map into one that receives JSON messages. On success,
 * the message's body object is converted to a string map through JsonMapConverter. Errors pass
 * through unchanged.
 */
package unnamed;

import java.util.Map;

import org.json.JSONObject;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public final class MapBodyCallback implements Callback5<JSONObject> {
    public final Callback5<Map<String, String>> callback;

    public MapBodyCallback(Callback5<Map<String, String>> callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(@NotNull JSONObject msgObj) {
        Intrinsics.checkNotNullParameter(msgObj, "msgObj");
        Callback5<Map<String, String>> callback5 = this.callback;
        JsonMapConverter jsonMapConverter = JsonMapConverter.INSTANCE;
        JSONObject body = msgObj.optJSONObject("body");
        // A missing or non-object body becomes an empty object, so the wrapped callback gets an
        // empty map rather than a failure.
        if (body == null) {
            body = new JSONObject();
        }
        callback5.onSuccess(jsonMapConverter.toStringMap(body));
    }

    @Override
    public void onException(@NotNull String code, @NotNull String msg) {
        Intrinsics.checkNotNullParameter(code, "code");
        Intrinsics.checkNotNullParameter(msg, "msg");
        this.callback.onException(code, msg);
    }
}
