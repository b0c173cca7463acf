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

    void start();
}
