/*
 * onError callback given to connect for a queued request: when the connection attempt fails, it
 * completes the pending request with the failure code, which logs the message and reports
 * localErrorMessage to the caller.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class PendingRequestFailureCallback extends Lambda implements Function2 {
    public final LiteWebSocketLwpChannel.PendingRequest pending;

    public PendingRequestFailureCallback(LiteWebSocketLwpChannel.PendingRequest pending) {
        super(2);
        this.pending = pending;
    }

    public final void invokeFailure(int code, String message) {
        this.pending.complete(code, message);
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        invokeFailure(((Number) p1).intValue(), (String) p2);
        return Unit.INSTANCE;
    }
}
