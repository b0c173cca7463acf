package com.alibaba.doraemon.impl.request.basechain.dispatcher.httpproxy;

import com.alibaba.doraemon.request.Request;

import androidx.annotation.NonNull;

/**
 * http proxy
 */
public interface IRequestHttpProxy {

    /**
     * 拦截请求
     */
    void beforeRequest(@NonNull final Request request);

    /**
     * 开启http代理
     *
     * @param requestProxyInfo 代理信息
     * @param callback         启动结果回调
     */
    void startProxy(final RequestHttpProxyInfo requestProxyInfo, final RequestHttpProxyStartCallback callback);
}
