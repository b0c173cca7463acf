/*
 * Stand-in for the Gaea native long-link engine's JNI API (com.dingtalk.gaea.jni):
 * the kinds of event the engine reports to its callback.
 */
package com.dingtalk.gaea.jni;

public enum EventType {
    TYPE_START_CONNECT,
    TYPE_CONNECT_FAIL,
    TYPE_NET_UNAVAILABLE,
    TYPE_AUTHED,
    TYPE_NET_AVAILABLE,
    TYPE_NET_CONNECTED,
    TYPE_DISCONNECT,
    TYPE_ERROR,
    TYPE_REQ_LIMIT,
    TYPE_RECONNECT,
    TYPE_NETWORK_WEAK,
    TYPE_SPEED_WITH_CELLULAR
}
