/*
 * Stand-in for the Gaea native long-link engine's JNI API (com.dingtalk.gaea.jni):
 * one event the engine reports: its type, the error behind it and its details.
 */
package com.dingtalk.gaea.jni;

import java.util.HashMap;

public class EventInfo {
    public EventType eventType;
    public GaeaErrorResult eventCause;
    public HashMap<AttributeKey, AttributeValue> eventDetail;

    @Override
    public String toString() {
        return "EventInfo{eventType=" + eventType + ", eventCause=" + eventCause + "}";
    }
}
