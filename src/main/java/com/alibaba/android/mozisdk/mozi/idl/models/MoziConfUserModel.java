/*
 * Holds one conference participant's data as 38 numbered fields, filled one at a time through
 * decode, which maps each number to its field and casts the incoming value to that field's type.
 * The same model is the element type of the users list in MoziConfUsersPushModel and of joinList
 * in MoziGetJoinInfoResultModel, so a change here reaches both. Every field is a public, nullable
 * reference, so a number that never arrives leaves its field null rather than zero or false, and
 * readers must check for null before unboxing.
 */
package com.alibaba.android.mozisdk.mozi.idl.models;

import java.util.List;
import java.util.Map;

import unnamed.ProtoField;
import unnamed.ProtoMessage;

/** IDL model of the conference server (fields as the code uses them). */
public final class MoziConfUserModel implements ProtoMessage {
    /**
     * The number in each ProtoField annotation must equal the case label in decode that writes the
     * same field; for example field 14 is micStatus and case 14 assigns micStatus. If the two
     * drift apart, values land in the wrong field or are dropped.
     */
    @ProtoField(1)
    public String participantId;
    /**
     * Boxed Integer rather than int, so an undelivered value stays null; auto-unboxing it, as in
     * "int s = attendStatus", then throws NullPointerException.
     */
    @ProtoField(2)
    public Integer attendStatus;
    @ProtoField(3)
    public Long startTimestamp;
    @ProtoField(4)
    public String deviceId;
    @ProtoField(5)
    public MultiDeviceSessionInfo multiDeviceSessionInfo;
    @ProtoField(6)
    public String userId;
    @ProtoField(7)
    public Long lastModifyTime;
    @ProtoField(8)
    public MoziUserDeviceMediaStatusDTO userDeviceMediaStatusDTO;
    @ProtoField(9)
    public String nick;
    @ProtoField(10)
    public Integer role;
    @ProtoField(11)
    public Integer groupType;
    /**
     * Declared with String keys and values, but decode fills it through a raw Map cast, so the
     * entry types are not checked on assignment; a non-String entry only fails with
     * ClassCastException when it is read as a String.
     */
    @ProtoField(12)
    public Map<String,String> attributes;
    @ProtoField(13)
    public MoziWaitingRoomMemberConfigModel waitingRoomMemberConfigModel;
    @ProtoField(14)
    public Integer micStatus;
    @ProtoField(15)
    public Integer cameraStatus;
    @ProtoField(16)
    public Integer subStatus;
    @ProtoField(17)
    public Integer screenSharingStatus;
    @ProtoField(18)
    public Integer audioSharingStatus;
    @ProtoField(19)
    public String screenSharingStreamId;
    @ProtoField(20)
    public String micStreamId;
    @ProtoField(21)
    public String cameraStreamId;
    @ProtoField(22)
    public String uidDomain;
    @ProtoField(23)
    public String protocol;
    @ProtoField(24)
    public String deviceType;
    @ProtoField(25)
    public String originalNick;
    @ProtoField(26)
    public String avatarMediaId;
    @ProtoField(27)
    public String extInfo;
    @ProtoField(28)
    public Integer recordStatus;
    @ProtoField(29)
    public String rangPlatforms;
    @ProtoField(30)
    public String callerUserId;
    @ProtoField(31)
    public String nickPinyin;
    @ProtoField(32)
    public String originalNickPinyin;
    @ProtoField(33)
    public List<MoziConfOrgMultilingualNick> multilingualNick;
    @ProtoField(34)
    public MoziUserAgentModel userAgent;
    @ProtoField(35)
    public String rejectDescription;
    @ProtoField(36)
    public Integer pdpCode;
    @ProtoField(37)
    public String pdpDesc;
    @ProtoField(38)
    public List<MoziConfExtensionAppUserInfo> moziConfExtensionAppUserInfo;

    /**
     * Writes the value for one field number into its field and returns. Calling again with the
     * same number replaces the earlier value, so the last call wins. A value of the wrong type
     * makes the cast throw ClassCastException before the assignment, leaving the field as it was,
     * while a null value passes any cast and sets the field to null.
     */
    @Override
    @SuppressWarnings("unchecked")
    public void decode(int index, Object value) {
        switch (index) {
            case 1:
                this.participantId = (String) value;
                return;
            case 2:
                this.attendStatus = (Integer) value;
                return;
            case 3:
                this.startTimestamp = (Long) value;
                return;
            case 4:
                this.deviceId = (String) value;
                return;
            case 5:
                this.multiDeviceSessionInfo = (MultiDeviceSessionInfo) value;
                return;
            case 6:
                this.userId = (String) value;
                return;
            case 7:
                this.lastModifyTime = (Long) value;
                return;
            case 8:
                this.userDeviceMediaStatusDTO = (MoziUserDeviceMediaStatusDTO) value;
                return;
            case 9:
                this.nick = (String) value;
                return;
            case 10:
                this.role = (Integer) value;
                return;
            case 11:
                this.groupType = (Integer) value;
                return;
            case 12:
                // This raw cast only checks that the object is a Map, which is why the method
                // carries the unchecked suppression.
                this.attributes = (Map) value;
                return;
            case 13:
                this.waitingRoomMemberConfigModel = (MoziWaitingRoomMemberConfigModel) value;
                return;
            case 14:
                this.micStatus = (Integer) value;
                return;
            case 15:
                this.cameraStatus = (Integer) value;
                return;
            case 16:
                this.subStatus = (Integer) value;
                return;
            case 17:
                this.screenSharingStatus = (Integer) value;
                return;
            case 18:
                this.audioSharingStatus = (Integer) value;
                return;
            case 19:
                this.screenSharingStreamId = (String) value;
                return;
            case 20:
                this.micStreamId = (String) value;
                return;
            case 21:
                this.cameraStreamId = (String) value;
                return;
            case 22:
                this.uidDomain = (String) value;
                return;
            case 23:
                this.protocol = (String) value;
                return;
            case 24:
                this.deviceType = (String) value;
                return;
            case 25:
                this.originalNick = (String) value;
                return;
            case 26:
                this.avatarMediaId = (String) value;
                return;
            case 27:
                this.extInfo = (String) value;
                return;
            case 28:
                this.recordStatus = (Integer) value;
                return;
            case 29:
                this.rangPlatforms = (String) value;
                return;
            case 30:
                this.callerUserId = (String) value;
                return;
            case 31:
                this.nickPinyin = (String) value;
                return;
            case 32:
                this.originalNickPinyin = (String) value;
                return;
            case 33:
                // As with attributes, only the List itself is type-checked here; each element is
                // checked against MoziConfOrgMultilingualNick only when it is read.
                this.multilingualNick = (List) value;
                return;
            case 34:
                this.userAgent = (MoziUserAgentModel) value;
                return;
            case 35:
                this.rejectDescription = (String) value;
                return;
            case 36:
                this.pdpCode = (Integer) value;
                return;
            case 37:
                this.pdpDesc = (String) value;
                return;
            case 38:
                // Same unchecked List assignment; the elements are declared as
                // MoziConfExtensionAppUserInfo, but nothing here verifies that.
                this.moziConfExtensionAppUserInfo = (List) value;
                return;
            // Numbers this model does not list, such as 0 or 39, return here without error and
            // without changing any field.
            default:
                return;
        }
    }
}
