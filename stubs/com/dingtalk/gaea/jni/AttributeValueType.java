/*
 * Stand-in for the Gaea native long-link engine's JNI API (com.dingtalk.gaea.jni):
 * which of an attribute value's fields holds the value.
 */
package com.dingtalk.gaea.jni;

public enum AttributeValueType {
    BOOL_TYPE,
    STRING_TYPE
}
