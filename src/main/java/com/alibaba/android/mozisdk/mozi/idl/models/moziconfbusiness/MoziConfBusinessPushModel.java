/*
 * Push message for a conference business function, carrying its function type, conference id and,
 * in field 2, a nested MoziTimerPushModel for timer data.
 */
package com.alibaba.android.mozisdk.mozi.idl.models.moziconfbusiness;

import unnamed.ProtoField;
import unnamed.ProtoMessage;

/** IDL model of the conference server (fields as the code uses them). */
public final class MoziConfBusinessPushModel implements ProtoMessage {
    @ProtoField(1)
    public String functionType;
    @ProtoField(2)
    public MoziTimerPushModel timerData;
    @ProtoField(3)
    public String conferenceId;

    @Override
    @SuppressWarnings("unchecked")
    public void decode(int index, Object value) {
        // Decode stores each value by field number; values for numbers other than 1 to 3 are
        // dropped.
        switch (index) {
            case 1:
                this.functionType = (String) value;
                return;
            case 2:
                this.timerData = (MoziTimerPushModel) value;
                return;
            case 3:
                this.conferenceId = (String) value;
                return;
            default:
                return;
        }
    }
}
