package unnamed;

/** The outcome of deleting audio memos, tagged with the request id that asked for it. */
public final class DeleteResult {
    public final int requestId;
    public final boolean success;

    public DeleteResult(int requestId, boolean success) {
        this.requestId = requestId;
        this.success = success;
    }
}
