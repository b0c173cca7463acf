/*
 * Event callback that ignores its event; loadAndPlay's mask default installs the shared INSTANCE,
 * so replaying an ended session through play() has no finish action.
 */
package com.obtaren.qwnote.dinger;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import unnamed.LambdaBase;
import androidx.annotation.NonNull;
import kotlin.jvm.functions.Function1;
import unnamed.PlayerEvent;

public final class ErrorEventCallback extends LambdaBase implements Function1 {
    public static final ErrorEventCallback INSTANCE = new ErrorEventCallback(1);

    public ErrorEventCallback() {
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

    public ErrorEventCallback(int arity) {
        super(arity);
    }
}
