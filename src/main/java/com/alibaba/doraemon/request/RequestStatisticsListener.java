/*
 * Callbacks reported over a request's life: start, traffic byte counts, success or failure with
 * network and total cost, end, and cache hit or miss. Each callback is keyed by cache key and URL.
 * The nested adapter gives every interface method a final empty body and adds overloads that take
 * a leading bizType argument, which subclasses override instead.
 */
package com.alibaba.doraemon.request;

/**
 * 统计信息监听器
 *
 */
public interface RequestStatisticsListener {

    /**
     * 任务开始
     */
    void onRequestStart(String cacheKey, String url);

    /**
     * 流量统计
     */
    void onRequestTraffic(long requestInByte, long responseInByte, String cacheKey, String url);

    /**
     * 请求成功
     */
    void onRequestSuccess(long networkCost, long totalCost, String cacheKey, String url);

    /**
     * 请求失败
     */
    void onRequestFailed(long networkCost, long totalCost, String cacheKey, String url, String errorCode);

    /**
     * 任务结束
     */
    void onRequestEnd(String cacheKey, String url);

    /**
     * 命中缓存成功
     */
    void onHitCacheSuccess(String cacheKey, String url);

    /**
     * 命中缓存失败
     */
    void onHitCacheFailed(String cacheKey, String url);

    /**
     * Because the interface methods are final no-ops, calls made through the
     * RequestStatisticsListener type never reach subclass code. Only the bizType overloads,
     * invoked on the adapter type, run overriding logic.
     */
    static abstract class RequestStatisticsListenerAdapter implements RequestStatisticsListener {

        public final void onRequestStart(String cacheKey, String url) {
        }

        public final void onRequestTraffic(long requestInByte, long responseInByte, String cacheKey, String url) {
        }

        public final void onRequestSuccess(long networkCost, long totalCost, String cacheKey, String url) {
        }

        public final void onRequestFailed(long networkCost, long totalCost, String cacheKey, String url, String errorCode) {
        }

        public final void onRequestEnd(String cacheKey, String url) {
        }

        public final void onHitCacheSuccess(String cacheKey, String url) {
        }

        public final void onHitCacheFailed(String cacheKey, String url) {
        }

        /**
         * Default no-op; a subclass overrides only the bizType callbacks it needs.
         */
        public void onRequestStart(String bizType, String cacheKey, String url) {
        }

        public void onRequestTraffic(String bizType, long requestInByte, long responseInByte, String cacheKey, String url) {
        }

        public void onRequestSuccess(String bizType, long networkCost, long totalCost, String cacheKey, String url) {
        }

        public void onRequestFailed(String bizType, long networkCost, long totalCost, String cacheKey, String url, String errorCode) {
        }

        public void onRequestEnd(String bizType, String cacheKey, String url) {
        }

        public void onHitCacheSuccess(String bizType, String cacheKey, String url) {
        }

        public void onHitCacheFailed(String bizType, String cacheKey, String url) {
        }
    }
}
