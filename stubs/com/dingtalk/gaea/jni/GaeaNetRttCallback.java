/*
 * Stand-in for the Gaea native long-link engine's JNI API (com.dingtalk.gaea.jni):
 * the answer to a round-trip-time probe.
 */
package com.dingtalk.gaea.jni;

public interface GaeaNetRttCallback {
    void onResult(GaeaNetRttResult result);
}
