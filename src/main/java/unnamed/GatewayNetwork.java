/*
 * Wraps another INetwork with a LocalGateway that can answer requests locally and also sees real
 * responses. While the gateway is enabled, each get or post asks it first, and a non-null local
 * response is returned without calling the delegate. Otherwise the delegate serves the request,
 * and the gateway then receives the response if it is still enabled. Cloud configuration updates
 * rebuild the gateway's config on the work looper.
 */
package unnamed;

import com.amap.location.support.AmapContext;
import com.amap.location.support.cloud.AmapCloudManager;
import com.amap.location.support.cloud.IAmapCloudListener;
import com.amap.location.support.network.HttpRequest;
import com.amap.location.support.network.HttpResponse;
import com.amap.location.support.network.INetwork;
import com.amap.location.support.network.gateway.LocalGateway;
import com.amap.location.support.network.gateway.LocalGatewayConfig;
import com.amap.location.support.network.gateway.LocalHttpResponse;

import java.io.File;

public class GatewayNetwork implements INetwork {
    public final INetwork delegate;
    public final LocalGateway gateway;

    public GatewayNetwork(INetwork delegate) {
        this.delegate = delegate;
        this.gateway = new LocalGateway();
        // Registered during construction. Each cloud update builds a fresh LocalGatewayConfig and
        // applies it, and the calls run on AmapContext's work looper, not the caller's thread.
        AmapCloudManager.getInstance().addListener(new IAmapCloudListener("gateway") {
            @Override
            public void onUpdated() {
                LocalGatewayConfig config = LocalGatewayConfig.build();
                gateway.update(config);
            }

            @Override
            public void onDisabled() {
            }
        }, AmapContext.getWorkLooper());
    }

    public static LocalGateway getGateway(GatewayNetwork network) {
        return network.gateway;
    }

    @Override
    public void upLoadFile(String httpUrl, String filePath, File file, ICallback callback) {
    }

    public final void get(HttpRequest request, final ICallback callback, boolean isPost) {
        // With a null request or callback the method returns silently, and the callback is never
        // invoked.
        if (request == null || callback == null)
            return;
        // A local answer goes to the caller's callback at once and ends the call; the delegate is
        // never contacted.
        if (gateway.isEnable()) {
            LocalHttpResponse localHttpResponse = gateway.handleRequest(request);
            if (localHttpResponse != null) {
                callback.onResponse(localHttpResponse, request);
                return;
            }
        }
        // The caller's callback runs first. The gateway then sees the response only when it is
        // non-null, has errorCode 0 and the gateway is still enabled, so failed responses are
        // never handed to it.
        ICallback fixCallBack = new ICallback() {
            @Override
            public void onResponse(HttpResponse httpResponse, HttpRequest httpRequest) {
                callback.onResponse(httpResponse, httpRequest);
                if (httpResponse != null && httpResponse.errorCode == 0 && gateway.isEnable()) {
                    gateway.handleResponse(httpResponse, httpRequest);
                }
            }
        };
        // Both public asynchronous overloads route here; isPost only selects delegate.post or
        // delegate.get.
        if (isPost) {
            delegate.post(request, fixCallBack);
        } else {
            delegate.get(request, fixCallBack);
        }
    }

    @Override
    public void get(HttpRequest request, ICallback callback) {
        get(request, callback, false);
    }

    @Override
    public void post(HttpRequest request, ICallback callback) {
        get(request, callback, true);
    }

    @Override
    public void cancelRequest(HttpRequest request) {
        delegate.cancelRequest(request);
    }

    @Override
    public HttpResponse get(HttpRequest request) {
        // Synchronous path with no null check on request. Unlike the asynchronous path, the
        // delegate's response goes to the gateway whatever its errorCode, before it is returned.
        if (gateway.isEnable()) {
            LocalHttpResponse localHttpResponse = gateway.handleRequest(request);
            if (localHttpResponse != null) {
                return localHttpResponse;
            }
        }
        HttpResponse response = delegate.get(request);
        if (gateway.isEnable()) {
            gateway.handleResponse(response, request);
        }
        return response;
    }

    @Override
    public HttpResponse post(HttpRequest request) {
        // Same flow as the synchronous get, but the request is sent through delegate.post.
        if (gateway.isEnable()) {
            LocalHttpResponse localHttpResponse = gateway.handleRequest(request);
            if (localHttpResponse != null) {
                return localHttpResponse;
            }
        }
        HttpResponse response = delegate.post(request);
        if (gateway.isEnable()) {
            gateway.handleResponse(response, request);
        }
        return response;
    }
}
