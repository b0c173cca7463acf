/*
 * Shared do-nothing Function0 that returns Unit; enqueue$default substitutes INSTANCE when no
 * onAccepted callback is given.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class NoOpCallback6 extends Lambda implements Function0 {
    public static final NoOpCallback6 INSTANCE = new NoOpCallback6(0);

    public NoOpCallback6() {
        super(0);
    }

    public final void noop() {
    }

    @Override
    public Object invoke() {
        return Unit.INSTANCE;
    }

    /**
     * INSTANCE is built with arity 0, the same as the no-argument constructor.
     */
    public NoOpCallback6(int arity) {
        super(arity);
    }
}
