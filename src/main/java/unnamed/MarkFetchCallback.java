/*
 * Bridges a mark request result to an ErrorCallback. A returned mark is first added to the session
 * and then passed on. A ServiceError is forwarded as its code and message.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public final class MarkFetchCallback implements ResultCallback20<RealtimeMinutesMark> {

    /**
     * Session that each successfully returned mark is added to.
     */
    public final DingerRealtimeMinutesSession session;

    public final ErrorCallback errorCallback;

    public MarkFetchCallback(DingerRealtimeMinutesSession session, ErrorCallback errorCallback) {
        this.session = session;
        this.errorCallback = errorCallback;
    }

    @Override
    public void onError(@NotNull ServiceError error) {
        Intrinsics.checkNotNullParameter(error, "error");
        // Only the code and message of the ServiceError reach the callback.
        this.errorCallback.onError(error.code, error.message);
    }

    @Override
    public void onSuccess(@NotNull RealtimeMinutesMark value) {
        Intrinsics.checkNotNullParameter(value, "value");
        // The mark is added to the session before the callback runs, so the callback sees a
        // session that already holds it.
        DingerRealtimeMinutesSession.addNote(this.session, value);
        this.errorCallback.onSuccess(value);
    }
}
