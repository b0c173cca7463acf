/*
 * Holds an attribute update for one participant: request id, conference id, participant id and a
 * string-to-string attribute map. decode assigns each one from field indices 1 to 4.
 */
package com.alibaba.android.mozisdk.mozi.idl.models;

import java.util.Map;

import unnamed.ProtoField;
import unnamed.ProtoMessage;

/** IDL model of the conference server (fields as the code uses them). */
public final class MoziUpdateMemberAttributesModel implements ProtoMessage {
    @ProtoField(1)
    public String requestId;
    @ProtoField(2)
    public String conferenceId;
    @ProtoField(3)
    public String participantId;
    @ProtoField(4)
    public Map<String, String> attributes;

    @Override
    @SuppressWarnings("unchecked")
    public void decode(int index, Object value) {
        switch (index) {
            case 1:
                this.requestId = (String) value;
                return;
            case 2:
                this.conferenceId = (String) value;
                return;
            case 3:
                this.participantId = (String) value;
                return;
            case 4:
                // The raw Map cast checks only the map itself, so keys or values of another type
                // pass here and fail later when read as String.
                this.attributes = (Map) value;
                return;
            default:
                return;
        }
    }
}
