/*
 * Conference creation result nested in the flash minutes create result: conference id, token,
 * config and protocol version, all strings set by decode from tags 1 to 4.
 */
package com.alibaba.android.mozisdk.mozi.idl.minutes;

import unnamed.ProtoField;
import unnamed.ProtoMessage;

/** IDL model of the flash minutes service (fields as the code uses them). */
public final class MoziConfCreateResultModel implements ProtoMessage {
    @ProtoField(1)
    public String conferenceId;
    @ProtoField(2)
    public String token;
    @ProtoField(3)
    public String config;
    @ProtoField(4)
    public String confProtocolVersion;

    @Override
    @SuppressWarnings("unchecked")
    public void decode(int index, Object value) {
        // A non-String value throws ClassCastException, a null value clears the field, and unknown
        // tags leave the object unchanged.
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
                this.confProtocolVersion = (String) value;
                return;
            default:
                return;
        }
    }
}
