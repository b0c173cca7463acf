package unnamed;

import java.io.IOException;
import java.util.concurrent.TimeUnit;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Stateless singleton, and every request goes through the one CLIENT built in the static block.
 */
public final class OneRtcHttpClient implements SessionRequester {
    @NotNull
    public static final OneRtcHttpClient INSTANCE = new OneRtcHttpClient();

    @NotNull
    public static final HttpRpcClient CLIENT;

    static {
        zl8.b builder = new zl8.b();
        builder.g(15L, TimeUnit.SECONDS);
        builder.y(15L, TimeUnit.SECONDS);
        builder.E(15L, TimeUnit.SECONDS);
        builder.v = false;
        builder.u = false;
        builder.w = false;
        builder.j(Interceptors.INSTANCE);
        builder.j = null;
        builder.k = null;
        builder.s = new fw1(0, 1L, TimeUnit.SECONDS);
        CLIENT = new HttpRpcClient(new zl8(builder));
    }

    @Nullable
    public static final f67 JSON_MEDIA_TYPE = f67.d("application/json; charset=utf-8");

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
        // Sends "Connection: close" on every request, so HTTP does not keep the connection alive.
        // The body is typed as UTF-8 JSON.
        lda request = new lda.a()
                .r(url)
                .h(HEADER_AUTHORIZATION, authorization)
                .h(HEADER_CONNECTION, CONNECTION_CLOSE)
                .l(pda.d(JSON_MEDIA_TYPE, body))
                .b();
        // Asynchronous: ResponseCallbackAdapter reports both a response and an IOException to the
        // callback.
        CLIENT.enqueue(request, new ResponseCallbackAdapter(callback));
    }

    /**
     * The message includes only the exception's simple class name, for example "OneRTC network
     * request failed (SocketTimeoutException)". It never includes the exception text.
     */
    public final TransportResult.Error toNetworkError(IOException ioException) {
        return new TransportResult.Error("OneRTC network request failed (" + ioException.getClass().getSimpleName() + ')');
    }
}
