/*
 * Stand-in for the Gaea native long-link engine's JNI API (com.dingtalk.gaea.jni):
 * the file-upload limits.
 */
package com.dingtalk.gaea.jni;

public class ConfigFileUpload {
    public int fragTimeout;
    public int ciTimeout;
    public int fragRetryTimes;
    public int connPoolSize;
    public int hugeConnPoolSize;

    @Override
    public String toString() {
        return "ConfigFileUpload{fragTimeout=" + fragTimeout + ", ciTimeout=" + ciTimeout + ", fragRetryTimes=" + fragRetryTimes + ", connPoolSize=" + connPoolSize + ", hugeConnPoolSize=" + hugeConnPoolSize + "}";
    }
}
