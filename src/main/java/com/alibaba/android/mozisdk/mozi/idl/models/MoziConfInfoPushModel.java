/*
 * Wraps one conference push: ids, a status code, a title, index and count values, and an optional
 * nested MoziConfInfoModel. decode sets each from its field number.
 */
package com.alibaba.android.mozisdk.mozi.idl.models;

import unnamed.ProtoField;
import unnamed.ProtoMessage;

/** IDL model of the conference server (fields as the code uses them): a conference's state change (ConfPushDispatcher's push type 3; status 1 ended, 2 info, 3 extras, 4 small window). */
public final class MoziConfInfoPushModel implements ProtoMessage {
    @ProtoField(1)
    public String conferenceId;
    @ProtoField(2)
    public Integer status;
    @ProtoField(3)
    public String title;
    /**
     * Inside decode, the parameter of the same name hides this field, so there the field must be
     * written as this.index.
     */
    @ProtoField(4)
    public Integer index;
    @ProtoField(5)
    public Integer count;
    @ProtoField(6)
    public MoziConfInfoModel confInfo;

    @Override
    @SuppressWarnings("unchecked")
    public void decode(int index, Object value) {
        switch (index) {
            case 1:
                this.conferenceId = (String) value;
                return;
            case 2:
                this.status = (Integer) value;
                return;
            case 3:
                this.title = (String) value;
                return;
            // The switch reads the parameter index, which is the field number, while this case
            // stores the value into the field this.index.
            case 4:
                this.index = (Integer) value;
                return;
            case 5:
                this.count = (Integer) value;
                return;
            case 6:
                this.confInfo = (MoziConfInfoModel) value;
                return;
            default:
                return;
        }
    }
}
