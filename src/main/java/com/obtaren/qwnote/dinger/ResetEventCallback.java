/*
 * Event callback that ignores its event; onPlaybackEnded swaps it in after taking the finish
 * callback, so that callback cannot run a second time.
 */
package com.obtaren.qwnote.dinger;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import unnamed.LambdaBase;
import androidx.annotation.NonNull;
import kotlin.jvm.functions.Function1;
import unnamed.PlayerEvent;

public final class ResetEventCallback extends LambdaBase implements Function1 {
    public static final ResetEventCallback INSTANCE = new ResetEventCallback(1);

    public ResetEventCallback() {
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

    public ResetEventCallback(int arity) {
        super(arity);
    }
}
