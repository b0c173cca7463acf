/*
 * Holds a conference id and a push time as a Long, set by decode from field indices 1 and 2. Other
 * indices are ignored.
 */
package com.alibaba.android.mozisdk.mozi.idl.models;

import unnamed.ProtoField;
import unnamed.ProtoMessage;

/** IDL model of the conference server (fields as the code uses them). */
public final class MoziSubTitleImMsgModel implements ProtoMessage {
    @ProtoField(1)
    public String conferenceId;
    @ProtoField(2)
    public Long pushTime;

    @Override
    @SuppressWarnings("unchecked")
    public void decode(int index, Object value) {
        switch (index) {
            case 1:
                this.conferenceId = (String) value;
                return;
            case 2:
                // The time keeps whatever unit the sender used, because it is not converted here.
                this.pushTime = (Long) value;
                return;
            default:
                return;
        }
    }
}
