/* Stand-in for the AMap location SDK's support layer (com.amap.location.support), which no registry serves. */
package com.amap.location.support.network.gateway;

import com.amap.location.support.network.HttpRequest;
import com.amap.location.support.network.HttpResponse;
import java.util.HashMap;
import java.util.Map;

/** Answers a repeated request from the last good answer to its URL while that is fresh. */
public class LocalGateway {
    private LocalGatewayConfig config = new LocalGatewayConfig();
    private final Map<String, HttpResponse> answers = new HashMap<>();
    private final Map<String, Long> times = new HashMap<>();

    public synchronized boolean isEnable() {
        return config.enable;
    }

    public synchronized void update(LocalGatewayConfig config) {
        this.config = config;
        if (!config.enable) {
            answers.clear();
            times.clear();
        }
    }

    public synchronized LocalHttpResponse handleRequest(HttpRequest request) {
        if (request == null || request.url == null) {
            return null;
        }
        HttpResponse kept = answers.get(request.url);
        Long at = times.get(request.url);
        if (kept == null || at == null || System.currentTimeMillis() - at > config.maxAgeMillis) {
            return null;
        }
        LocalHttpResponse local = new LocalHttpResponse();
        local.errorCode = kept.errorCode;
        local.statusCode = kept.statusCode;
        local.headers.putAll(kept.headers);
        local.body = kept.body;
        return local;
    }

    public synchronized void handleResponse(HttpResponse response, HttpRequest request) {
        if (response == null || request == null || request.url == null || response.errorCode != 0) {
            return;
        }
        answers.put(request.url, response);
        times.put(request.url, System.currentTimeMillis());
    }
}
