package com.obtaren.qwnote.dinger.rpc.dingtalk.dtiot_file.models;

import unnamed.ProtoField;
import unnamed.ProtoMessage;

/** The minutes made from a cloud file: id, mobile page URL and state. */
public final class MinutesDTO implements ProtoMessage {
    @ProtoField(1)
    public String minutesId;

    @ProtoField(2)
    public String mobileMinutesUrl;

    @ProtoField(3)
    public Integer state;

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
            default:
                break;
        }
    }
}
