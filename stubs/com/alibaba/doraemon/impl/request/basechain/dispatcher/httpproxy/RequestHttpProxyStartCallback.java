/*
 * Stand-in for the Doraemon SDK's HTTP proxy start callback (Alibaba SDK, not served).
 */
package com.alibaba.doraemon.impl.request.basechain.dispatcher.httpproxy;

public interface RequestHttpProxyStartCallback {
    void onResult(RequestHttpProxyStartResult result);
}
