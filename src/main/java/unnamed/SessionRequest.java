package unnamed;

/** A request to open a live recording: the realtime minutes request to create (or join) the session with. */
public final class SessionRequest {
    public final RealtimeMinutesRequest request;

    public SessionRequest(RealtimeMinutesRequest request) {
        this.request = request;
    }

    public final RealtimeMinutesRequest getRequest() {
        return request;
    }
}
