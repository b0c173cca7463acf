/*
 * Stand-in for the Gaea native long-link engine's JNI API (com.dingtalk.gaea.jni):
 * when a backup request goes out, and over which channel.
 */
package com.dingtalk.gaea.jni;

public class ConfigBackupSetting {
    public int backupDelay;
    public ConfigBackupChannel udpChannel;

    @Override
    public String toString() {
        return "ConfigBackupSetting{backupDelay=" + backupDelay + ", udpChannel=" + udpChannel + "}";
    }
}
