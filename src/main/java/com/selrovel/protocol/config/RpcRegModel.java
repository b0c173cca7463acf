package com.selrovel.protocol.config;

import java.util.Map;

import unnamed.ProtoField;
import unnamed.ProtoMessage;

/**
 * The body of the long link's account registration ("/reg"), MessagePack-encoded like the other
 * config models: the sync context, the registration version, the extra headers and the region's
 * cookie.
 */
public final class RpcRegModel implements ProtoMessage {
    @ProtoField(1)
    public byte[] syncContext;
    @ProtoField(2)
    public Integer rv;
    @ProtoField(3)
    public Map<String, String> extras;
    @ProtoField(4)
    public String cookie;

    @Override
    public void decode(int index, Object value) {
        switch (index) {
            case 1:
                syncContext = (byte[]) value;
                return;
            case 2:
                rv = value == null ? null : ((Number) value).intValue();
                return;
            case 3:
                extras = (Map) value;
                return;
            case 4:
                cookie = (String) value;
                return;
            default:
        }
    }
}
