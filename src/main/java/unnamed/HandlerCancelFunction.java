package unnamed;

import android.os.Handler;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Drops a runnable posted to the handler (the OTA coordinator's reconnect timeout). */
public final class HandlerCancelFunction implements Function1<Runnable, Unit> {
    public final Handler handler;

    public HandlerCancelFunction(Handler handler) {
        this.handler = handler;
    }

    @Override
    public Unit invoke(Runnable runnable) {
        handler.removeCallbacks(runnable);
        return Unit.INSTANCE;
    }
}
