/*
 * Function1 that ignores every connection state; the channel's mask constructor uses it as the
 * default connectionStateReporter, and invoke casts its argument to ConnectionState3.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class NoOpStateHandler extends Lambda implements Function1 {
    public static final NoOpStateHandler INSTANCE = new NoOpStateHandler();

    public NoOpStateHandler() {
        super(1);
    }

    public final void onStateChanged(ConnectionState3 it) {
    }

    @Override
    public Object invoke(Object state) {
        onStateChanged((ConnectionState3) state);
        return Unit.INSTANCE;
    }
}
