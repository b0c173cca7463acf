package unnamed;

/**
 * An LWP request frame: the start line is its path; start and end are the send and answer times
 * in milliseconds (0 until set); timeoutMs is how long the sender waits for the answer (the upload
 * managers set it per request).
 */
public class ApiRequest extends Message2<String, Object> {
    public long start;
    public long end;
    public long timeoutMs;

    public ApiRequest(String path) {
        super(path);
        this.url = path;
    }

    public IdGenerator getMessageId() {
        return messageId;
    }

    /** Told about a frame written on a long-link connection (QuicConnection.sendWithCallback); the connections take it and call nothing on it. */
    public interface Callback {
    }
}
