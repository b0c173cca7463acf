/*
 * Success reply for a saved image: when run it wraps the saved path in a JSON object under
 * "filePath" and passes it to the responder's onSuccess. SaveImageTask creates it on the executor
 * thread and sends it through postIfAlive, so the reply runs on the web view thread.
 */
package unnamed;

import org.json.JSONObject;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SaveImageResultCallback extends Lambda<Unit> implements Function0<Unit> {
    public final ResultCallback9 responder;
    public final String filePath;

    public SaveImageResultCallback(ResultCallback9 responder, String filePath) {
        super(0);
        this.responder = responder;
        this.filePath = filePath;
    }

    public final void respondWithFilePath() {
        try {
            ResultCallback9 target = responder;
            JSONObject localPut = new JSONObject().put("filePath", filePath);
            target.onSuccess(localPut);
        } catch (Throwable throwable) {
            // JSONObject.put declares JSONException; rethrowing it unchanged keeps invoke within
            // Function0's signature.
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public Unit invoke() {
        respondWithFilePath();
        return Unit.INSTANCE;
    }

    // Rethrows a checked exception without wrapping or declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
