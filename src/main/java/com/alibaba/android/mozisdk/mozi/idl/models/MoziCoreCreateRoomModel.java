/*
 * Carries a room-creation request of 17 numbered fields: Strings, two Boolean flags, four
 * String-to-String maps, a callee list and a nested MoziCoreGetAccessInfoModel. Apart from direct
 * field access, decode is the setter: it casts the value for each number from 1 to 17 into the
 * matching field and discards any other number. Through field 14, a create request can also carry
 * the fields of an access-info request.
 */
package com.alibaba.android.mozisdk.mozi.idl.models;

import java.util.List;

import java.util.Map;

import unnamed.ProtoField;
import unnamed.ProtoMessage;

/** IDL model of the conference server (fields as the code uses them). */
public final class MoziCoreCreateRoomModel implements ProtoMessage {
    @ProtoField(1)
    public String requestId;
    @ProtoField(2)
    public String protocolVersion;
    /**
     * Boolean, not boolean, so there are three states: true, false, and null when field 3 never
     * arrived. "if (overuse)" throws NullPointerException on null, while
     * Boolean.TRUE.equals(overuse) does not.
     */
    @ProtoField(3)
    public Boolean overuse;
    @ProtoField(4)
    public Map<String,String> bookAttributes;
    @ProtoField(5)
    public String mode;
    @ProtoField(6)
    public List<Object> calleeList;
    @ProtoField(7)
    public String callerNick;
    @ProtoField(8)
    public String title;
    @ProtoField(9)
    public String bizType;
    @ProtoField(10)
    public String conversationId;
    @ProtoField(11)
    public Map<String,String> extensionInfo;
    @ProtoField(12)
    public Map<String,String> licenseInfo;
    @ProtoField(13)
    public Map<String,String> customizeInfo;
    /**
     * Set to whatever MoziCoreGetAccessInfoModel object decode receives for number 14. That type
     * is also a model of its own, so changes to it affect both uses.
     */
    @ProtoField(14)
    public MoziCoreGetAccessInfoModel getAccessInfo;
    @ProtoField(15)
    public String orgId;
    @ProtoField(16)
    public Boolean needCallMembers;
    @ProtoField(17)
    public String lastRoomId;

    /**
     * Each call handles a single field number. A repeated number overwrites the field, an unknown
     * number is skipped, and a mismatched type throws ClassCastException before the field is
     * touched.
     */
    @Override
    @SuppressWarnings("unchecked")
    public void decode(int index, Object value) {
        switch (index) {
            case 1:
                this.requestId = (String) value;
                return;
            case 2:
                this.protocolVersion = (String) value;
                return;
            case 3:
                this.overuse = (Boolean) value;
                return;
            case 4:
                // All four map fields (4, 11, 12 and 13) are filled this way; the generic cast
                // checks only that the value is a Map.
                this.bookAttributes = (Map<String, String>) value;
                return;
            case 5:
                this.mode = (String) value;
                return;
            case 6:
                this.calleeList = (List) value;
                return;
            case 7:
                this.callerNick = (String) value;
                return;
            case 8:
                this.title = (String) value;
                return;
            case 9:
                this.bizType = (String) value;
                return;
            case 10:
                this.conversationId = (String) value;
                return;
            case 11:
                this.extensionInfo = (Map<String, String>) value;
                return;
            case 12:
                this.licenseInfo = (Map<String, String>) value;
                return;
            case 13:
                this.customizeInfo = (Map<String, String>) value;
                return;
            case 14:
                this.getAccessInfo = (MoziCoreGetAccessInfoModel) value;
                return;
            case 15:
                this.orgId = (String) value;
                return;
            case 16:
                this.needCallMembers = (Boolean) value;
                return;
            case 17:
                this.lastRoomId = (String) value;
                return;
            default:
                return;
        }
    }
}
