/*
 * Stand-in for the Gaea native long-link engine's JNI API (com.dingtalk.gaea.jni):
 * one attribute value, a boolean or a string as its type says.
 */
package com.dingtalk.gaea.jni;

public class AttributeValue {
    public AttributeValueType type;
    public boolean valueBool;
    public String valueString;
}
