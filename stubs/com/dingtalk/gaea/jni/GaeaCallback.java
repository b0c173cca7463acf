/*
 * Stand-in for the Gaea native long-link engine's JNI API (com.dingtalk.gaea.jni):
 * the answer to an auth or device-auth call.
 */
package com.dingtalk.gaea.jni;

public interface GaeaCallback {
    void onResult(boolean success, GaeaErrorResult errorResult);
}
