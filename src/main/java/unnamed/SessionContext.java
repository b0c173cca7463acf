package unnamed;

/** What a session factory is given: the id chosen for the new session and its request. */
public final class SessionContext {
    public final String sessionId;
    public final RealtimeMinutesRequest request;

    public SessionContext(String sessionId, RealtimeMinutesRequest request) {
        this.sessionId = sessionId;
        this.request = request;
    }
}
