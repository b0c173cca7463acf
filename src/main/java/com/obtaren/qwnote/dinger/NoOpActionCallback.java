/*
 * No-argument action that does nothing; playFile's mask default uses it when the caller gives no
 * finish action.
 */
package com.obtaren.qwnote.dinger;

import kotlin.Unit;
import unnamed.LambdaBase;
import kotlin.jvm.functions.Function0;

public final class NoOpActionCallback extends LambdaBase implements Function0 {
    public static final NoOpActionCallback INSTANCE = new NoOpActionCallback(0);

    public NoOpActionCallback() {
        super(0);
    }

    public NoOpActionCallback(int arity) {
        super(arity);
    }

    public final void noOp() {}

    @Override
    public Object invoke() {
        return Unit.INSTANCE;
    }
}
