package unnamed;

import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * A server answer to one LiteRPC request: status code, body bytes, headers and message.
 */
public final class LiteRpcResponse {
    public final int code;
    public final byte[] body;
    public final Map<String, String> headers;
    public final String message;

    public LiteRpcResponse(int code, byte[] body, Map<String, String> headers, String message) {
        this.code = code;
        this.body = body;
        this.headers = headers;
        this.message = message;
    }

    /** The body as UTF-8 text. */
    public final String getPayload() {
        return body == null ? "" : new String(body, StandardCharsets.UTF_8);
    }
}
