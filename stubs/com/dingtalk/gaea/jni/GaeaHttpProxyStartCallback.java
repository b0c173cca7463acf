/*
 * Stand-in for the Gaea native long-link engine's JNI API (com.dingtalk.gaea.jni):
 * hears how starting the engine's HTTP proxy ended.
 */
package com.dingtalk.gaea.jni;

public interface GaeaHttpProxyStartCallback {
    void onResult(GaeaHttpProxyStartResult result);
}
