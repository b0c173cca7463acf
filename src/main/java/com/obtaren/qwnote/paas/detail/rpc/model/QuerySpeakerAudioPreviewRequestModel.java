/*
 * Request holding one string field, number 1; decode sets uuid for that number and ignores every
 * other number.
 */
package com.obtaren.qwnote.paas.detail.rpc.model;

import unnamed.ProtoField;
import unnamed.ProtoMessage;

public final class QuerySpeakerAudioPreviewRequestModel implements ProtoMessage {


    @ProtoField(1)
    public String uuid;//    会议uuid

    @Override
    public void decode(int fieldNumber, Object value) {
        if (fieldNumber == 1) {
            this.uuid = (String) value;
        }
    }
}
