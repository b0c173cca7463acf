/*
 * Describes one change to a conference user: the request and conference ids, a list of changed
 * field codes, the user model, and camera and microphone details; decode fills these seven fields
 * by ProtoField number.
 */
package com.alibaba.android.mozisdk.mozi.idl.models;

import java.util.List;

import unnamed.ProtoField;
import unnamed.ProtoMessage;

/** IDL model of the conference server (fields as the code uses them). */
public final class MoziUserStatusChangeModel implements ProtoMessage {
    @ProtoField(1)
    public String requestId;
    @ProtoField(2)
    public List<Integer> changeFields;
    @ProtoField(3)
    public MoziConfUserModel user;
    @ProtoField(4)
    public String conferenceId;
    @ProtoField(5)
    public Integer cameraOperationType;
    /**
     * Boxed Long, so null is distinct from a version of 0 and means the value was not decoded.
     */
    @ProtoField(6)
    public Long micStatusVersion;
    @ProtoField(7)
    public Integer micStatusSource;

    @Override
    @SuppressWarnings("unchecked")
    public void decode(int index, Object value) {
        // Number 2 uses a raw List cast, so Integer elements are not checked here and a wrong
        // element fails only when read; numbers 5 to 7 need exactly Integer, Long and Integer, so
        // an Integer passed for 6 throws ClassCastException.
        switch (index) {
            case 1:
                this.requestId = (String) value;
                return;
            case 2:
                this.changeFields = (List) value;
                return;
            case 3:
                this.user = (MoziConfUserModel) value;
                return;
            case 4:
                this.conferenceId = (String) value;
                return;
            case 5:
                this.cameraOperationType = (Integer) value;
                return;
            case 6:
                this.micStatusVersion = (Long) value;
                return;
            case 7:
                this.micStatusSource = (Integer) value;
                return;
            default:
                return;
        }
    }
}
