/*
 * One feedback tag: a key and its tagText, set by decode from fields 1 and 2. Other numbers are
 * ignored.
 */
package com.obtaren.qwnote.paas.detail.rpc.model;

import unnamed.ProtoField;
import unnamed.ProtoMessage;

public final class MinutesFeedbackTagModel implements ProtoMessage {
    @ProtoField(1)
    public String key;

    @ProtoField(2)
    public String tagText;

    @Override
    public void decode(int fieldNumber, Object value) {
        switch (fieldNumber) {
            case 1:
                this.key = (String) value;
                break;
            case 2:
                this.tagText = (String) value;
                break;
        }
    }
}
