/*
 * Renders the title bar of a minutes detail page by re-running a single shared Function0 whenever
 * watched state changes. This class is the observer that does this for the task status source. The
 * DetailUiState it receives is never read. It only triggers the stored action.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ChangeObserver
extends
Lambda
implements
Function1 {

    /**
     * Render callback shared with the other observers in MinutesDetailTitleFragment.
     */
    public final Function0<Unit> action;

    public ChangeObserver(
            Function0<Unit> action) {
        super(1);
        this.action = action;
    }

    public final void onChange(
            DetailUiState nextState) {
        action.invoke();
    }

    /**
     * A value that is not a DetailUiState fails the cast with a ClassCastException before the
     * action runs.
     */
    @Override
    public Object invoke(Object value) {
        onChange((DetailUiState) value);
        return Unit.INSTANCE;
    }
}
