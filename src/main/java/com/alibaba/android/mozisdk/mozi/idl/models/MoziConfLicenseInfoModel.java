package com.alibaba.android.mozisdk.mozi.idl.models;

import unnamed.ProtoField;
import unnamed.ProtoMessage;

/** IDL model of the conference server (part rtc: fields as the code uses them). */
public final class MoziConfLicenseInfoModel implements ProtoMessage {
    @ProtoField(1)
    public String conferenceId;
    @ProtoField(2)
    public Integer version;
    @ProtoField(3)
    public String actionInfo;
    @ProtoField(4)
    public String versionModel;
    @ProtoField(5)
    public String functionDetailList;
    @ProtoField(6)
    public String licenseMap;

    @Override
    @SuppressWarnings("unchecked")
    public void decode(int index, Object value) {
        switch (index) {
            case 1:
                this.conferenceId = (String) value;
                return;
            case 2:
                this.version = (Integer) value;
                return;
            case 3:
                this.actionInfo = (String) value;
                return;
            case 4:
                this.versionModel = (String) value;
                return;
            case 5:
                this.functionDetailList = (String) value;
                return;
            case 6:
                this.licenseMap = (String) value;
                return;
            default:
                return;
        }
    }
}
