/*
 * Stand-in (part network) for the Gaea native long-link engine's JNI API (com.dingtalk.gaea.jni):
 * what the registration handed back for the push link.
 */
package com.dingtalk.gaea.jni;

public class GaeaRegAuthInfo {
    public byte[] pushBytes;
}
