/*
 * Stand-in for the Doraemon SDK's request callback (com.alibaba.doraemon.request.ResponseReceiver,
 * Alibaba SDK, not served): told when a request starts, as it progresses and when it finishes
 * (the SDK spells the last one onRequestFinsh).
 */
package com.alibaba.doraemon.request;

public interface ResponseReceiver {
    void onRequestStarted(Request request);

    void onProgressChange(Request request, long currentProgress, long totalProgress);

    void onRequestFinsh(Request request, Response response);
}
