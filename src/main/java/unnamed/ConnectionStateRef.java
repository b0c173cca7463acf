/*
 * Zero-argument Kotlin function reference that reads a ConnectionStateDispatcher's state field on
 * every call, so whoever holds it sees the latest connection state rather than a value captured
 * once.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

import org.jetbrains.annotations.NotNull;

public final class ConnectionStateRef extends FunctionReferenceImpl implements Function0 {
    public ConnectionStateRef(Object receiver) {
        super(0, receiver, ConnectionStateDispatcher.class, "currentState", "currentState()Lcom/obtaren/qwnote/rpc/LiteRpcConnectionState;", 0);
    }

    @Override
    @NotNull
    public final ConnectionState3 invoke() {
        return ((ConnectionStateDispatcher) this.receiver).state;
    }
}
