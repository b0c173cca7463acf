/*
 * Stand-in for the Gaea native long-link engine's JNI API (com.dingtalk.gaea.jni),
 * which no registry serves: where the local HTTP proxy that the engine would start listens.
 */
package com.dingtalk.gaea.jni;

public class GaeaHttpProxyInfo {
    public String address;
    public int port;

    @Override
    public String toString() {
        return "GaeaHttpProxyInfo{address=" + address + ", port=" + port + "}";
    }
}
