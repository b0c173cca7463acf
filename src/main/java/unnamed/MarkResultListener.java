/*
 * Relays the result of a mark request. A success is first added to the
 * Dinger4GBoundRealtimeMinutesSession and then handed to the MarkListener. An error only forwards
 * its code and message.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public final class MarkResultListener implements ResultCallback20<RealtimeMinutesMark> {
    public final MarkListener markListener;
    public final Dinger4GBoundRealtimeMinutesSession session;

    public MarkResultListener(Dinger4GBoundRealtimeMinutesSession session, MarkListener markListener) {
        this.session = session;
        this.markListener = markListener;
    }

    @Override
    public void onError(@NotNull ServiceError error) {
        Intrinsics.checkNotNullParameter(error, "error");
        this.markListener.onFailure(error.code, error.message);
    }

    @Override
    public void onSuccess(@NotNull RealtimeMinutesMark value) {
        Intrinsics.checkNotNullParameter(value, "value");
        // The session already holds the mark when the listener is called.
        Dinger4GBoundRealtimeMinutesSession.access$addMark(this.session, value);
        this.markListener.onSuccess(value);
    }
}
