package unnamed;

/** A failed refresh of the audio memo list: the request id and the error it ended with. */
public final class LimitInfo {
    public final int requestId;
    public final Throwable error;

    public LimitInfo(int requestId, Throwable error) {
        this.requestId = requestId;
        this.error = error;
    }
}
