/*
 * Event callback that ignores its event; stopInternal installs its INSTANCE as onFinished, so a
 * stopped session's own finish callback never runs.
 */
package com.obtaren.qwnote.dinger;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import unnamed.LambdaBase;
import androidx.annotation.NonNull;
import kotlin.jvm.functions.Function1;
import unnamed.PlayerEvent;

public final class NoOpEventCallback extends LambdaBase implements Function1 {
    public static final NoOpEventCallback INSTANCE = new NoOpEventCallback(1);

    public NoOpEventCallback() {
        super(1);
    }

    public NoOpEventCallback(int arity) {
        super(arity);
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
}
