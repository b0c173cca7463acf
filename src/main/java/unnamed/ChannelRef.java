/*
 * Kotlin function reference bound to one LiteRpc instance that returns that instance's current
 * channel through requireChannel each time it is invoked, so it throws IllegalStateException while
 * no channel exists.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

import org.jetbrains.annotations.NotNull;

public final class ChannelRef extends FunctionReferenceImpl implements Function0 {
    public ChannelRef(Object receiver) {
        super(0, receiver, LiteRpc.class, "requireChannel", "requireChannel()Lcom/obtaren/qwnote/rpc/LiteRpcChannel;", 0);
    }

    @Override
    @NotNull
    public final Client invoke() {
        return LiteRpc.access$requireChannel((LiteRpc) this.receiver);
    }
}
