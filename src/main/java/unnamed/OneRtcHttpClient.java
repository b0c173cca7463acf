/*
 * Sends JSON POST requests over one shared OkHttp-based client and reports each outcome through a
 * callback. submitRequest builds the request and enqueues it. ResponseCallbackAdapter then turns
 * the outcome into a TransportResult, calling toNetworkError for I/O failures.
 */
package unnamed;

import java.io.IOException;
import java.util.concurrent.TimeUnit;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import okhttp3.ConnectionPool;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

public final class OneRtcHttpClient implements SessionRequester {
    @NotNull
    public static final OneRtcHttpClient INSTANCE = new OneRtcHttpClient();

    @NotNull
    public static final HttpRpcClient CLIENT;

    static {
        // Every phase is capped at 15 seconds, redirects and connection-failure retries are off,
        // and nothing is cached, so a failure or redirect reaches the callback instead of being
        // followed or retried.
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(15L, TimeUnit.SECONDS);
        builder.readTimeout(15L, TimeUnit.SECONDS);
        builder.writeTimeout(15L, TimeUnit.SECONDS);
        builder.followRedirects(false);
        builder.followSslRedirects(false);
        builder.retryOnConnectionFailure(false);
        builder.cookieJar(Interceptors.INSTANCE);
        builder.cache(null);
        builder.proxy(null);
        // A pool that keeps zero idle connections closes each connection once its call ends, in
        // line with the Connection: close header on every request.
        builder.connectionPool(new ConnectionPool(0, 1L, TimeUnit.SECONDS));
        // The builder passes through TrustedCertificates.apply before build, so certificate
        // settings come from there.
        CLIENT = new HttpRpcClient(TrustedCertificates.apply(builder).build());
    }

    @Nullable
    public static final MediaType JSON_MEDIA_TYPE = MediaType.get("application/json; charset=utf-8");

    @NotNull
    public static final String CONNECTION_CLOSE = "close";

    @NotNull
    public static final String HEADER_AUTHORIZATION = "Authorization";

    @NotNull
    public static final String HEADER_CONNECTION = "Connection";

    public static final long TIMEOUT_SECONDS = 15L;

    public OneRtcHttpClient() {
    }

    @Override
    public void submitRequest(@NotNull String url,

                              @NotNull String authorization,
                              @NotNull String body, @NotNull Function1<? super TransportResult, Unit> callback) {

        Intrinsics.checkNotNullParameter(url, "url");
        Intrinsics.checkNotNullParameter(authorization, "authorization");
        Intrinsics.checkNotNullParameter(body, "body");
        Intrinsics.checkNotNullParameter(callback, "callback");
        // header replaces any earlier value, so each request carries exactly one Authorization and
        // one Connection header.
        Request request = new Request.Builder()
                .url(url)
                .header(HEADER_AUTHORIZATION, authorization)
                .header(HEADER_CONNECTION, CONNECTION_CLOSE)
                .post(RequestBody.create(JSON_MEDIA_TYPE, body))
                .build();
        CLIENT.enqueue(request, new ResponseCallbackAdapter(callback));
    }

    public final TransportResult.Error toNetworkError(IOException ioException) {
        // Only the exception's simple class name enters the message, e.g. a SocketTimeoutException
        // yields "OneRTC network request failed (SocketTimeoutException)"; its detail text is
        // dropped.
        return new TransportResult.Error("OneRTC network request failed (" + ioException.getClass().getSimpleName() + ')');
    }
}
