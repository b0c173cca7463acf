package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Default no-op callback. e casts its argument to Boolean, so any other type throws
 * ClassCastException, and it always returns Unit.INSTANCE.
 */
public final class EmptyCallback extends Lambda implements Function1 {
    public static final EmptyCallback INSTANCE = new EmptyCallback(1);

    public final void invoke(boolean z) {
    }

    @Override
    public Object invoke(Object obj) {
        ((Boolean) obj).booleanValue();
        return Unit.INSTANCE;
    }

    public EmptyCallback() {
        super(1);
    }

    public EmptyCallback(int arity) {
        super(arity);
    }
}
