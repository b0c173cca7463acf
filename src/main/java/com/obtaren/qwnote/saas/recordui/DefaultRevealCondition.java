/*
 * Serves as the initial shouldRevealNavigationOnTap of MinutesRealtimeGestureLayout through the
 * shared INSTANCE. Because invoke yields Boolean.FALSE, each ACTION_DOWN leaves gestureArmed
 * false, so the GestureDetector receives no events.
 */
package com.obtaren.qwnote.saas.recordui;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import androidx.annotation.NonNull;

/** 默认条件 — 总是返回 false，在重新设置前轻点不会触发导航显示。 */
public final class DefaultRevealCondition extends Lambda implements Function0 {
    public static final DefaultRevealCondition INSTANCE = new DefaultRevealCondition(0);

    @NonNull
    public final Boolean shouldReveal() {
        return Boolean.FALSE;
    }

    @Override
    public Object invoke() {
        return Boolean.FALSE;
    }

    public DefaultRevealCondition() {
        super(0);
    }

    public DefaultRevealCondition(int arity) {
        super(arity);
    }
}
