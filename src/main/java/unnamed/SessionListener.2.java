package unnamed;

import kotlin.jvm.internal.Intrinsics;

public interface SessionListener {

    void onSessionEvent(@NonNull2 RealtimeMinutesSession session, @NonNull2 State state);
    void onSessionClosed(@NonNull2 RealtimeMinutesSession session, boolean manuallyClose);


    public static final class SessionListenerDefaults {

        /**
         * Only checks that session is non-null; $this and manuallyClose are not read.
         */
        public static void onSessionClosedDefault(@NonNull2 SessionListener $this, @NonNull2 RealtimeMinutesSession session, boolean manuallyClose) {
            Intrinsics.checkNotNullParameter(session, "session");
        }

    }

}
