/*
 * Stand-in for the Gaea native long-link engine's JNI API (com.dingtalk.gaea.jni):
 * the proxy the engine goes through.
 */
package com.dingtalk.gaea.jni;

public class ConfigProxyInfo {
    public ConfigProxyType type;
    public String address;
    public int port;
    public String userName;
    public String password;

    @Override
    public String toString() {
        return "ConfigProxyInfo{type=" + type + ", address=" + address + ", port=" + port + "}";
    }
}
