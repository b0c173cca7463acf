/*
 * Callback contract for a RealtimeMinutesSession, with one call per state event and one when the
 * session closes. SessionListenerDefaults.onSessionClosedDefault is a do-nothing body that only
 * rejects a null session.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public interface MinutesSessionListener {

    void onSessionEvent(@NotNull RealtimeMinutesSession session, @NotNull State state);
    void onSessionClosed(@NotNull RealtimeMinutesSession session, boolean manuallyClose);


    public static final class SessionListenerDefaults {

        public static void onSessionClosedDefault(@NotNull MinutesSessionListener $this, @NotNull RealtimeMinutesSession session, boolean manuallyClose) {
            Intrinsics.checkNotNullParameter(session, "session");
        }

    }

}
