/*
 * Holds one summary entry: a value, a topic, a list of content strings and begin and end times as
 * Integer. Decode sets one field per call and ignores unknown numbers.
 */
package com.obtaren.qwnote.paas.detail.rpc.model;

import java.util.List;

import unnamed.ProtoField;
import unnamed.ProtoMessage;

public final class SummaryResultVO implements ProtoMessage {

    @ProtoField(1)
    public String value;

    /**
     * Begin and end are stored as given; no check ties one to the other.
     */
    @ProtoField(2)
    public Integer beginTime;

    @ProtoField(3)
    public Integer endTime;

    @ProtoField(4)
    public String topic;

    @ProtoField(5)
    public List<String> content;

    @Override
    public void decode(int fieldNumber, Object value) {
        switch (fieldNumber) {
            case 1:
                this.value = (String) value;
                break;
            case 2:
                this.beginTime = (Integer) value;
                break;
            case 3:
                this.endTime = (Integer) value;
                break;
            case 4:
                this.topic = (String) value;
                break;
            case 5:
                // The List<String> cast is still unchecked because of generic erasure, so a
                // non-String element fails only when read.
                this.content = (List<String>) value;
                break;
        }
    }
}
