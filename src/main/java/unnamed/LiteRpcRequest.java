package unnamed;

import java.util.Map;

/**
 * One LiteRPC request as the channel sends it: the lwp path, its headers, the encoded body (JSON
 * text as bytes, empty for none) and an optional timeout.
 */
public final class LiteRpcRequest {
    public final String path;
    public final byte[] payload;
    public final Map<String, String> headers;
    public final Long timeoutMs;

    public LiteRpcRequest(String path, byte[] payload, Map<String, String> headers, Long timeoutMs) {
        this.path = path;
        this.payload = payload;
        this.headers = headers;
        this.timeoutMs = timeoutMs;
    }
}
