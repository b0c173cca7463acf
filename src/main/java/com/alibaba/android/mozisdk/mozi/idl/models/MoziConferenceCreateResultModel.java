/*
 * Holds the reply to conference creation: Strings in fields 1 to 5 and a nested
 * MoziConfSettingModel in field 6, each written by decode from its number. Numbers other than 1 to
 * 6 are dropped.
 */
package com.alibaba.android.mozisdk.mozi.idl.models;

import unnamed.ProtoField;
import unnamed.ProtoMessage;

/** IDL model of the conference server (fields as the code uses them). */
public final class MoziConferenceCreateResultModel implements ProtoMessage {
    @ProtoField(1)
    public String conferenceId;
    @ProtoField(2)
    public String token;
    @ProtoField(3)
    public String config;
    @ProtoField(4)
    public String amount;
    @ProtoField(5)
    public String amountTips;
    /**
     * Expects an already built MoziConfSettingModel object; decode only casts it and does not
     * decode its contents.
     */
    @ProtoField(6)
    public MoziConfSettingModel moziConfSettingModel;

    @Override
    @SuppressWarnings("unchecked")
    public void decode(int index, Object value) {
        switch (index) {
            case 1:
                this.conferenceId = (String) value;
                return;
            case 2:
                this.token = (String) value;
                return;
            case 3:
                this.config = (String) value;
                return;
            case 4:
                this.amount = (String) value;
                return;
            case 5:
                this.amountTips = (String) value;
                return;
            case 6:
                this.moziConfSettingModel = (MoziConfSettingModel) value;
                return;
            default:
                return;
        }
    }
}
