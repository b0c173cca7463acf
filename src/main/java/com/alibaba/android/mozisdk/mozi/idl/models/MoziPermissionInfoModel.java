/*
 * Describes one permission entry: the nested user model, a permissionKey, a state and subState
 * with a description, a version and a string map of attributes. decode assigns each field from its
 * tag and ignores tags outside 1 to 7, so absent fields stay null.
 */
package com.alibaba.android.mozisdk.mozi.idl.models;

import java.util.Map;

import unnamed.ProtoField;
import unnamed.ProtoMessage;

/** IDL model of the conference server (fields as the code uses them). */
public final class MoziPermissionInfoModel implements ProtoMessage {
    @ProtoField(1)
    public MoziPermissionUserModel user;
    @ProtoField(2)
    public String permissionKey;
    @ProtoField(3)
    public Integer state;
    @ProtoField(4)
    public Integer subState;
    @ProtoField(5)
    public String stateDescription;
    /**
     * This is a boxed Long, so a message without tag 6 leaves version null, and unboxing it would
     * throw NullPointerException.
     */
    @ProtoField(6)
    public Long version;
    @ProtoField(7)
    public Map<String, String> attributes;

    @Override
    @SuppressWarnings("unchecked")
    public void decode(int index, Object value) {
        switch (index) {
            case 1:
                this.user = (MoziPermissionUserModel) value;
                return;
            case 2:
                this.permissionKey = (String) value;
                return;
            case 3:
                this.state = (Integer) value;
                return;
            case 4:
                this.subState = (Integer) value;
                return;
            case 5:
                this.stateDescription = (String) value;
                return;
            case 6:
                this.version = (Long) value;
                return;
            case 7:
                // The map cast is unchecked, so non-string keys or values fail only when an entry
                // is read.
                this.attributes = (Map<String, String>) value;
                return;
            default:
                return;
        }
    }
}
