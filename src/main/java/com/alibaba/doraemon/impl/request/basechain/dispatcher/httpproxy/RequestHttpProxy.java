/*
 * Holds at most one pluggable IRequestHttpProxy behind a lazily created shared instance and
 * forwards both the pre-request hook and the proxy start to it. Until setHttpProxy supplies an
 * implementation, beforeRequest does nothing and startProxy reports at once with a default result.
 */
package com.alibaba.doraemon.impl.request.basechain.dispatcher.httpproxy;

import com.alibaba.doraemon.request.Request;

import androidx.annotation.NonNull;

/**
 * http代理配置
 */
public class RequestHttpProxy {
    /**
     * 单例对象
     */
    private static volatile RequestHttpProxy sInstance = null;

    /**
     * 接口实例
     */
    private IRequestHttpProxy mRequestHttpProxyImpl;

    /**
     * 构造函数
     */
    private RequestHttpProxy() {

    }

    /**
     * 获取单例对象
     */
    public static RequestHttpProxy getInstance() {
        // Double-checked lazy init; the volatile field makes the unlocked first check see a fully
        // built instance.
        if (null == sInstance) {
            synchronized (RequestHttpProxy.class) {
                if (null == sInstance) {
                    sInstance = new RequestHttpProxy();
                }
            }
        }

        return sInstance;
    }

    /**
     * 请求前触发
     *
     * @param request 请求
     */
    public void beforeRequest(@NonNull final Request request) {
        if (null == mRequestHttpProxyImpl) {
            return;
        }

        mRequestHttpProxyImpl.beforeRequest(request);
    }

    /**
     * 设置http代理
     *
     * @param requestHttpProxy 代理
     */
    public void setHttpProxy(final IRequestHttpProxy requestHttpProxy) {
        // Passing null restores the no-implementation behaviour of both forwarding methods.
        this.mRequestHttpProxyImpl = requestHttpProxy;
    }

    /**
     * 开启http代理
     *
     * @param requestProxyInfo 代理信息
     * @param callback         回调
     */
    public void startProxy(final RequestHttpProxyInfo requestProxyInfo, final RequestHttpProxyStartCallback callback) {
        if (null == mRequestHttpProxyImpl) {
            if (null != callback) {
                // Runs synchronously on the caller's thread with success false, a null address and
                // port 0, so the dispatcher takes its fallback path.
                callback.onResult(new RequestHttpProxyStartResult());
            }
            return;
        }

        mRequestHttpProxyImpl.startProxy(requestProxyInfo, callback);
    }

}
