/*
 * Stand-in for the Gaea native long-link engine's JNI API (com.dingtalk.gaea.jni):
 * the file-transfer settings.
 */
package com.dingtalk.gaea.jni;

public class ConfigFileSetting {
    public int maxIdleTimeout;
    public int hugeFileSize;
    public ConfigFileDownload downloadSetting;
    public ConfigFileUpload uploadSetting;

    @Override
    public String toString() {
        return "ConfigFileSetting{maxIdleTimeout=" + maxIdleTimeout + ", hugeFileSize=" + hugeFileSize + ", download=" + downloadSetting + ", upload=" + uploadSetting + "}";
    }
}
