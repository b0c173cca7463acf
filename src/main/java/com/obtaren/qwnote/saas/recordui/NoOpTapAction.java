/*
 * Shared tap action whose invoke returns Unit.INSTANCE and does nothing else;
 * MinutesRealtimeGestureLayout holds INSTANCE as onRevealNavigationTap until a caller sets
 * another.
 */
package com.obtaren.qwnote.saas.recordui;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

/** 默认的轻点动作，不做任何事。 */
public final class NoOpTapAction extends Lambda implements Function0 {
    public static final NoOpTapAction INSTANCE = new NoOpTapAction(0);

    public final void onTap() {}

    @Override
    public Object invoke() {
        return Unit.INSTANCE;
    }

    public NoOpTapAction() {
        super(0);
    }

    public NoOpTapAction(int arity) {
        super(arity);
    }
}
