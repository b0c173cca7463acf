/*
 * Holds an access-info reply: a token, a list of call-proxy entries and four Strings for
 * capabilities, a config version and two config payloads, written by decode for field numbers 1 to
 * 6. It is nested as field 7 of MoziCoreCreateRoomResultModel.
 */
package com.alibaba.android.mozisdk.mozi.idl.models;

import java.util.List;

import unnamed.ProtoField;
import unnamed.ProtoMessage;

/** IDL model of the conference server (fields as the code uses them). */
public final class MoziCoreGetAccessInfoResultModel implements ProtoMessage {
    @ProtoField(1)
    public String token;
    /**
     * Declared List<Object>, so no element type is assumed; readers must cast each element.
     */
    @ProtoField(2)
    public List<Object> callProxyModelList;
    @ProtoField(3)
    public String capabilities;
    @ProtoField(4)
    public String configSyncVersion;
    /**
     * staticConfig and dynamicConfig are kept as raw Strings; nothing here parses them.
     */
    @ProtoField(5)
    public String staticConfig;
    @ProtoField(6)
    public String dynamicConfig;

    @Override
    @SuppressWarnings("unchecked")
    public void decode(int index, Object value) {
        switch (index) {
            case 1:
                this.token = (String) value;
                return;
            case 2:
                this.callProxyModelList = (List) value;
                return;
            case 3:
                this.capabilities = (String) value;
                return;
            case 4:
                this.configSyncVersion = (String) value;
                return;
            case 5:
                this.staticConfig = (String) value;
                return;
            case 6:
                this.dynamicConfig = (String) value;
                return;
            default:
                return;
        }
    }
}
