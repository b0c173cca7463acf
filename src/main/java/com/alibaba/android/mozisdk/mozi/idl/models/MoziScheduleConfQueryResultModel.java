/*
 * Holds a background setting string, an integer needPassword, a nick-change flag, a nested
 * MoziConfInfoModel and an org id. decode fills one of them per call by field index 1 to 5 and
 * ignores any other index.
 */
package com.alibaba.android.mozisdk.mozi.idl.models;

import unnamed.ProtoField;
import unnamed.ProtoMessage;

/** IDL model of the conference server (fields as the code uses them). */
public final class MoziScheduleConfQueryResultModel implements ProtoMessage {
    @ProtoField(1)
    public String virtualBackGroundSetting;
    /**
     * The boxed Integer, Boolean and Long fields stay null until decode sets them, so unboxing
     * them before that throws NullPointerException.
     */
    @ProtoField(2)
    public Integer needPassword;
    @ProtoField(3)
    public Boolean allowChangeNick;
    @ProtoField(4)
    public MoziConfInfoModel confInfo;
    @ProtoField(5)
    public Long orgId;

    @Override
    @SuppressWarnings("unchecked")
    public void decode(int index, Object value) {
        switch (index) {
            case 1:
                this.virtualBackGroundSetting = (String) value;
                return;
            case 2:
                this.needPassword = (Integer) value;
                return;
            case 3:
                this.allowChangeNick = (Boolean) value;
                return;
            case 4:
                // The nested model is stored as the object passed in, and decode does no further
                // decoding of it.
                this.confInfo = (MoziConfInfoModel) value;
                return;
            case 5:
                this.orgId = (Long) value;
                return;
            default:
                return;
        }
    }
}
