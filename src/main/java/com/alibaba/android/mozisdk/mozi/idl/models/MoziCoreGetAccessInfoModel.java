/*
 * Carries an access-info request with six Strings and two String-to-String maps, set through
 * decode for numbers 1 to 8. The same type also appears as field 14 of MoziCoreCreateRoomModel.
 */
package com.alibaba.android.mozisdk.mozi.idl.models;

import java.util.Map;

import unnamed.ProtoField;
import unnamed.ProtoMessage;

/** IDL model of the conference server (fields as the code uses them). */
public final class MoziCoreGetAccessInfoModel implements ProtoMessage {
    @ProtoField(1)
    public String roomId;
    @ProtoField(2)
    public String configSyncVersion;
    @ProtoField(3)
    public String requestId;
    @ProtoField(4)
    public String mode;
    @ProtoField(5)
    public String participantId;
    /**
     * Stored as a plain String like every other field; decode does nothing extra with it.
     */
    @ProtoField(6)
    public String meetingPassword;
    /**
     * Both maps (fields 7 and 8) go through unchecked generic casts, so their entries are not
     * type-checked until they are read.
     */
    @ProtoField(7)
    public Map<String, String> deviceSpecAttributes;
    @ProtoField(8)
    public Map<String, String> preferCapabilities;

    @Override
    @SuppressWarnings("unchecked")
    public void decode(int index, Object value) {
        switch (index) {
            case 1:
                this.roomId = (String) value;
                return;
            case 2:
                this.configSyncVersion = (String) value;
                return;
            case 3:
                this.requestId = (String) value;
                return;
            case 4:
                this.mode = (String) value;
                return;
            case 5:
                this.participantId = (String) value;
                return;
            case 6:
                this.meetingPassword = (String) value;
                return;
            case 7:
                this.deviceSpecAttributes = (Map<String, String>) value;
                return;
            case 8:
                this.preferCapabilities = (Map<String, String>) value;
                return;
            default:
                // Numbers outside 1 to 8 return here without any effect.
                return;
        }
    }
}
