/*
 * Adapts a cookie RPC reply into a ResultCallback20, turning RPC errors and incomplete responses
 * into failures.
 */
package unnamed;

import com.obtaren.qwnote.webview.cookie.idl.WebViewCookieResponse;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class CookieCallback extends RpcCallback<WebViewCookieResponse> {
    public final ResultCallback20<WebViewCookieResponse> callback;

    public CookieCallback(ResultCallback20<WebViewCookieResponse> resultCallback20) {
        this.callback = resultCallback20;
    }

    @Override // unnamed.RpcCallback
    public void onError(@NotNull String code, @NotNull String reason, @Nullable Throwable throwable) {
        Intrinsics.checkNotNullParameter(code, "code");
        Intrinsics.checkNotNullParameter(reason, "reason");
        // The reason string is passed twice, and the throwable is not handed to the dispatcher.
        RpcErrorDispatcher.dispatch(code, reason, reason, this.callback);
    }

    @Override // unnamed.RpcCallback
    public void onResponse(@Nullable WebViewCookieResponse webViewCookieResponse) {
        // A null response and a response whose cookies field is null both fail with code "-4" and
        // the same texts as WebViewCookieFetcher's constants; only a response carrying cookies
        // reaches onSuccess.
        if (webViewCookieResponse == null) {
            this.callback.onError(new ServiceError("-4", "web view cookie rpc response is empty", null, 4, null));
        } else if (webViewCookieResponse.cookies == null) {
            this.callback.onError(new ServiceError("-4", "web view cookie rpc response is missing cookies", null, 4,
                    null));
        } else {
            this.callback.onSuccess(webViewCookieResponse);
        }
    }
}
