/*
 * Runs one request through an HTTP client and converts between the Volley-style request model and
 * Apache's HttpResponse. performRequest picks a client, installs a default cookie handler if none
 * exists, builds the client request with convertToOkHttpRequest, executes it synchronously and
 * adapts the reply with convertResponse. HttpsTrustHelper decides per host whether the
 * trust-all-certificates client is used. The raw response is kept in mOkHttpResponse, because the
 * converted entity reads from its body stream, and release closes it afterwards. On a socket
 * timeout, when the switch allows, HTTP/2 HTTPS connections to the same host are taken out of the
 * pool before the exception is rethrown.
 */
package com.alibaba.doraemon.impl.request.http.okhttp;

import android.text.TextUtils;

import com.alibaba.doraemon.DoraemonSwitch;
import com.alibaba.doraemon.impl.request.RequestUtil;
import com.alibaba.doraemon.impl.request.VolleyError;
import com.alibaba.doraemon.impl.request.VolleyRequest;
import com.alibaba.doraemon.impl.request.http.BaseNetwork;
import com.alibaba.doraemon.impl.request.http.certs.HttpsTrustHelper;
import com.alibaba.doraemon.impl.request.http.model.VolleyRequestExt;
import com.alibaba.doraemon.impl.request.statistics.RequestUsabilityStatistic;

import java.io.IOException;
import java.lang.ref.Reference;
import java.lang.reflect.Field;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.ProtocolVersion;
import org.apache.http.StatusLine;
import org.apache.http.entity.BasicHttpEntity;
import org.apache.http.message.BasicHttpResponse;
import org.apache.http.message.BasicStatusLine;

import unnamed.ClientOptions;
import unnamed.ConnectionPool;
import unnamed.HttpClient;
import unnamed.MediaType;
import unnamed.Metadata;
import androidx.annotation.NonNull;
import unnamed.Protocol;
import unnamed.RealCall;
import unnamed.RealConnection;
import unnamed.Request;
import unnamed.RequestBody;
import unnamed.ServerUrl;
import unnamed.StreamAllocation;
import unnamed.Util;

/**
 * 标准OkHttp请求
 */
public class OkHttpNetwork extends BaseNetwork {

    private final static String MODULE = "general";
    private final static String POINT_HEADER_DUPLICATE = "header_duplicate";
    /**
     * Raw response of the latest performRequest call. It stays open while the caller reads the
     * converted entity, and only release closes it.
     */
    private Metadata mOkHttpResponse;

    @Override
    public void release() {
        // Any error while closing is printed and swallowed, so release never throws.
        try {
            if (mOkHttpResponse != null) {
                mOkHttpResponse.close();
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * Removes pooled HTTP/2 connections whose first stream allocation targets an HTTPS URL with
     * exactly this host, and closes their sockets. A null pool or empty host does nothing. Any
     * failure, including a reflection failure, is caught, traced and raised as an alarm.
     */
    private void removeTimeoutConnect(ConnectionPool okHttpPool, String host) {
        if (okHttpPool == null || TextUtils.isEmpty(host)) {
            return;
        }

        try {

            traceInfo("clearOkhttpPool before pool size: " + okHttpPool.connectionCount() + ", idle size: " + okHttpPool.idleConnectionCount());

            // The pool's connection collection is read from its declared field "d" by reflection
            // and cast to a collection of RealConnection.
            Field fieldConnection = ConnectionPool.class.getDeclaredField("d");
            fieldConnection.setAccessible(true);

            Collection<RealConnection> connections = (Collection<RealConnection>) fieldConnection.get(okHttpPool);

            if (connections == null || connections.isEmpty()) {
                return;
            }

            // Matches are gathered first and removed in a second loop, so the collection is not
            // changed while it is being iterated.
            ArrayList<RealConnection> clearConnections = new ArrayList<RealConnection>();

            for (RealConnection item : connections) {

                if (item == null) {
                    continue;
                }

                // HTTP/1.x connections are left alone; only HTTP/2 ones qualify.
                if (Protocol.HTTP_2 != item.protocol) {
                    continue;
                }

                List<Reference<StreamAllocation>> allocations = item.allocations;
                if (allocations == null || allocations.isEmpty()) {
                    continue;
                }

                // Only the first allocation is inspected. If its reference has been cleared, get
                // returns null and the connection is skipped.
                StreamAllocation streamAllocation = allocations.get(0).get();

                if (streamAllocation == null || streamAllocation.address == null) {
                    continue;
                }

                ServerUrl url = streamAllocation.address.url;
                // The host match is exact through TextUtils.equals, and plain http URLs are kept
                // even for the same host.
                if (url == null || !url.isHttps() || !TextUtils.equals(host, url.host)) {
                    continue;
                }

                clearConnections.add(item);
            }

            for (RealConnection item : clearConnections) {
                if (item == null) {
                    continue;
                }

                connections.remove(item);

                // Closing the socket after removal ends the connection, so no later request can
                // pick it up from the pool.
                Util.closeQuietly(item.socket);
            }

            traceInfo("clearOkhttpPool after pool size: " + okHttpPool.connectionCount() + ", idle size: " + okHttpPool.idleConnectionCount());

        } catch (Throwable throwable) {

            traceInfo("clearOkhttpPool exception" + throwable.getMessage());

            HashMap<String, String> alarmHashMap = new HashMap<String, String>();
            alarmHashMap.put("description", "removeOkHttpConnect fail");
            alarmHashMap.put("detail", throwable.getMessage());

            // The alarm carries a description and the exception message in its map.
            DoraemonSwitch.robotAlarm("+UZ6M0FS3mjWCABWsrVM2WQcLmHmCLnqQob+zshrjGnducqI1rF42QDzUCWoLDeFmcX7BDsXNsQZeRHi1kCgcvsaBkGOYBppVZk0gjnQ5Zl1JXUfMGEbgwT5u5oP9BqZ3wyvOLhxJOLbLGyyTS5G4Tf3GhY6uWhqLy6t0XEBwLU=", alarmHashMap, 1);
        }
    }

    /**
     * Counts one header_duplicate event for each dropped header, tagged with the request host, or
     * "unknown" when the request or its URL is null.
     */
    private void reportHeaderDuplicate(@NonNull Metadata response, @NonNull String headerName) {
        HashMap<String, String> alarmHashMap = new HashMap<String, String>();
        if (response.request == null || response.request.url == null) {
            alarmHashMap.put("host", "unknown");
        } else {
            alarmHashMap.put("host", response.request.url.host);
        }
        alarmHashMap.put("headerName", headerName);

        RequestUsabilityStatistic.getInstance().reportCount(
            1,
            MODULE, POINT_HEADER_DUPLICATE, alarmHashMap, null);
    }

    /**
     * convert response
     *
     * @param okHttpResponse okHttpResponse
     * @return HttpResponse
     */
    public HttpResponse convertResponse(Metadata okHttpResponse) {

        // Falls back to the HTTP_1_0 protocol name when the response carries no protocol.
        String protocol = Protocol.HTTP_1_0.protocolName;
        if (okHttpResponse.protocol != null) {
            protocol = okHttpResponse.protocol.protocolName;
        }

        // The version numbers are always 1.1, and only the protocol name follows the response. For
        // example, an HTTP/2 reply keeps its own protocol name but gets version 1.1.
        StatusLine statusLine = new BasicStatusLine(new ProtocolVersion(protocol, 1, 1),
            okHttpResponse.code, okHttpResponse.message);

        HttpResponse response = new BasicHttpResponse(statusLine);

        if (okHttpResponse.headers != null) {

            for (int index = 0; index < okHttpResponse.headers.size(); index++) {

                String name = okHttpResponse.headers.name(index);

                if (TextUtils.isEmpty(name)) {
                    continue;
                }

                String value = okHttpResponse.headers.value(index);

                // Only the first value of each header name is kept. Apache's containsHeader
                // ignores case, so a second Set-Cookie, or "content-type" after "Content-Type", is
                // dropped and reported instead of added.
                if (response.containsHeader(name)) {
                    reportHeaderDuplicate(okHttpResponse, name);
                } else {
                    response.addHeader(name, value);
                }
            }
        }

        // An entity is always set, even with no body. Its content is the live body stream, so the
        // raw response must stay open until the caller has read it.
        BasicHttpEntity httpEntity = new BasicHttpEntity();
        if (okHttpResponse.body != null) {
            httpEntity.setContent(okHttpResponse.body.byteStream());
            httpEntity.setContentLength(okHttpResponse.body.contentLength());
            MediaType mediaType = okHttpResponse.body.contentType();
            if (mediaType != null) {
                httpEntity.setContentType(mediaType.mediaType);
            }
        }

        response.setEntity(httpEntity);
        return response;
    }

    /**
     * convert request
     *
     * @param requestExt power by ext
     * @return Request
     */
    public Request convertToOkHttpRequest(@NonNull VolleyRequestExt requestExt) throws VolleyError {
        // The request targets getCallServerUrl, not the origin URL.
        String url = requestExt.getCallServerUrl();
        Map<String, String> headers = requestExt.getHeaders();
        VolleyRequest request = requestExt.getVolleyRequest();

        Request.Builder builder = new Request.Builder();
        builder.url(url);

        if (headers != null) {
            for (Map.Entry<String, String> entry : headers.entrySet()) {

                if (entry == null) {
                    continue;
                }

                // Null map entries are skipped, and every other key/value pair is copied as a
                // header.
                builder.header(entry.getKey(), entry.getValue());
            }
        }

        // Only POST, PUT and PATCH get a body; every other method passes a null body.
        String method = getRequestMethod(request);
        // allow post body is empty
        RequestBody requestBody = null;
        if ("POST".equals(method) || "PUT".equals(method)
            || "PATCH".equals(method)) {

            byte[] body = request.getBody();

            // A null or zero-length body becomes an empty body with the request's content type, so
            // these methods still send a body.
            if (body != null && body.length > 0) {
                MediaType mediaType = MediaType.parse(request.getBodyContentType());
                byte[] content = request.getBody();
                requestBody = RequestBody.create(mediaType, content, 0, content.length);
            } else {
                traceInfo("convertToOkHttpRequest body is null: " + method);
                // create request body
                requestBody = RequestBody.create(MediaType.parse(request.getBodyContentType()),
                    new byte[] {}, 0, 0);
            }
        }

        builder.method(method, requestBody);

        // Attaches client options with retry switched on to this request.
        ClientOptions.Builder options = new ClientOptions.Builder();
        options.retry = true;
        builder.options(new ClientOptions(options));

        // The same monitor object is tagged on the request and stored on requestExt, so data
        // recorded through either reference is visible through the other.
        OkHttpMonitorModel monitorModel = new OkHttpMonitorModel();
        builder.tag(OkHttpMonitorModel.class, monitorModel);
        requestExt.monitorModel = monitorModel;

        // getTimeoutMs is used for both the connect and read timeouts. The retry counters copied
        // from the request context let RequestTimeoutModel split the connect budget across
        // attempts.
        int timeoutMs = request.getTimeoutMs();
        RequestTimeoutModel timeoutModel = new RequestTimeoutModel(timeoutMs, timeoutMs);
        timeoutModel.retryTimes = requestExt.requestContext.retryTimes;
        timeoutModel.canRetryCount = requestExt.requestContext.canRetryCount;
        builder.tag(RequestTimeoutModel.class, timeoutModel);

        return builder.build();
    }

    @Override
    public HttpResponse performRequest(@NonNull VolleyRequestExt request) throws VolleyError, IOException {
        traceInfo("OkHttpNetwork: " + request);

        HttpClient client = null;

        try {
            // Hosts marked by HttpsTrustHelper get the client that trusts all certificates; every
            // other host gets the regular fetched client.
            if (HttpsTrustHelper.getInstance().ignoreCertCheck(RequestUtil.getUrlHost(request.getCallServerUrl()))) {
                client = OkHttpClientFetcher.getInstance().getClientTrustAllCerts();
            } else {
                client = OkHttpClientFetcher.getInstance().fetchOkHttpClient();
            }
        } catch (Throwable throwable) {
            // Any failure while getting a client becomes a VolleyError; the cause's message is
            // only traced.
            traceInfo("get okHttp client exception: " + throwable.getMessage());
            throw new VolleyError("okhttp get failed");
        }

        Metadata okHttpResponse = null;

        // Installs a process-wide accept-all cookie manager only when no default handler exists,
        // and never replaces one that is already set.
        if (CookieHandler.getDefault() == null) {
            CookieHandler.setDefault(new CookieManager(null, CookiePolicy.ACCEPT_ALL));
        }

        Request okHttpRequest = convertToOkHttpRequest(request);

        try {
            // Synchronous execution on the calling thread; the call is cast to RealCall to reach
            // execute.
            okHttpResponse = ((RealCall) client.newCall(okHttpRequest)).execute();
            return convertResponse(okHttpResponse);
        } catch (SocketTimeoutException timeoutException) {

            // Pool cleanup is gated by the switch, and the timeout exception is rethrown unchanged
            // either way.
            if (DoraemonSwitch.removeOkHttpTimeoutConnection()) {
                removeTimeoutConnect(client.connectionPool(), okHttpRequest.url.host);
            }

            throw timeoutException;
        } finally {
            // Runs on success and failure alike. A failed call stores null, so release then has
            // nothing to close, and each call overwrites the previous response.
            mOkHttpResponse = okHttpResponse;
        }
    }

}
