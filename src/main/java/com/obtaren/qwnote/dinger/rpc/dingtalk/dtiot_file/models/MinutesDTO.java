package com.obtaren.qwnote.dinger.rpc.dingtalk.dtiot_file.models;

import unnamed.ProtoField;
import unnamed.ProtoMessage;

/** The minutes made from a cloud file: id, mobile page URL, state and the file. */
public final class MinutesDTO implements ProtoMessage {
    @ProtoField(1)
    public String minutesId;

    @ProtoField(2)
    public String mobileMinutesUrl;

    @ProtoField(3)
    public Integer state;

    /** The cloud file the minutes are made from (a generate-minutes task answers one per file). */
    @ProtoField(4)
    public String fileId;

    @Override
    @SuppressWarnings("unchecked")
    public void decode(int tag, Object value) {
        switch (tag) {
            case 1:
                minutesId = (String) value;
                break;
            case 2:
                mobileMinutesUrl = (String) value;
                break;
            case 3:
                state = (Integer) value;
                break;
            case 4:
                fileId = (String) value;
                break;
            default:
                break;
        }
    }
}
