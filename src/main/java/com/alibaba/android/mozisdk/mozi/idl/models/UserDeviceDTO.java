/*
 * Pairs a user id with a device id; decode stores field 1 into uid and field 2 into deviceId.
 */
package com.alibaba.android.mozisdk.mozi.idl.models;

import unnamed.ProtoField;
import unnamed.ProtoMessage;

/** IDL model of the conference server (fields as the code uses them). */
public final class UserDeviceDTO implements ProtoMessage {
    @ProtoField(1)
    public String uid;
    @ProtoField(2)
    public String deviceId;

    @Override
    @SuppressWarnings("unchecked")
    public void decode(int index, Object value) {
        switch (index) {
            case 1:
                this.uid = (String) value;
                return;
            case 2:
                this.deviceId = (String) value;
                return;
            // Any field number not listed ends here, so the object is left unchanged instead of
            // decoding failing.
            default:
                return;
        }
    }
}
