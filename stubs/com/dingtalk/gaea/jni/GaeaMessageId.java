/*
 * Stand-in for the Gaea native long-link engine's JNI API (com.dingtalk.gaea.jni):
 * a message id as the engine carries it (the id and its sequence).
 */
package com.dingtalk.gaea.jni;

public class GaeaMessageId {
    public final String id;
    public final String seq;

    public GaeaMessageId(String id, String seq) {
        this.id = id;
        this.seq = seq;
    }

    public String getId() {
        return id;
    }

    public String getSeq() {
        return seq;
    }
}
