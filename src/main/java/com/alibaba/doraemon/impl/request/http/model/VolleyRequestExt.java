/*
 * Carries extra per-request state alongside a VolleyRequest: the URL as read at construction, its
 * host-rewritten and URL-rewritten forms, the URL actually sent to the server, headers,
 * network-type choices, a monitor model, a stat model and a request context. Other code fills
 * these in through the setters and public fields. Only the wrapped request and the context are
 * fixed at construction. toString mixes this state with values read live from the wrapped request.
 */
package com.alibaba.doraemon.impl.request.http.model;

import com.alibaba.doraemon.impl.request.VolleyRequest;
import com.alibaba.doraemon.impl.request.http.okhttp.OkHttpMonitorModel;
import com.alibaba.doraemon.track.StatModel;

import java.util.Map;

import androidx.annotation.NonNull;

public class VolleyRequestExt {
    private String callServerUrl;
    private Map<String, String> headers;
    private String hostRewriteUrl;
    private boolean needAppendHostHeader;
    private String originUrl;
    public String forceNetworkType;
    public OkHttpMonitorModel monitorModel;
    public String networkType;
    @NonNull
    public final RequestContext requestContext;
    private StatModel statModel;
    public boolean useCellularNetwork;
    private String urlRewriteUrl;
    @NonNull
    private final VolleyRequest<?> volleyRequest;

    /**
     * originUrl is a snapshot of the request URL at this point; a later change to the request's
     * URL does not reach it unless setOriginUrl is called.
     */
    public VolleyRequestExt(@NonNull VolleyRequest<?> volleyRequest) {
        this.volleyRequest = volleyRequest;
        this.originUrl = this.volleyRequest.getUrl();
        // Each wrapper gets its own context, and the field is final, so requestContext is never
        // null once constructed.
        this.requestContext = new RequestContext();
    }

    public String getCallServerUrl() {
        return this.callServerUrl;
    }

    public Map<String, String> getHeaders() {
        return this.headers;
    }

    public String getHostRewriteUrl() {
        return this.hostRewriteUrl;
    }

    public String getOriginUrl() {
        return this.originUrl;
    }

    public StatModel getStatModel() {
        return this.statModel;
    }

    public String getUrlRewriteUrl() {
        return this.urlRewriteUrl;
    }

    @NonNull
    public VolleyRequest<?> getVolleyRequest() {
        return this.volleyRequest;
    }

    public boolean isNeedAppendHostHeader() {
        return this.needAppendHostHeader;
    }

    public void setCallServerUrl(String callServerUrl) {
        this.callServerUrl = callServerUrl;
    }

    public void setHeaders(Map<String, String> headers) {
        this.headers = headers;
    }

    public void setHostRewriteUrl(String hostRewriteUrl) {
        this.hostRewriteUrl = hostRewriteUrl;
    }

    public void setNeedAppendHostHeader(boolean needAppendHostHeader) {
        this.needAppendHostHeader = needAppendHostHeader;
    }

    public void setOriginUrl(String originUrl) {
        this.originUrl = originUrl;
    }

    public void setStatModel(StatModel statModel) {
        this.statModel = statModel;
    }

    public void setUrlRewriteUrl(String urlRewriteUrl) {
        this.urlRewriteUrl = urlRewriteUrl;
    }

    @Override
    public String toString() {
        // Method, cache flag and header-only flag are read from the wrapped request at call time;
        // monitorModel, networkType, statModel and requestContext are left out of the text.
        return "VolleyRequestExt{originUrl='" + this.originUrl + "', hostRewriteUrl='" + this.hostRewriteUrl + "', urlRewriteUrl='" + this.urlRewriteUrl + "', callServerUrl='" + this.callServerUrl + "', method=" + this.volleyRequest.getMethod() + ", mShouldCache=" + this.volleyRequest.shouldCache() + ", needAppendHostHeader=" + this.needAppendHostHeader + ", headers=" + this.headers + ", forceNetworkType=" + this.forceNetworkType + ", useCellularNetwork=" + this.useCellularNetwork + ", isJustHeader=" + this.volleyRequest.isJustHeader() + '}';
    }
}
