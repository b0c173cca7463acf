/*
 * Groups three nested setting objects that decode receives already built and stores under field
 * numbers 1 to 3.
 */
package com.alibaba.android.mozisdk.mozi.idl.models;

import unnamed.ProtoField;
import unnamed.ProtoMessage;

/** IDL model of the conference server (fields as the code uses them). */
public final class MoziUserSettingModel implements ProtoMessage {
    @ProtoField(1)
    public InnerOrgMemberTagSetting innerOrgMemberTagSetting;
    @ProtoField(2)
    public LockNickSetting lockNickSetting;
    @ProtoField(3)
    public CloudRecordSettingDTO cloudRecordSetting;

    @Override
    @SuppressWarnings("unchecked")
    public void decode(int index, Object value) {
        // The casts require the exact setting types, so passing a String for number 2 throws
        // ClassCastException, whereas an unknown number such as 4 is simply ignored.
        switch (index) {
            case 1:
                this.innerOrgMemberTagSetting = (InnerOrgMemberTagSetting) value;
                return;
            case 2:
                this.lockNickSetting = (LockNickSetting) value;
                return;
            case 3:
                this.cloudRecordSetting = (CloudRecordSettingDTO) value;
                return;
            default:
                return;
        }
    }
}
