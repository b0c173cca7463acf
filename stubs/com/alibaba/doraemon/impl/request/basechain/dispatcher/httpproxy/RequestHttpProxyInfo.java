/*
 * Stand-in for the Doraemon SDK's HTTP proxy request (Alibaba SDK, not served): where the local
 * proxy that a request may go through should listen (HttpProxyDispatcher fills it).
 */
package com.alibaba.doraemon.impl.request.basechain.dispatcher.httpproxy;

public class RequestHttpProxyInfo {
    public String address;
    public int port;

    @Override
    public String toString() {
        return "RequestHttpProxyInfo{address=" + address + ", port=" + port + "}";
    }
}
