/*
 * Carries a permission request for a room, made up of permission keys, an autoAck flag, a
 * string-to-string attribute map and the users concerned. Each decode call sets one field by
 * number and leaves the others untouched, so fields not yet decoded stay null.
 */
package com.alibaba.android.mozisdk.mozi.idl.models;
import java.util.List;
import java.util.Map;

import unnamed.ProtoField;
import unnamed.ProtoMessage;

/** IDL model of the conference server (fields as the code uses them). */
public final class MoziApplyUserPermissionModel implements ProtoMessage {
    @ProtoField(1)
    public String roomId;
    @ProtoField(2)
    public List<String> permissionKeys;
    @ProtoField(3)
    public Boolean autoAck;
    @ProtoField(4)
    public Map<String, String> attributes;
    @ProtoField(5)
    public List<MoziPermissionUserModel> users;

    @Override
    @SuppressWarnings("unchecked")
    public void decode(int index, Object value) {
        switch (index) {
            case 1:
                this.roomId = (String) value;
                return;
            case 2:
                this.permissionKeys = (List) value;
                return;
            case 3:
                this.autoAck = (Boolean) value;
                return;
            case 4:
                // Like the list casts, this map cast is unchecked, so a map with non-String keys
                // or values passes here and fails only when an entry is read.
                this.attributes = (Map<String, String>) value;
                return;
            case 5:
                this.users = (List) value;
                return;
            default:
                return;
        }
    }
}
