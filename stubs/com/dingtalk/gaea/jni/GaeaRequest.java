/*
 * Stand-in for the Gaea native long-link engine's JNI API (com.dingtalk.gaea.jni):
 * a request handed to or from the engine: start line, id, headers, attributes, payload.
 */
package com.dingtalk.gaea.jni;

import java.util.HashMap;
import java.util.List;

public class GaeaRequest {
    public String startLine;
    public GaeaMessageId messageId;
    public long timeout;
    public boolean hasZip;
    public HashMap<String, List<String>> headers;
    public HashMap<AttributeKey, AttributeValue> attributes;
    public byte[] payload;

    public GaeaMessageId getMessageId() {
        return messageId;
    }

    public HashMap<String, List<String>> getHeaders() {
        return headers;
    }

    public long getTimeout() {
        return timeout;
    }

    public byte[] getPayload() {
        return payload;
    }
}
