package com.alibaba.android.mozisdk.mozi.idl.models;

import java.util.Map;

import unnamed.ProtoField;
import unnamed.ProtoMessage;

/** IDL model of the conference server (fields as the code uses them). */
public final class MoziConfControlInfoModel implements ProtoMessage {
    @ProtoField(1)
    public long version;
    @ProtoField(2)
    public Map<String, VideoStremInfo> videoStreams;
    @ProtoField(3)
    public String status;

    /** The control is on: the server's status "enable" (a setting's value is "enable" or "disable"). */
    public boolean isControlStatus() {
        return "enable".equals(status);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void decode(int index, Object value) {
        switch (index) {
            case 1:
                this.version = value == null ? 0L : (Long) value;
                return;
            case 2:
                this.videoStreams = (Map) value;
                return;
            case 3:
                this.status = (String) value;
                return;
            default:
                return;
        }
    }
}
