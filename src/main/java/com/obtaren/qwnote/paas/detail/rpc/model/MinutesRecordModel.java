/*
 * Pairs a file URL with a Long duration, both set through decode by field number, and serves as
 * the element type of PortalTaskModel.avList.
 */
package com.obtaren.qwnote.paas.detail.rpc.model;

import unnamed.ProtoField;
import unnamed.ProtoMessage;

public final class MinutesRecordModel implements ProtoMessage {
    @ProtoField(1)
    public String fileUrl;

    @ProtoField(2)
    public Long duration;

    @Override
    public void decode(int fieldNumber, Object value) {
        switch (fieldNumber) {
            case 1:
                this.fileUrl = (String) value;
                break;
            case 2:
                // A duration sent as an Integer throws ClassCastException at this Long cast.
                this.duration = (Long) value;
                break;
        }
    }
}
