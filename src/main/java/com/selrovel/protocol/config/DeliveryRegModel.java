package com.selrovel.protocol.config;

import unnamed.ProtoField;
import unnamed.ProtoMessage;

/**
 * The answer to the long link's registration: the server time, whether the client is served from
 * the mainland, the unit that serves it, the cookie to keep for the region, and the push data the
 * GAEA engine hands on.
 */
public final class DeliveryRegModel implements ProtoMessage {
    @ProtoField(1)
    public Long timestamp;
    @ProtoField(2)
    public Boolean isFromChina;
    @ProtoField(3)
    public String unitName;
    @ProtoField(4)
    public String cookie;
    @ProtoField(5)
    public byte[] pushBytes;

    @Override
    public void decode(int index, Object value) {
        switch (index) {
            case 1:
                timestamp = value == null ? null : ((Number) value).longValue();
                return;
            case 2:
                isFromChina = (Boolean) value;
                return;
            case 3:
                unitName = (String) value;
                return;
            case 4:
                cookie = (String) value;
                return;
            case 5:
                pushBytes = (byte[]) value;
                return;
            default:
        }
    }
}
