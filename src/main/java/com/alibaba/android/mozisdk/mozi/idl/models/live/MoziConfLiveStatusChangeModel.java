/*
 * Records a conference id, an Integer status and a Long version. Decode sets each from its
 * numbered field, and each stays null until then.
 */
package com.alibaba.android.mozisdk.mozi.idl.models.live;

import unnamed.ProtoField;
import unnamed.ProtoMessage;

/** IDL model of the conference server (fields as the code uses them). */
public final class MoziConfLiveStatusChangeModel implements ProtoMessage {
    @ProtoField(1)
    public String conferenceId;
    @ProtoField(2)
    public Integer status;
    @ProtoField(3)
    public Long version;

    @Override
    @SuppressWarnings("unchecked")
    public void decode(int index, Object value) {
        switch (index) {
            case 1:
                this.conferenceId = (String) value;
                return;
            // The cast needs an Integer: a Long passed for index 2 raises ClassCastException and
            // is not narrowed.
            case 2:
                this.status = (Integer) value;
                return;
            case 3:
                this.version = (Long) value;
                return;
            default:
                return;
        }
    }
}
