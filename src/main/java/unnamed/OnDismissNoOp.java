/*
 * Shared zero-argument Kotlin function that does nothing and returns Unit; ActionPopupKt passes
 * INSTANCE as the dismiss callback when none is given.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class OnDismissNoOp extends Lambda implements Function0 {
    public static final OnDismissNoOp INSTANCE = new OnDismissNoOp(0);

    public OnDismissNoOp() {
        super(0);
    }

    public final void doNothing() {
    }

    @Override
    public Object invoke() {
        return Unit.INSTANCE;
    }

    public OnDismissNoOp(int arity) {
        super(arity);
    }
}
