/*
 * Describes a permission cancellation for a room with its keys, its users, an integer subState and
 * a forbiddenReApply flag. decode maps field numbers 1 to 5 onto these fields in the order they
 * are declared.
 */
package com.alibaba.android.mozisdk.mozi.idl.models;
import java.util.List;

import unnamed.ProtoField;
import unnamed.ProtoMessage;

/** IDL model of the conference server (fields as the code uses them). */
public final class MoziCancelUserPermissionModel implements ProtoMessage {
    @ProtoField(1)
    public String roomId;
    @ProtoField(2)
    public List<String> permissionKeys;
    @ProtoField(3)
    public List<MoziPermissionUserModel> users;
    @ProtoField(4)
    public Integer subState;
    @ProtoField(5)
    public Boolean forbiddenReApply;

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
                this.users = (List) value;
                return;
            case 4:
                // A value of the wrong boxed type, such as a Long for subState, throws
                // ClassCastException here and leaves the field unchanged.
                this.subState = (Integer) value;
                return;
            case 5:
                this.forbiddenReApply = (Boolean) value;
                return;
            default:
                return;
        }
    }
}
