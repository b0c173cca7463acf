package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class NoOpCallback extends Lambda implements Function0 {
    /**
     * Shared instance used as the default onAccepted. invoke does nothing and returns Unit.
     */
    public static final NoOpCallback INSTANCE = new NoOpCallback(0);

    public NoOpCallback() {
        super(0);
    }

    public final void noop() {
    }

    @Override
    public Object invoke() {
        return Unit.INSTANCE;
    }

    public NoOpCallback(int arity) {
        super(arity);
    }
}
