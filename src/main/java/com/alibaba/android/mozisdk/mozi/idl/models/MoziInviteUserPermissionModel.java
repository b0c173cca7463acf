/*
 * Holds a room id, a list of permission keys, an autoAck flag and a list of
 * MoziPermissionUserModel users. decode sets each one from the index that matches its @ProtoField
 * number.
 */
package com.alibaba.android.mozisdk.mozi.idl.models;
import java.util.List;

import unnamed.ProtoField;
import unnamed.ProtoMessage;

/** IDL model of the conference server (fields as the code uses them). */
public final class MoziInviteUserPermissionModel implements ProtoMessage {
    @ProtoField(1)
    public String roomId;
    @ProtoField(2)
    public List<String> permissionKeys;
    @ProtoField(3)
    public Boolean autoAck;
    @ProtoField(4)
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
                // Both list fields use raw casts, so element types are not checked when the lists
                // are stored.
                this.users = (List) value;
                return;
            default:
                return;
        }
    }
}
