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

    /** A request made step by step (UploadManager2, the RPC proxies): headers, query parameters, typed values. */
    public static final class Builder {
        public final ApiRequest request;

        public Builder(ApiRequest request) {
            this.request = request;
        }

        public Builder addHeader(String name, String value) {
            request.addHeader(name, value);
            return this;
        }

        public Builder setParam(String name, String value) {
            request.addParameter(name, value);
            return this;
        }

        public <T> Builder setHeader(HeaderKey<T> key, T value) {
            request.lookupHandle(key).set(value);
            return this;
        }

        public ApiRequest build() {
            return request;
        }
    }

    public static Builder forPath(String path) {
        return new Builder(new ApiRequest(path));
    }
}
