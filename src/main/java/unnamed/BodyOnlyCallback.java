/*
 * Wraps a command callback so the caller receives only the response's "body" object. A response
 * without a "body" object becomes an error with code "2". Exceptions pass through unchanged.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;
import org.json.JSONObject;

public final class BodyOnlyCallback implements Callback5<JSONObject> {
    public final Callback5<JSONObject> callback;
    public final String operationName;

    public BodyOnlyCallback(Callback5<JSONObject> callback, String operationName) {
        this.callback = callback;
        this.operationName = operationName;
    }

    @Override
    public void onSuccess(@NotNull JSONObject msgObj) {
        JSONObject body = msgObj.optJSONObject("body");
        if (body != null) {
            this.callback.onSuccess(body);
        } else {
            // operationName only names the failing call in the message, for example "getI18n body
            // is null".
            this.callback.onException("2", operationName + " body is null");
        }

    }

    @Override
    public void onException(@NotNull String code, @NotNull String msg) {
        this.callback.onException(code, msg);
    }
}
