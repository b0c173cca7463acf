/*
 * Stand-in for the Gaea native long-link engine's JNI API (com.dingtalk.gaea.jni):
 * the limits of the backup (UDP) channel; -1 means none.
 */
package com.dingtalk.gaea.jni;

public class ConfigBackupChannel {
    public int timeout;
    public int retryInterval;
    public int retryTimes;

    @Override
    public String toString() {
        return "ConfigBackupChannel{timeout=" + timeout + ", retryInterval=" + retryInterval + ", retryTimes=" + retryTimes + "}";
    }
}
