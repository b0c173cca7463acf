/*
 * Observer callback for the preview mode LiveData. It ignores the PreviewMode it receives and
 * re-runs the shared title render action, which reads the mode again itself.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ModeObserver
extends
Lambda
implements
Function1 {

    public final Function0<Unit> action;

    public ModeObserver(
            Function0<Unit> action) {
        super(1);
        this.action = action;
    }

    /**
     * nextMode is not read. The renderer maps a null mode to ALL.
     */
    public final void onModeChanged(
            PreviewMode nextMode) {
        action.invoke();
    }

    @Override
    public Object invoke(Object value) {
        // A value that is not a PreviewMode fails the cast with a ClassCastException.
        onModeChanged((PreviewMode) value);
        return Unit.INSTANCE;
    }
}
