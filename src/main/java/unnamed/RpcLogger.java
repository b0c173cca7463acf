package unnamed;

import kotlin.jvm.functions.Function0;

/**
 * The payment RPCs' log: each entry is built only when written; tokens are shown redacted.
 */
public final class RpcLogger {
    public static final RpcLogger INSTANCE = new RpcLogger();
    private static final String TAG = "QNRpcPayment";

    private RpcLogger() {
    }

    public final void log(Function0<String> message) {
        LiteRpcLogger.info(TAG, message.invoke());
    }

    /** Keeps the first and last four characters of a token; a short one is hidden whole. */
    public final String redact(String token) {
        if (token == null) {
            return "null";
        }
        if (token.length() <= 8) {
            return "***(" + token.length() + ")";
        }
        return token.substring(0, 4) + "***" + token.substring(token.length() - 4) + "(" + token.length() + ")";
    }
}
