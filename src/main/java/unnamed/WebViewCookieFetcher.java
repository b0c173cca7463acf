/*
 * Fetches WebView cookies over RPC and hands the reply to a ResultCallback20 through
 * CookieCallback, which turns empty or cookie-less replies into errors. The RPC service is either
 * injected or, with the no-argument constructor, looked up through ServiceLookup.
 */
package unnamed;

import com.obtaren.qwnote.webview.cookie.idl.WebViewCookieIService;
import com.obtaren.qwnote.webview.cookie.idl.WebViewCookieRequest;
import com.obtaren.qwnote.webview.cookie.idl.WebViewCookieResponse;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public final class WebViewCookieFetcher implements CookieSource {
    /**
     * These constants repeat the code and messages from which CookieCallback builds its
     * ServiceError. Changing them here does not change those errors.
     */
    @Deprecated
    @NotNull
    public static final String ERROR_CODE = "-4";
    @Deprecated
    @NotNull
    public static final String MSG_EMPTY_RESPONSE = "web view cookie rpc response is empty";
    @Deprecated
    @NotNull
    public static final String MSG_MISSING_COOKIES =
            "web view cookie rpc response is missing cookies";
    @NotNull
    public static final Companion Companion = new Companion(null);

    @NotNull
    public final WebViewCookieIService rpcService;

    public WebViewCookieFetcher() {
        this(null, 1, null);
    }

    public WebViewCookieFetcher(@NotNull WebViewCookieIService webViewCookieIService) {
        Intrinsics.checkNotNullParameter(webViewCookieIService, "rpcService");
        this.rpcService = webViewCookieIService;
    }

    public WebViewCookieFetcher(WebViewCookieIService webViewCookieIService, int i,
                                DefaultConstructorMarker defaultConstructorMarker) {
        // When bit 1 of i is set, the passed service is ignored and ServiceLookup.fetchService
        // supplies one; e.g. the no-argument constructor passes null with i = 1.
        this((i & 1) != 0 ? ServiceLookup.fetchService(LiteRpc.Companion,
                WebViewCookieIService.class) : webViewCookieIService);
    }

    @Override // unnamed.CookieSource
    public void fetchCookies(@NotNull ResultCallback20<WebViewCookieResponse> resultCallback20) {
        Intrinsics.checkNotNullParameter(resultCallback20, "callback");
        // Each call sends a new, empty WebViewCookieRequest, and the outcome reaches the callback
        // only through CookieCallback.
        this.rpcService.getCookies(new WebViewCookieRequest(), new CookieCallback(resultCallback20));
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
