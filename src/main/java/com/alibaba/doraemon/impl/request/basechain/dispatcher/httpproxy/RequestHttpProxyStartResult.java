/*
 * Result a proxy implementation reports: whether it started, plus the address and port to connect
 * through. toString leaves out the user name and password.
 */
package com.alibaba.doraemon.impl.request.basechain.dispatcher.httpproxy;

/**
 * http代理启动结果
 */
public class RequestHttpProxyStartResult {

    /**
     * 登陆名
     */
    public String userName;

    /**
     * 密码
     */
    public String password;

    /**
     * 网络地址
     */
    public String address;

    /**
     * 端口
     */
    public int port;

    /**
     * 是否启动成功
     */
    public boolean success;

    @Override
    public String toString() {
        return "RequestProxyStartResult{" +
                "address='" + address + '\'' +
                ", port=" + port +
                ", success=" + success +
                '}';
    }
}
