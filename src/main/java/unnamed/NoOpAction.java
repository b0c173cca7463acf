/*
 * Zero-argument Kotlin function that does nothing and returns Unit; createDialog$default uses the
 * shared INSTANCE when no management action is given.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class NoOpAction extends Lambda implements Function0 {

    public static final NoOpAction INSTANCE = new NoOpAction(0);

    public NoOpAction() {
        super(0);
    }

    public final void execute() {
    }

    @Override
    public Object invoke() {
        return Unit.INSTANCE;
    }

    public NoOpAction(int i) {
        super(i);
    }
}
