/*
 * Holds a pushed list of permission entries for a room. decode stores the list for tag 1 and the
 * room id for tag 2.
 */
package com.alibaba.android.mozisdk.mozi.idl.models;

import java.util.List;

import unnamed.ProtoField;
import unnamed.ProtoMessage;

/** IDL model of the conference server (fields as the code uses them). */
public final class MoziPermissionPushModel implements ProtoMessage {
    @ProtoField(1)
    public List<MoziPermissionInfoModel> permissionInfoList;
    @ProtoField(2)
    public String roomId;

    @Override
    @SuppressWarnings("unchecked")
    public void decode(int index, Object value) {
        switch (index) {
            case 1:
                // The raw cast leaves element types unchecked until entries are read as
                // MoziPermissionInfoModel.
                this.permissionInfoList = (List) value;
                return;
            case 2:
                this.roomId = (String) value;
                return;
            default:
                return;
        }
    }
}
