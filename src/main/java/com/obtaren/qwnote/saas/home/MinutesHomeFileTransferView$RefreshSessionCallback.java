/*
 * Bound reference to a view's refreshDingerSession. The connection state listener uses it so that
 * every state change re-reads sessions and sync state on the main thread.
 */
package com.obtaren.qwnote.saas.home;

import kotlin.jvm.internal.FunctionReference;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class MinutesHomeFileTransferView$RefreshSessionCallback extends FunctionReference implements Function0 {
    public MinutesHomeFileTransferView$RefreshSessionCallback(Object receiver) {
        super(0, receiver, MinutesHomeFileTransferView.class, "refreshDingerSession", "refreshDingerSession()V", 0);
    }

    @Override
    public Unit invoke() {
        invokeRefresh();
        return Unit.INSTANCE;
    }

    public final void invokeRefresh() {
        // Casts the bound receiver back to the view; any other receiver type fails here.
        MinutesHomeFileTransferView.refreshSession((MinutesHomeFileTransferView) this.receiver);
    }
}
