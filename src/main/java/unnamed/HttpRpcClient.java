/*
 * Wraps an OkHttpClient so that every asynchronous call is logged. enqueue logs the request before
 * queuing it, and the wrapping callback logs the response or failure before passing it to the
 * caller's callback. Bodies are read into strings and passed through HttpLogFormatter.formatBody,
 * and each header value goes through formatHeader. A shared default instance, built by applying
 * TrustedCertificates to a new OkHttpClient builder, is returned by getInstance on both the class
 * and the Companion.
 */
package unnamed;

import java.io.IOException;
import kotlin.collections.CollectionsKt;
import kotlin.io.CloseableKt;
import kotlin.jvm.JvmStatic;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.ranges.RangesKt;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.internal.connection.RealCall;
import okio.Buffer;
import org.jetbrains.annotations.NotNull;

/**
 * 记录请求、响应和失败日志的 HTTP RPC 客户端。
 */
public final class HttpRpcClient {
    @NotNull
    public static final Companion Companion = new Companion(null);

    @NotNull
    public static final String TAG = "QNHttpRPC";
    public static final long MAX_BODY_SIZE = 64 * 1024L;

    @NotNull
    public static final HttpRpcClient default$delegate = new HttpRpcClient(null, 1, null);

    @NotNull
    public final OkHttpClient client;

    public HttpRpcClient(OkHttpClient client, int mask, DefaultConstructorMarker marker) {
        // When bit 0 of mask is set, the client argument is ignored and a client is built by
        // applying TrustedCertificates to a new builder. With bit 0 clear, the given client is
        // used.
        this((mask & 1) != 0 ? TrustedCertificates.apply(new OkHttpClient.Builder()).build() : client);
    }

    public HttpRpcClient(@NotNull OkHttpClient client) {
        this.client = client;
    }

    @NotNull
    public final Call enqueue(@NotNull Request request, @NotNull Callback callback) {
        Call newCall = client.newCall(request);
        // The request is logged on the calling thread before the call is queued, so its log line
        // comes before the response or failure line.
        logRequest(request);
        // enqueue is called on the same Call object that is returned, so the caller can cancel the
        // queued call through it.
        RealCall realCall = (RealCall) newCall;
        realCall.enqueue(new Callback() {
            @Override
            public void onFailure(@NotNull Call call, @NotNull IOException error) {
                // Logging runs before the caller's callback, so the log line is written even if
                // that callback throws.
                HttpRpcClient.this.logFailure(call.request(), error);
                callback.onFailure(call, error);
            }

            @Override
            public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {
                // The body is only peeked, so it is still unread when the caller's callback gets
                // the response.
                HttpRpcClient.this.logResponse(response);
                callback.onResponse(call, response);
            }
        });
        return newCall;
    }

    public final void logRequest(Request request) {
        String bodyText;
        String f;
        try {
            Buffer buffer = new Buffer();
            try {
                RequestBody body = request.body();
                if (body != null) {
                    body.writeTo(buffer);
                }
                // A request without a body logs an empty string.
                bodyText = buffer.readUtf8();
            } catch (Throwable t) {
                CloseableKt.closeFinally(buffer, t);
                throw t;
            }
        } catch (IOException e) {
            // An IOException while writing the body is logged in the body's place, for example
            // "<read failed: IOException>", instead of ending the call.
            bodyText = "<read failed: " + e.getClass().getSimpleName() + '>';
        }
        String method = request.method();
        String sVar = String.valueOf(request.url());
        Headers headers = request.headers();
        f = HttpLogFormatter.INSTANCE.formatBody(bodyText);
        LiteRpcLogger.warn(TAG, "[request] method=" + method + " url=" + sVar + " headers=" + formatHeaders(headers) + " requestBody=" + f);
    }

    public final void logResponse(Response response) {
        String f;
        String bodyText;
        try {
            // At most 65536 bytes are peeked, so a longer body is cut at that size in the log.
            bodyText = response.peekBody(65536L).string();
        } catch (IOException e) {
            bodyText = "<read failed: " + e.getClass().getSimpleName() + '>';
        }
        f = HttpLogFormatter.INSTANCE.formatBody(bodyText);
        LiteRpcLogger.warn(TAG, "[response] code=" + response.code() + " message=" + response.message() + " responseBody=" + f);
    }

    public final void logFailure(Request request, IOException error) {
        LiteRpcLogger.error(TAG, "[failure] method=" + request.method() + " url=" + request.url() + " error=" + error);
    }

    public final String formatHeaders(Headers headers) {
        String joined;
        // Joins name=value pairs for indexes 0 up to size-1, separated by ", ". The limit of -1
        // means "..." never appears, so two headers give "A=x, B=y" with each value already
        // formatted.
        joined = CollectionsKt.joinToString(RangesKt.until(0, headers.size()), ", ", "", "", -1, "...", new Function1() {
            @NotNull
            @Override
            public Object invoke(Object index) {
                int i = ((Number) index).intValue();
                String name = headers.name(i);
                String value = headers.value(i);
                HttpLogFormatter translationCache = HttpLogFormatter.INSTANCE;
                return name + '=' + translationCache.formatHeader(name, value);
            }
        });
        return joined;
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
        }

        @JvmStatic
        @NotNull
        public final HttpRpcClient getInstance() {
            return getDefault$delegate();
        }
    }

    @NotNull
    public static final HttpRpcClient getDefault$delegate() {
        return default$delegate;
    }

    @JvmStatic
    @NotNull
    public static final HttpRpcClient getInstance() {
        return getDefault$delegate();
    }

    public HttpRpcClient() {
        this(null, 1, null);
    }
}
