/*
 * Stand-in for the Gaea native long-link engine's JNI API (com.dingtalk.gaea.jni):
 * one address the engine connects to, by site type.
 */
package com.dingtalk.gaea.jni;

public class ConfigEndPoint {
    public final int siteType;
    public final String address;

    public ConfigEndPoint(int siteType, String address) {
        this.siteType = siteType;
        this.address = address;
    }
}
