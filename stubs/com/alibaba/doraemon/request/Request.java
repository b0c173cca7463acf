/*
 * Stand-in for the Doraemon SDK's request API type (com.alibaba.doraemon.request.Request, Alibaba
 * SDK, not served): a request that the SDK's request chain carries, fetched as an artifact
 * (Doraemon.getArtifact("REQUEST")), set up by chained calls and started. Called members only.
 */
package com.alibaba.doraemon.request;

public interface Request {
    Request setRequestUrl(String url);

    Request setCacheKey(String key);

    Request setCacheable(boolean cacheable);

    Request markHugeDownload();

    Request setResponseReceiver(ResponseReceiver receiver);

    Request setPerfTag(String tag);

    /** The request's parameters and headers, as the caller gives them. */
    Request setRequestParams(java.util.Map<String, String> params);

    Request setRequestHeaders(java.util.Map<String, String> headers);

    void start();

    /** Stops the request; no more is given to its receiver. */
    void cancel(boolean interrupt);
}
