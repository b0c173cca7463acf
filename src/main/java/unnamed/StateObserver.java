/*
 * Observer callback for the detail state LiveData. It ignores the DetailState it receives, which
 * may be null, and re-runs the shared title render action. The renderer re-reads detailLive and
 * the other sources itself.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import androidx.annotation.Nullable;

public final class StateObserver
extends
Lambda
implements
Function1 {

    public final Function0<Unit> action;

    public StateObserver(
            Function0<Unit> action) {
        super(1);
        this.action = action;
    }

    public final void onUpdate(
            @Nullable DetailState nextState) {
        action.invoke();
    }

    @Override
    public Object invoke(Object value) {
        // A value that is not a DetailState fails the cast with a ClassCastException. A null value
        // passes the cast.
        onUpdate((DetailState) value);
        return Unit.INSTANCE;
    }
}
