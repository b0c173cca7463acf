/*
 * Report of peer info for a call: the call id, a request id and a string-to-string map, each set
 * by decode from its field number.
 */
package com.alibaba.android.mozisdk.mozi.idl.models.p2p;

import java.util.Map;

import unnamed.ProtoField;
import unnamed.ProtoMessage;

/** IDL model of the conference server (fields as the code uses them). */
public final class MoziReportPeerInfoModel implements ProtoMessage {
    @ProtoField(1)
    public String callId;
    @ProtoField(2)
    public Map<String, String> peerInfo;
    @ProtoField(3)
    public String requestId;

    @Override
    @SuppressWarnings("unchecked")
    public void decode(int index, Object value) {
        switch (index) {
            case 1:
                this.callId = (String) value;
                return;
            case 2:
                // The unchecked cast accepts any Map, so a key or value that is not a String fails
                // only when it is read.
                this.peerInfo = (Map<String, String>) value;
                return;
            case 3:
                this.requestId = (String) value;
                return;
            default:
                return;
        }
    }
}
