/*
 * Holds a model string and a conference id, set by decode from field indices 1 and 2. Any other
 * index returns without change, and a non-String value throws ClassCastException.
 */
package com.alibaba.android.mozisdk.mozi.idl.models;

import unnamed.ProtoField;
import unnamed.ProtoMessage;

/** IDL model of the conference server (fields as the code uses them). */
public final class MoziTextToImagePushModel implements ProtoMessage {
    @ProtoField(1)
    public String model;
    @ProtoField(2)
    public String conferenceId;

    @Override
    @SuppressWarnings("unchecked")
    public void decode(int index, Object value) {
        switch (index) {
            case 1:
                this.model = (String) value;
                return;
            case 2:
                this.conferenceId = (String) value;
                return;
            default:
                return;
        }
    }
}
