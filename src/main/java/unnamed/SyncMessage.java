package unnamed;

import java.util.Map;

/**
 * A push received on the LiteRPC channel: its lwp path, body bytes and headers.
 */
public final class SyncMessage {
    public final String lwp;
    public final byte[] body;
    public final Map<String, String> headers;

    public SyncMessage(String lwp, byte[] body, Map<String, String> headers) {
        this.lwp = lwp;
        this.body = body;
        this.headers = headers;
    }
}
