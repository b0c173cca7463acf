/*
 * Holds an expiry time, a body and a sign, set by decode from field numbers 1 to 3.
 */
package com.selrovel.protocol.schedule.model;

import unnamed.ProtoField;
import unnamed.ProtoMessage;

public final class DispatcherModule implements ProtoMessage {

    @ProtoField(1)
    public Long expireTime;

    @ProtoField(2)
    public String body;

    @ProtoField(3)
    public String sign;

    @Override
    public void decode(int field, Object value) {
        // Other field numbers are ignored, and undecoded fields stay null.
        switch (field) {
            case 1:
                this.expireTime = (Long) value;
                break;
            case 2:
                this.body = (String) value;
                break;
            case 3:
                this.sign = (String) value;
                break;
        }
    }

}
