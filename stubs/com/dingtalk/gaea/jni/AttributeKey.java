/*
 * Stand-in for the Gaea native long-link engine's JNI API (com.dingtalk.gaea.jni):
 * the keys of a request's attributes and of an event's details.
 */
package com.dingtalk.gaea.jni;

public enum AttributeKey {
    ATTR_RETRY,
    ATTR_NO_AUTH,
    ATTR_BACKUP_REQ,
    ATTR_ABANDON_NET_FAIL,
    ATTR_ZIP,
    ATTR_SKIP_ZIP,
    ATTR_BIZ_NAME,
    ATTR_BG,
    ATTR_NO_ACK,
    ATTR_LONG_RT,
    ATTR_URI,
    ATTR_REQ_COUNT,
    ATTR_INTERVAL
}
