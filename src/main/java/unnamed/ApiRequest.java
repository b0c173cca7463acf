package unnamed;

/**
 * An LWP request frame: the start line is its path; start and end are the send and answer times
 * in milliseconds (0 until set).
 */
public class ApiRequest extends Message2<String, Object> {
    public long start;
    public long end;

    public ApiRequest(String path) {
        super(path);
        this.url = path;
    }

    public IdGenerator getMessageId() {
        return messageId;
    }
}
