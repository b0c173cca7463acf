/*
 * Adapts playFile's no-argument finish action to the one-argument event callback the player
 * stores, so the action runs on the end event and on the failure event alike.
 */
package com.obtaren.qwnote.dinger;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import unnamed.LambdaBase;
import kotlin.jvm.functions.Function0;
import androidx.annotation.NonNull;
import kotlin.jvm.functions.Function1;
import unnamed.PlayerEvent;

public final class FinishedCallbackAdapter extends LambdaBase implements Function1 {
    /**
     * Invoked once for each event passed in; the event itself is not used.
     */
    public final Function0<Unit> $onFinished;

    public FinishedCallbackAdapter(Function0<Unit> function0) {
        super(1);
        this.$onFinished = function0;
    }

    public final void accept(@NonNull PlayerEvent playerEvent) {
        Intrinsics.checkNotNullParameter(playerEvent, "<anonymous parameter 0>");
        this.$onFinished.invoke();
    }

    @Override
    public Object invoke(Object event) {
        accept((PlayerEvent) event);
        return Unit.INSTANCE;
    }
}
