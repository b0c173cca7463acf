/*
 * Stand-in for the Gaea native long-link engine's JNI API (com.dingtalk.gaea.jni):
 * the file-download limits.
 */
package com.dingtalk.gaea.jni;

public class ConfigFileDownload {
    public int fragTimeout;
    public int connPoolSize;
    public int hugeConnPoolSize;

    @Override
    public String toString() {
        return "ConfigFileDownload{fragTimeout=" + fragTimeout + ", connPoolSize=" + connPoolSize + ", hugeConnPoolSize=" + hugeConnPoolSize + "}";
    }
}
