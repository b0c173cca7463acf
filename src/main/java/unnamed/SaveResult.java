package unnamed;

/** The outcome of saving an audio memo's content, tagged with the request id that asked for it. */
public final class SaveResult {
    public final int requestId;
    public final boolean success;

    public SaveResult(int requestId, boolean success) {
        this.requestId = requestId;
        this.success = success;
    }
}
