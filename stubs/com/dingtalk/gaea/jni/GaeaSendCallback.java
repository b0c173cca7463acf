/*
 * Stand-in for the Gaea native long-link engine's JNI API (com.dingtalk.gaea.jni):
 * the answer to one sent request.
 */
package com.dingtalk.gaea.jni;

public interface GaeaSendCallback {
    void onResult(GaeaRequest request, GaeaResponse response);
}
