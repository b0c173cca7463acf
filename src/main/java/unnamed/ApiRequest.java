package unnamed;

import android.os.SystemClock;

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

    /** Answered with the response (LwpManager2.dispatch, the connections). */
    public ResultCallback6<ZipRequest> callback;
    /** Monotonic times (SystemClock.elapsedRealtime) of the request's steps; 0 until set. */
    public long createTime = SystemClock.elapsedRealtime();
    public long queueTime;
    public long sendTime;
    public long responseTime;
    public long callbackTime;
    public long callbackStartTime;
    public long callbackEndTime;
    /** -1: routed by the main process's config (LwpManager2.dispatch); 0 otherwise. */
    public int routeFlag;
    /** The request's trace when the trace switch is on (LwpConnectionManager). */
    public LwpTrace trace;

    public LwpTrace getTrace() {
        return trace;
    }

    public void setTrace(LwpTrace trace) {
        this.trace = trace;
    }

    /** A request for this path carrying the given message id. */
    public static ApiRequest create(String path, IdGenerator messageId) {
        ApiRequest request = new ApiRequest(path);
        request.messageId = messageId;
        return request;
    }

    public static ApiRequest create(String path) {
        return create(path, IdGenerator.next());
    }

    /** Told about a frame written on a long-link connection (QuicConnection.sendWithCallback); the LWS 2 session reports each datagram sent of it. */
    public interface Callback {
        void onProgress(int offset, int total);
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

        /** Sets the header to the value's text, replacing any earlier value (RpcCallHandler.cancel). */
        public Builder putAttachment(String name, Object value) {
            request.setHeader(name, String.valueOf(value));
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
