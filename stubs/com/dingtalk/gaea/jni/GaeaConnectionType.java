/*
 * Stand-in for the Gaea native long-link engine's JNI API (com.dingtalk.gaea.jni):
 * which of the engine's connections a disconnect closes.
 */
package com.dingtalk.gaea.jni;

public enum GaeaConnectionType {
    TYPE_CONN_ALL,
    TYPE_CONN_FILE,
    TYPE_CONN_MASTER,
    TYPE_CONN_BACKUP,
    TYPE_CONN_HTTP
}
