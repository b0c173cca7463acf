/*
 * Pairs a Long paragraphId with a Long startTime, both set through decode, where a value of any
 * other type throws ClassCastException.
 */
package com.obtaren.qwnote.paas.detail.rpc.model;

import unnamed.ProtoField;
import unnamed.ProtoMessage;

public final class ParagraphID implements ProtoMessage {
    @ProtoField(1)
    public Long paragraphId;

    @ProtoField(2)
    public Long startTime;

    @Override
    public void decode(int fieldNumber, Object value) {
        switch (fieldNumber) {
            case 1:
                this.paragraphId = (Long) value;
                break;
            case 2:
                this.startTime = (Long) value;
                break;
        }
    }
}
