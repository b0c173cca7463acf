/*
 * Observer callback for the summary flag LiveData. It ignores the Boolean and re-runs the shared
 * title render action, which reads the flag itself.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class FlagObserver
extends
Lambda
implements
Function1 {

    public final Function0<Unit> action;

    public FlagObserver(
            Function0<Unit> action) {
        super(1);
        this.action = action;
    }

    /**
     * nextFlag may be null. It is not dereferenced here.
     */
    public final void onFlag(
            Boolean nextFlag) {
        action.invoke();
    }

    @Override
    public Object invoke(Object value) {
        // A non-Boolean value fails the cast with a ClassCastException.
        onFlag((Boolean) value);
        return Unit.INSTANCE;
    }
}
