package com.alibaba.android.mozisdk.mozi.idl.models;

import unnamed.ProtoField;
import unnamed.ProtoMessage;

/** IDL model of the conference server (part rtc: fields as the code uses them). */
public final class MoziConfRecordLayoutSettingModel implements ProtoMessage {
    @ProtoField(1)
    public String gridCount;
    @ProtoField(2)
    public Boolean enableVadBox;
    @ProtoField(3)
    public String panelList;
    @ProtoField(4)
    public Boolean followHost;
    @ProtoField(5)
    public String mode;
    @ProtoField(6)
    public String smallWindowPosition;

    @Override
    @SuppressWarnings("unchecked")
    public void decode(int index, Object value) {
        switch (index) {
            case 1:
                this.gridCount = (String) value;
                return;
            case 2:
                this.enableVadBox = (Boolean) value;
                return;
            case 3:
                this.panelList = (String) value;
                return;
            case 4:
                this.followHost = (Boolean) value;
                return;
            case 5:
                this.mode = (String) value;
                return;
            case 6:
                this.smallWindowPosition = (String) value;
                return;
            default:
                return;
        }
    }
}
