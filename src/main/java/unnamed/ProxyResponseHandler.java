/*
 * Receives a proxy response and forwards it, wrapped in a new ProxyResult, to the one listener
 * given at construction.
 */
package unnamed;

import com.google.android.gms.auth.api.proxy.ProxyResponse;

/**
 * 代理请求的服务响应处理器
 */
public final class ProxyResponseHandler extends ProxyCallbackStub {
    public final ProxyResultListener callback;

    public ProxyResponseHandler(ProxyResultListener callback) {
        this.callback = callback;
    }

    @Override
    public final void onProxyResponse(ProxyResponse response) {
        callback.onResult(new ProxyResult(response));
    }
}
