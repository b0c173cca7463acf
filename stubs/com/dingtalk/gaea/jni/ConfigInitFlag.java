/*
 * Stand-in for the Gaea native long-link engine's JNI API (com.dingtalk.gaea.jni):
 * which of the engine's parts an init sets up (all, the main link, file transfer, the backup link).
 */
package com.dingtalk.gaea.jni;

public enum ConfigInitFlag {
    FLAG_INIT_ALL,
    FLAG_INIT_MAIN,
    FLAG_INIT_FILE,
    FLAG_INIT_BACKUP
}
