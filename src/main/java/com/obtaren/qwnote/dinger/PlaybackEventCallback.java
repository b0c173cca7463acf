/*
 * Event callback that ignores its event; its INSTANCE is the initial value of onFinished, before
 * any session installs a callback of its own.
 */
package com.obtaren.qwnote.dinger;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import unnamed.LambdaBase;
import androidx.annotation.NonNull;
import kotlin.jvm.functions.Function1;
import unnamed.PlayerEvent;

public final class PlaybackEventCallback extends LambdaBase implements Function1 {
    public static final PlaybackEventCallback INSTANCE = new PlaybackEventCallback(1);

    public PlaybackEventCallback() {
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

    public PlaybackEventCallback(int arity) {
        super(arity);
    }
}
