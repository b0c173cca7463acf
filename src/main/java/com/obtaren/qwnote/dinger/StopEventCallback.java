/*
 * Event callback that ignores its event; playInternal uses it when a new file is loaded and the
 * caller gave no callback.
 */
package com.obtaren.qwnote.dinger;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import unnamed.LambdaBase;
import androidx.annotation.NonNull;
import kotlin.jvm.functions.Function1;
import unnamed.PlayerEvent;

public final class StopEventCallback extends LambdaBase implements Function1 {
    public static final StopEventCallback INSTANCE = new StopEventCallback(1);

    public StopEventCallback() {
        super(1);
    }

    public final void accept(@NonNull PlayerEvent playerEvent) {
        Intrinsics.checkNotNullParameter(playerEvent, "<anonymous parameter 0>");
    }

    /**
     * Casts the argument to PlayerEvent, so any other argument type throws ClassCastException.
     */
    @Override // unnamed.Function1
    public Object invoke(Object event) {
        accept((PlayerEvent) event);
        return Unit.INSTANCE;
    }

    public StopEventCallback(int arity) {
        super(arity);
    }
}
