/*
 * Stand-in for the Gaea native long-link engine's JNI API (com.dingtalk.gaea.jni):
 * the outcome of a round-trip-time probe.
 */
package com.dingtalk.gaea.jni;

public class GaeaNetRttResult {
    public boolean res;
    public long rtt;

    public boolean getRes() {
        return res;
    }

    public long getRtt() {
        return rtt;
    }
}
