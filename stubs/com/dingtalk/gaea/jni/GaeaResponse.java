/*
 * Stand-in for the Gaea native long-link engine's JNI API (com.dingtalk.gaea.jni):
 * a response handed to or from the engine: status, id, headers, payload.
 */
package com.dingtalk.gaea.jni;

import java.util.HashMap;
import java.util.List;

public class GaeaResponse {
    public String status;
    public GaeaMessageId messageId;
    public HashMap<String, List<String>> headers;
    public byte[] payload;
    public boolean fromLocal;

    public GaeaMessageId getMessageId() {
        return messageId;
    }

    public byte[] getPayload() {
        return payload;
    }
}
