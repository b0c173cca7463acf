/*
 * Adapts the JSON reply of the file-delete command to a Unit callback. Success discards the reply
 * body, and errors pass through with their code and message unchanged.
 */
package unnamed;

import kotlin.Unit;
import org.jetbrains.annotations.NotNull;
import org.json.JSONObject;

public final class DeleteFileCallback implements Callback5<JSONObject> {
    private final Callback5<Unit> callback;

    public DeleteFileCallback(Callback5<Unit> cb) {
        this.callback = cb;
    }

    @Override
    public void onSuccess(@NotNull JSONObject t) {
        callback.onSuccess(Unit.INSTANCE);
    }

    @Override
    public void onException(@NotNull String code, @NotNull String msg) {
        callback.onException(code, msg);
    }
}
