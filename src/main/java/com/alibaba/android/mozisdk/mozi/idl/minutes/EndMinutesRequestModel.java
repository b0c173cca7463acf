/*
 * Request to end a flash minutes task, carrying its task id, an end type string and a
 * recordTranscribe flag, each set by decode from tags 1 to 3; other tags are ignored.
 */
package com.alibaba.android.mozisdk.mozi.idl.minutes;

import unnamed.ProtoField;
import unnamed.ProtoMessage;

/** IDL model of the flash minutes service (fields as the code uses them). */
public final class EndMinutesRequestModel implements ProtoMessage {
    @ProtoField(1)
    public Long taskId;
    @ProtoField(2)
    public String endType;
    @ProtoField(3)
    public Boolean recordTranscribe;

    @Override
    @SuppressWarnings("unchecked")
    public void decode(int index, Object value) {
        switch (index) {
            case 1:
                this.taskId = (Long) value;
                return;
            case 2:
                this.endType = (String) value;
                return;
            case 3:
                // The field is a boxed Boolean, so an unset flag stays null rather than false.
                this.recordTranscribe = (Boolean) value;
                return;
            default:
                return;
        }
    }
}
