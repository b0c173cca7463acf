/*
 * Sends requests through an HTTP client that routes over a SOCKS proxy started on demand, and
 * falls back to a direct client when the proxy fails to start. sendRequest wraps the request in a
 * callback and asks checkAndInitOkHttpClient for a client. The first caller starts the proxy, and
 * later callers queue in mPendingCallbacks until notifyClientResult hands the same client to all
 * of them. sendRequestWithClient converts the request, tags it with the client type and enqueues
 * it. Its response callback runs processResponse, which reports status and headers, then streams,
 * decodes or buffers the body, and ends with deliverFinish or deliverError.
 */
package com.alibaba.doraemon.impl.request.basechain.dispatcher.httpproxy;

import com.alibaba.doraemon.Doraemon;
import com.alibaba.doraemon.DoraemonLog;
import com.alibaba.doraemon.impl.request.ResponseDelivery;
import com.alibaba.doraemon.impl.request.VolleyError;
import com.alibaba.doraemon.impl.request.VolleyRequest;
import com.alibaba.doraemon.impl.request.basechain.dispatcher.IRequestDispatcher;
import com.alibaba.doraemon.impl.request.http.okhttp.OkHttpClientFetcher;
import com.alibaba.doraemon.impl.request.http.okhttp.OkHttpMonitorModel;
import com.alibaba.doraemon.impl.request.model.IExtraInfo;
import com.alibaba.doraemon.impl.request.model.IHeaders;
import com.alibaba.doraemon.impl.request.model.RequestHeaders;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

import unnamed.CacheControl;
import unnamed.Call;
import unnamed.Dispatcher;
import unnamed.HttpClient;
import unnamed.Headers;
import unnamed.MediaType;
import unnamed.Metadata;
import androidx.annotation.NonNull;
import unnamed.Protocol;
import unnamed.RealCall;
import com.alibaba.doraemon.request.Request;
import unnamed.RequestBody;
import unnamed.ResponseBody;
import unnamed.ResponseCallback;
import unnamed.ToastUtil;

/**
 * Http代理分发器
 */
public class HttpProxyDispatcher implements IRequestDispatcher {

    /**
     * Receives the client a request should use. It is called on the calling thread when the proxy
     * client already exists, otherwise from the proxy start result, possibly after waiting in the
     * pending queue.
     */
    public interface IFetchHttpClientCallback {

        void onResult(final HttpClient okHttpClient);
    }

    /**
     * 日志标签
     */
    private static final String TRACE_TAG = "GaeaHttpProxy";

    /**
     * 默认的代理地址
     */
    private static final String PROXY_HOST_DEFAULT = "127.0.0.1";

    /**
     * 默认的代理端口
     */
    private static final int PROXY_PORT_DEFAULT = 8080;

    /**
     * 未定义
     */
    private static final String UNKNOWN = "unknown";

    /**
     * http header中content编码的Key
     */
    private static final String HEADER_KEY_CONTENT_ENCODING = "content-encoding";

    /**
     * http header中content编码-gzip
     */
    private static final String HEADER_VALUE_CONTENT_GZIP_ENCODING = "gzip";

    /**
     * http header中content编码-deflate
     */
    private static final String HEADER_VALUE_CONTENT_DEFLATE_ENCODING = "deflate";

    /**
     * 错误码 - 本地
     */
    private static final int ERROR_CODE_LOCAL = -2;

    /**
     * 同步锁-构建okHttpClient
     */
    private final Object mClientBuildLock;

    /**
     * 代理OkHttpClient对象
     */
    private volatile HttpClient mProxyClient;

    /**
     * 代理启动中时等待的回调
     */
    private final List<IFetchHttpClientCallback> mPendingCallbacks = new ArrayList<>();

    /**
     * 代理是否正在启动
     */
    private boolean mProxyStarting;

    /**
     * fallback的client
     */
    private volatile HttpClient mFallbackClient;

    /**
     * 是否提示了fallback
     */
    private boolean mHasShowFallbackTips;

    /**
     * 锁-fallbackClient
     */
    private final Object mFallbackClientBuildLock;

    /**
     * 构造函数
     */
    public HttpProxyDispatcher() {
        // mClientBuildLock guards mProxyStarting and mPendingCallbacks. mFallbackClientBuildLock
        // only guards the one-time fallback build.
        mClientBuildLock = new Object();
        mFallbackClientBuildLock = new Object();
    }

    /**
     * 构建fallback的client
     */
    private void checkAndBuildFallbackClient() {
        // Fast path without locking; since mFallbackClient is volatile, a non-null value seen here
        // is fully constructed.
        if (null != mFallbackClient) {
            return;
        }

        synchronized (mFallbackClientBuildLock) {
            if (null == mFallbackClient) {
                // Starts from the default client's builder, turns off redirects and gives the
                // client its own dispatcher on a fixed pool of 64 threads. It matches the proxy
                // client in everything except the proxy setting.
                HttpClient.ProxyBuilder clientBuilder = OkHttpClientFetcher.getInstance().newDefaultOkHttpClient()
                        .newBuilder();

                // 这里忽略重定向
                clientBuilder.followRedirects = false;
                clientBuilder.dispatcher = new Dispatcher(Executors.newFixedThreadPool(64));
                mFallbackClient = new HttpClient(clientBuilder);
            }
        }
    }

    /**
     * 创建OKHttpClient
     */
    private void checkAndInitOkHttpClient(@NonNull final IFetchHttpClientCallback callback) {
        // Once the proxy client exists, the callback runs at once on the caller's thread and no
        // start is attempted.
        if (null != mProxyClient) {
            callback.onResult(mProxyClient);
            return;
        }

        // These defaults are only passed to startProxy; the client is built from the address and
        // port in the start result, which may differ.
        final RequestHttpProxyInfo requestProxyInfo = new RequestHttpProxyInfo();

        requestProxyInfo.address = PROXY_HOST_DEFAULT;
        requestProxyInfo.port = PROXY_PORT_DEFAULT;

        // 这里加入双重检查
        synchronized (mClientBuildLock) {
            // Rechecked under the lock because another thread may have finished starting the proxy
            // between the unlocked check and getting the lock.
            if (null != mProxyClient) {
                callback.onResult(mProxyClient);
                return;
            }

            // Only one start is in flight at a time. Callers arriving meanwhile are parked here
            // and later served by notifyClientResult with the same client.
            if (mProxyStarting) {
                mPendingCallbacks.add(callback);
                return;
            }
            // Set before startProxy is called, so a start that reports later still blocks
            // duplicate starts in the meantime.
            mProxyStarting = true;

            RequestHttpProxy.getInstance().startProxy(requestProxyInfo, new RequestHttpProxyStartCallback() {

                @Override
                public void onResult(final RequestHttpProxyStartResult result) {
                    // If startProxy reports synchronously, as RequestHttpProxy does when no
                    // implementation is set, this runs while the caller still holds
                    // mClientBuildLock. Java locks are reentrant, so notifyClientResult taking the
                    // same lock does not block.
                    traceInfo("HttpProxyDispatcher start proxy result:" + result);
                    // A null result and success false both count as failure. A default
                    // RequestHttpProxyStartResult has success false.
                    if (null == result || !result.success) {
                        traceInfo("HttpProxyDispatcher start proxy fail, use fallback client");

                        // mProxyClient stays null on this path, so each later request that finds
                        // no client tries to start the proxy again, while mFallbackClient is built
                        // only once and reused.
                        checkAndBuildFallbackClient();
                        notifyClientResult(callback, mFallbackClient);

                        return;
                    }

                    // Proxy traffic goes through SOCKS at the address and port that the start
                    // result reports.
                    HttpClient.ProxyBuilder clientBuilder = OkHttpClientFetcher.getInstance()
                            .newDefaultOkHttpClient().newBuilder();

                    // 设置代理属性
                    // 注意：这里使用SOCKS
                    clientBuilder.proxy = new Proxy(Proxy.Type.SOCKS, new InetSocketAddress(result.address,
                            result.port));

                    // 这里忽略重定向
                    clientBuilder.followRedirects = false;
                    // Same no-redirect setting and 64-thread dispatcher as the fallback client.
                    clientBuilder.dispatcher = new Dispatcher(Executors.newFixedThreadPool(64));

                    // Assigning the volatile field before notifying means requests arriving from
                    // now on take the fast path instead of queueing, even while mProxyStarting is
                    // still true.
                    mProxyClient = new HttpClient(clientBuilder);
                    notifyClientResult(callback, mProxyClient);
                }
            });
        }
    }

    /**
     * 回调启动结果给当前及等待中的请求
     */
    private void notifyClientResult(final IFetchHttpClientCallback callback, final HttpClient client) {
        // The flag is reset and the queue copied and cleared under the lock. Callbacks then run on
        // the copy, so a callback that sends another request cannot alter the list being iterated.
        final List<IFetchHttpClientCallback> pending;
        synchronized (mClientBuildLock) {
            mProxyStarting = false;
            pending = new ArrayList<>(mPendingCallbacks);
            mPendingCallbacks.clear();
        }
        // The initiating callback is served first, then the waiters in arrival order, all with the
        // same client.
        callback.onResult(client);
        for (IFetchHttpClientCallback item : pending) {
            item.onResult(client);
        }
    }

    /**
     * 数据转换
     *
     * @param headers 数据
     * @return 转后结果
     */
    private RequestHeaders convertToHeadersExt(final Headers headers) {
        // Adds each name/value pair by index, in order; null headers give an empty RequestHeaders.
        RequestHeaders.Builder builder = new RequestHeaders.Builder();

        if (headers != null) {
            for (int i = 0; i < headers.size(); ++i) {
                builder.addHeader(headers.name(i), headers.value(i));
            }
        }

        return builder.build();
    }

    /**
     * 开始传递数据
     *
     * @param volleyRequest 请求
     * @param inputStream   数据流
     * @throws IOException 异常
     */
    private void deliverProgressInner(final VolleyRequest<?> volleyRequest, @NonNull final InputStream inputStream)
            throws IOException {
        // total counts all bytes read so far, and each call gets a copy of only the bytes just
        // read. For reads of 4096 and then 1000 bytes, the totals are 4096 and 5096, and the
        // second call gets 1000 bytes.
        int total = 0;
        int n;

        byte[] buf = new byte[4096];
        // read returns -1 only at end of stream. The copy is trimmed to n bytes because buf is
        // reused and its tail may still hold bytes from an earlier, longer read.
        while ((n = inputStream.read(buf)) != -1) {
            total += n;
            volleyRequest.deliverProgress(Arrays.copyOf(buf, n), total);
        }
    }

    /**
     * 获取协议
     *
     * @param response 返回
     */
    private String getProtocol(@NonNull final Metadata response) {
        // A missing protocol is reported as "unknown" instead of null.
        final Protocol protocol = response.protocol;
        if (null == protocol) {
            return UNKNOWN;
        }

        return protocol.name;
    }

    /**
     * 获取返回信息
     *
     * @param response 返回
     * @return 信息
     */
    private String getResponseTraceInfo(final Metadata response) {
        // One-line log summary with the fields joined without separators. For example, code 200,
        // message OK and 5 headers start it as status:200reason:OKheaderSize:5, followed by the
        // content size and content encoding.
        if (null == response) {
            return "empty";
        }
        final StringBuilder result = new StringBuilder();
        result.append("status:").append(response.code).append("reason:").append(response.message);
        final int headerSize = (null != response.headers ? response.headers.size() : 0);
        result.append("headerSize:").append(headerSize);
        final long contentSize = (null != response.body ? response.body.contentLength() : 0);
        result.append("contentSize:").append(contentSize);
        final List<String> contentEncoding = (null != response.headers ? response.headers
                .getAll(HEADER_KEY_CONTENT_ENCODING) : null);
        result.append("contentEncoding:").append(contentEncoding);

        return result.toString();
    }

    /**
     * 打印fallback提示信息
     */
    private void printFallbackForDeveloper() {
        // Does nothing when Doraemon.getRunningMode() returns 4. Otherwise the toast shows at most
        // once per dispatcher instance, because mHasShowFallbackTips is never reset.
        if (4 == Doraemon.getRunningMode()) {
            return;
        }

        if (mHasShowFallbackTips) {
            return;
        }

        mHasShowFallbackTips = true;
        ToastUtil.show(Doraemon.getContext(), "fallback with normal okhttp");
    }

    /**
     * 处理请求数据
     *
     * @param volleyRequest 请求
     * @param response      返回
     * @param delivery      回调
     */
    private void processResponse(@NonNull final VolleyRequest<?> volleyRequest, final Metadata response,
                                 final ResponseDelivery delivery) {
        // A canceled request gets no further callbacks, not even an error; its body stream is
        // closed before returning.
        if (volleyRequest.isCanceled()) {
            traceInfo(volleyRequest, "processResponse, and is cancel");

            if (null != response.body) {
                releaseCloseable(response.body.byteStream());
            }

            return;
        }

        if (null == response) {
            volleyRequest.deliverError(ERROR_CODE_LOCAL, "http response is null");
            return;
        }

        // Headers are converted each time the receiver calls headers(), not up front.
        final IExtraInfo headersExt = new IExtraInfo() {

            @Override
            public String protocol() {
                return getProtocol(response);
            }

            @Override
            public IHeaders headers() {
                final RequestHeaders headers = convertToHeadersExt(response.headers);

                // The header is cleared only when the body is decoded: a streaming request that
                // asks for auto-decoding, with gzip or deflate detected.
                if (volleyRequest.isStreaming() && volleyRequest.isAutoDecodeContent()
                        && AutoDecoderHelper.getInstance().needAuthDecode(response)) {
                    traceInfo(volleyRequest, "auto decode, remove content-encoding header");
                    // Blanking content-encoding keeps the reported headers consistent with the
                    // decoded bytes the decoder will deliver.
                    headers.update(HEADER_KEY_CONTENT_ENCODING, "");
                }

                return headers;
            }
        };

        // Status and headers are always delivered before any body bytes, so the receiver sees
        // deliverResponseReceived, then progress, then finish or error.
        volleyRequest.deliverResponseReceived(response.code, headersExt);

        final ResponseBody responseBody = response.body;
        if (null != responseBody) {
            // Taken before choosing a path so that the finally block can close it whichever path
            // ran.
            final InputStream inputStream = responseBody.byteStream();
            try {
                if (volleyRequest.isStreaming()) {
                    // Three body paths. A streaming request with a supported encoding is decoded
                    // through the decoder; any other streaming request gets raw chunks from
                    // deliverProgressInner; a non-streaming request gets the whole body in one
                    // deliverProgress call.
                    if (volleyRequest.isAutoDecodeContent()) {
                        final IAutoDecoder autoDecoder = AutoDecoderHelper.getInstance().getAutoDecoder(response);
                        if (null != autoDecoder) {
                            traceInfo(volleyRequest, "HttpProxyDispatcher processStreaming, auto decode");
                            autoDecoder.decode(volleyRequest, inputStream);
                        } else {
                            traceInfo(volleyRequest, "HttpProxyDispatcher processStreaming, auto decode, but this " +
                                    "format is not support");
                            deliverProgressInner(volleyRequest, inputStream);
                        }
                    } else {
                        traceInfo(volleyRequest, "HttpProxyDispatcher processStreaming, not auto decode");
                        deliverProgressInner(volleyRequest, inputStream);
                    }
                } else {
                    // The whole body arrives as one array, with contentLength passed as the total.
                    // If reading it throws, the catch below turns the failure into deliverError.
                    volleyRequest.deliverProgress(responseBody.bytes(), responseBody.contentLength());
                }
                // Reached only if every delivery step completed. Any Throwable, including one
                // thrown from the request's own deliver methods, goes to deliverError instead.
                volleyRequest.deliverFinish();
            } catch (Throwable t) {
                traceInfo(volleyRequest, "processResponse exception: " + t.getMessage());
                volleyRequest.deliverError(ERROR_CODE_LOCAL, "http response process error: " + t.getMessage());
            } finally {
                // Both streams are closed here; close failures are only logged.
                releaseCloseable(responseBody.byteStream());
                releaseCloseable(inputStream);
            }
        } else {
            traceInfo(volleyRequest, "responseBody is null");
            // An absent body still completes the request normally, after status and headers were
            // delivered.
            volleyRequest.deliverFinish();
        }
    }

    /**
     * releaseStream
     *
     * @param closeable 数据流
     */
    private void releaseCloseable(final Closeable closeable) {
        // Closes and logs any failure without a request tag; a null closeable is ignored.
        if (null != closeable) {
            try {
                closeable.close();
            } catch (Throwable t) {
                traceInfo("releaseStream exception: " + t.getMessage());
            }
        }
    }

    /**
     * 发送请求
     *
     * @param okHttpClient  客户端
     * @param volleyRequest 请求
     * @param delivery      回调
     */
    private void sendRequestWithClient(final HttpClient okHttpClient, @NonNull final VolleyRequest<?> volleyRequest,
                                       @NonNull final ResponseDelivery delivery) {
        // A null client becomes a local error instead of a call.
        if (null == okHttpClient) {
            traceInfo(volleyRequest, "client is null");
            volleyRequest.deliverError(ERROR_CODE_LOCAL, "proxy start error");
            return;
        }

        final String clientType;
        // Identity comparison decides the label: only the current proxy client counts as "proxy".
        // Any other client is labelled "proxy_fallback" and triggers the one-time developer toast.
        if (okHttpClient == mProxyClient) {
            traceInfo(volleyRequest, "HttpProxyDispatcher sendRequestWithClient with proxy");
            clientType = "proxy";
        } else {
            traceInfo(volleyRequest, "HttpProxyDispatcher sendRequestWithClient with proxy fallback");
            printFallbackForDeveloper();
            clientType = "proxy_fallback";
        }

        traceInfo(volleyRequest, "HttpProxyDispatcher sendRequestWithClient:" + volleyRequest);

        // Runs the registered proxy hook, if any, before the call is built.
        RequestHttpProxy.getInstance().beforeRequest(volleyRequest.getRequest());

        try {
            // 请求开始
            Call call = okHttpClient.newCall(convertToOkHttpRequest(volleyRequest, clientType));
            ((RealCall) call).enqueue(new ResponseCallback() {

                @Override
                public void onFailure(final Call call, final IOException e) {
                    // Transport failures become a local error carrying the exception message, with
                    // no retry here.
                    traceInfo(volleyRequest, "HttpProxyDispatcher sendRequestWithClient failed: " + e.getMessage());
                    volleyRequest.deliverError(ERROR_CODE_LOCAL, "failed: " + e.getMessage());
                }

                @Override
                public void onResponse(final Call call, final Metadata response) throws IOException {
                    traceInfo(volleyRequest, "HttpProxyDispatcher sendRequestWithClient onResponse: " +
                            getResponseTraceInfo(response));

                    processResponse(volleyRequest, response, delivery);
                }
            });
        } catch (Throwable t) {
            // Catches failures while building or enqueueing the call, such as a VolleyError from
            // convertToOkHttpRequest, and reports them as a local error.
            traceInfo("HttpProxyDispatcher sendRequestWithClient exception: " + t.getMessage());
            volleyRequest.deliverError(ERROR_CODE_LOCAL, "failed: " + t.getMessage());
        }
    }

    /**
     * 打印日志
     *
     * @param info 信息
     */
    private void traceInfo(final String info) {
        DoraemonLog.outLogError(TRACE_TAG, info);
    }

    /**
     * 数据转换
     *
     * @param volleyRequest 请求
     * @param okHttpEngine  client类型
     * @return 请求Request
     * @throws VolleyError 异常
     */
    public Request convertToOkHttpRequest(@NonNull final VolleyRequest<?> volleyRequest, final String okHttpEngine)
            throws VolleyError {
        final String url = volleyRequest.getUrl();
        final Map<String, String> headers = volleyRequest.getHeaders();
        final Request.Builder okHttpRequestBuilder = new Request.Builder();

        okHttpRequestBuilder.url(url);
        // Each non-null entry is added in the map's iteration order; null entries are skipped.
        if (null != headers) {
            for (Map.Entry<String, String> header : headers.entrySet()) {
                if (null == header) {
                    continue;
                }

                okHttpRequestBuilder.addHeader(header.getKey(), header.getValue());
            }
        }

        RequestBody requestBody = null;

        final String requestMethod = volleyRequest.getRequestMethod();
        // Only POST, PUT and PATCH get a body, compared case-sensitively, so "post" gets none. For
        // these three, a null or empty body is sent as a zero-length body with the declared
        // content type, while other methods pass a null body.
        if ("POST".equals(requestMethod) || "PUT".equals(requestMethod)
                || "PATCH".equals(requestMethod)) {
            byte[] requestBodyBytes = volleyRequest.getBody();
            if (null != requestBodyBytes && requestBodyBytes.length > 0) {
                final MediaType mediaTye = MediaType.parse(volleyRequest.getBodyContentType());
                final byte[] bodyBytes = volleyRequest.getBody();
                requestBody = RequestBody.create(mediaTye, bodyBytes, 0, bodyBytes.length);
            } else {
                requestBody = RequestBody.create(MediaType.parse(volleyRequest.getBodyContentType()),
                        new byte[0], 0, 0);
            }
        }

        okHttpRequestBuilder.method(requestMethod, requestBody);

        // 构建Cache-Control
        final CacheControl.Builder cacheControlBuilder = new CacheControl.Builder();
        // Every request is sent with no-cache set in its cache control.
        cacheControlBuilder.noCache = true;
        okHttpRequestBuilder.cacheControl(new CacheControl(cacheControlBuilder));

        // 设置tag, 用于区分client类型
        final OkHttpMonitorModel okHttpMonitorModel = new OkHttpMonitorModel();
        // Carries "proxy" or "proxy_fallback" on the request under the OkHttpMonitorModel class
        // key, so it can be read back to tell which client sent it.
        okHttpMonitorModel.clientType = okHttpEngine;
        okHttpRequestBuilder.tag(OkHttpMonitorModel.class, okHttpMonitorModel);
        return okHttpRequestBuilder.build();
    }

    /**
     * 发送请求
     *
     * @param volleyRequest 请求
     * @param delivery      接收
     */
    @Override
    public void sendRequest(@NonNull final VolleyRequest<?> volleyRequest, @NonNull final ResponseDelivery delivery) {
        // A request that is already canceled is dropped without any error being delivered.
        if (volleyRequest.isCanceled()) {
            traceInfo(volleyRequest, "is canceled");
            return;
        }

        final IFetchHttpClientCallback callback = new IFetchHttpClientCallback() {

            @Override
            public void onResult(final HttpClient okHttpClient) {
                sendRequestWithClient(okHttpClient, volleyRequest, delivery);
            }
        };

        // The callback may run now, later from the proxy start result, or after waiting behind a
        // start already in progress.
        checkAndInitOkHttpClient(callback);
    }

    /**
     * 打印日志
     *
     * @param request 请求
     * @param info    信息
     */
    private void traceInfo(@NonNull final VolleyRequest<?> request, final String info) {
        // Error-level log prefixed with the request's hashCode to group lines per request.
        DoraemonLog.outLogError(TRACE_TAG, "[" + request.hashCode() + "]" + info);
    }
}
