/*
 * Holds a request id, a conference id and a nested MoziConfRecordLayoutSettingModel, set by decode
 * from field indices 1 to 3. Other indices leave the object as it was.
 */
package com.alibaba.android.mozisdk.mozi.idl.models;

import unnamed.ProtoField;
import unnamed.ProtoMessage;

/** IDL model of the conference server (fields as the code uses them). */
public final class MoziUpdateRecordLayoutRequestModel implements ProtoMessage {
    @ProtoField(1)
    public String requestId;
    @ProtoField(2)
    public String conferenceId;
    @ProtoField(3)
    public MoziConfRecordLayoutSettingModel layoutSetting;

    @Override
    @SuppressWarnings("unchecked")
    public void decode(int index, Object value) {
        switch (index) {
            case 1:
                this.requestId = (String) value;
                return;
            case 2:
                this.conferenceId = (String) value;
                return;
            case 3:
                // The layout object is stored by reference as passed in, because decode assigns it
                // without copying.
                this.layoutSetting = (MoziConfRecordLayoutSettingModel) value;
                return;
            default:
                return;
        }
    }
}
