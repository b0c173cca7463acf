/*
 * Holds the fifteen fields of a join request, from conference and participant ids through stream
 * ids, names, and camera and microphone status. decode assigns exactly one field per call by
 * matching the index to the field's @ProtoField number and casting the value. A message can
 * therefore be rebuilt by calling decode once for each present field, in any order.
 */
package com.alibaba.android.mozisdk.mozi.idl.models;

import java.util.Map;

import unnamed.ProtoField;
import unnamed.ProtoMessage;

/** IDL model of the conference server (fields as the code uses them). */
public final class MoziJoinConfModel implements ProtoMessage {
    @ProtoField(1)
    public String conferenceId;
    @ProtoField(2)
    public String participantId;
    @ProtoField(3)
    public String requestId;
    @ProtoField(4)
    public Boolean pushToAssistant;
    /**
     * Keys and values are declared as strings, but the raw Map cast in decode does not check them.
     */
    @ProtoField(5)
    public Map<String, String> attributes;
    @ProtoField(6)
    public Boolean multiDeviceJoin;
    @ProtoField(7)
    public String avatarMediaId;
    @ProtoField(8)
    public Integer cameraStatus;
    @ProtoField(9)
    public Integer limitJoinUserNum;
    @ProtoField(10)
    public String cameraStreamId;
    @ProtoField(11)
    public String micStreamId;
    @ProtoField(12)
    public String nick;
    @ProtoField(13)
    public String originalNick;
    @ProtoField(14)
    public String orgName;
    @ProtoField(15)
    public Integer micStatus;

    @Override
    @SuppressWarnings("unchecked")
    public void decode(int index, Object value) {
        // All fields are boxed types, so any field that decode never reaches stays null.
        switch (index) {
            case 1:
                this.conferenceId = (String) value;
                return;
            case 2:
                this.participantId = (String) value;
                return;
            case 3:
                this.requestId = (String) value;
                return;
            case 4:
                this.pushToAssistant = (Boolean) value;
                return;
            case 5:
                // A value that is not a Map throws ClassCastException. A map with non-string
                // entries is stored and fails only when an entry is read as a String.
                this.attributes = (Map) value;
                return;
            case 6:
                this.multiDeviceJoin = (Boolean) value;
                return;
            case 7:
                this.avatarMediaId = (String) value;
                return;
            case 8:
                this.cameraStatus = (Integer) value;
                return;
            case 9:
                this.limitJoinUserNum = (Integer) value;
                return;
            case 10:
                this.cameraStreamId = (String) value;
                return;
            case 11:
                this.micStreamId = (String) value;
                return;
            case 12:
                this.nick = (String) value;
                return;
            case 13:
                this.originalNick = (String) value;
                return;
            case 14:
                this.orgName = (String) value;
                return;
            case 15:
                this.micStatus = (Integer) value;
                return;
            // Indexes outside 1 to 15 are ignored.
            default:
                return;
        }
    }
}
