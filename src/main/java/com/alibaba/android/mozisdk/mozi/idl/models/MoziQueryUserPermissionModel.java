/*
 * Carries a permission query for a room and a list of permission keys. decode sets roomId from tag
 * 1 and permissionKeys from tag 2.
 */
package com.alibaba.android.mozisdk.mozi.idl.models;

import java.util.List;

import unnamed.ProtoField;
import unnamed.ProtoMessage;

/** IDL model of the conference server (fields as the code uses them). */
public final class MoziQueryUserPermissionModel implements ProtoMessage {
    @ProtoField(1)
    public String roomId;
    @ProtoField(2)
    public List<String> permissionKeys;

    @Override
    @SuppressWarnings("unchecked")
    public void decode(int index, Object value) {
        switch (index) {
            case 1:
                this.roomId = (String) value;
                return;
            case 2:
                // The generic cast is unchecked, so non-string elements fail only when read.
                this.permissionKeys = (List<String>) value;
                return;
            default:
                return;
        }
    }
}
