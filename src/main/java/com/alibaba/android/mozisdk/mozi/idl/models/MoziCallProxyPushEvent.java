/*
 * Holds a pushed object made up of an integer type, raw byte data, an object id and a stream id,
 * and decode fills these from field numbers 1 to 4.
 */
package com.alibaba.android.mozisdk.mozi.idl.models;

import unnamed.ProtoField;
import unnamed.ProtoMessage;

/** IDL model of the conference server (fields as the code uses them). */
public final class MoziCallProxyPushEvent implements ProtoMessage {
    @ProtoField(1)
    public Integer objectType;
    @ProtoField(2)
    public byte[] data;
    @ProtoField(3)
    public String objectId;
    @ProtoField(4)
    public String streamId;

    @Override
    @SuppressWarnings("unchecked")
    public void decode(int index, Object value) {
        switch (index) {
            case 1:
                this.objectType = (Integer) value;
                return;
            case 2:
                // The array is stored as given, without a copy, so later writes to it by the
                // caller change this event's data.
                this.data = (byte[]) value;
                return;
            case 3:
                this.objectId = (String) value;
                return;
            case 4:
                this.streamId = (String) value;
                return;
            default:
                return;
        }
    }
}
