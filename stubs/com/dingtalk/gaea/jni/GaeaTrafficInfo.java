/*
 * Stand-in for the Gaea native long-link engine's JNI API (com.dingtalk.gaea.jni):
 * the bytes the engine sent and received.
 */
package com.dingtalk.gaea.jni;

public class GaeaTrafficInfo {
    public long sendBytes;
    public long recvBytes;
}
