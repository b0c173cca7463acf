/*
 * Stand-in for the Gaea native long-link engine's JNI API (com.dingtalk.gaea.jni):
 * the outcome of starting the engine's HTTP proxy. A new result is a proxy that did not start
 * (success false), which is all there is without the native engine.
 */
package com.dingtalk.gaea.jni;

public class GaeaHttpProxyStartResult {
    public String userName;
    public String password;
    public String address;
    public int port;
    public boolean success;

    @Override
    public String toString() {
        return "GaeaHttpProxyStartResult{success=" + success + ", address=" + address + ", port=" + port + "}";
    }
}
