/*
 * Zero-argument Kotlin function reference that runs reconnectFromForeground on its LiteRpc
 * receiver when invoked, then returns Unit. That method logs and asks the current channel client
 * to disconnect.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class ReconnectRef extends FunctionReferenceImpl implements Function0 {
    public ReconnectRef(Object receiver) {
        super(0, receiver, LiteRpc.class, "reconnectFromForeground", "reconnectFromForeground()V", 0);
    }

    @Override
    public Object invoke() {
        reconnectFromForeground();
        return Unit.INSTANCE;
    }

    public final void reconnectFromForeground() {
        LiteRpc.access$reconnectFromForeground((LiteRpc) this.receiver);
    }
}
