package unnamed;

/**
 * The options an IDL service request is sent with: an RpcHandler hands them over in
 * getRequestBuilder, which the LiteRPC service proxy asks when it sends the handler's request.
 */
public final class RpcRequest {
    private RpcRequest() {
    }

    public static final class Options {
        /** How long the answer is waited for; 0 or less keeps the channel's own timeout. */
        public long timeoutMs;
        /** The pause before a retry of the request (ConfHeartbeat sets it; the LiteRPC channel sends once). */
        public long retryDelay;
    }

    public static final class Builder {
        public final Options options = new Options();
    }

    /** The options a callback gives for its request: an RpcHandler's, else none. */
    public static Builder builderOf(Object callback) {
        return callback instanceof RpcHandler ? ((RpcHandler<?>) callback).getRequestBuilder() : null;
    }
}
