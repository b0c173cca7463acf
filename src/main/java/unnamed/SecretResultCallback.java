package unnamed;

import kotlin.Unit;

/** Reports a resolved file secret to a caller that only waits for it to be ready. */
public final class SecretResultCallback implements Callback5<String> {
    public final Callback5<Unit> callback;

    public SecretResultCallback(Callback5<Unit> callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(String secret) {
        callback.onSuccess(Unit.INSTANCE);
    }

    @Override
    public void onException(String message, String traceInfo) {
        callback.onException(message, traceInfo);
    }
}
