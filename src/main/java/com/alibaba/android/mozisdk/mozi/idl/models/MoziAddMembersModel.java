/*
 * Holds a conference id and a list of MoziConfUserModel entries, and decode sets each from its
 * field number.
 */
package com.alibaba.android.mozisdk.mozi.idl.models;

import java.util.List;
import unnamed.ProtoField;
import unnamed.ProtoMessage;

/** IDL model of the conference server (fields as the code uses them). */
public final class MoziAddMembersModel implements ProtoMessage {
    @ProtoField(1)
    public String conferenceId;
    @ProtoField(2)
    public List<MoziConfUserModel> addedCalleeList;

    @Override
    @SuppressWarnings("unchecked")
    public void decode(int index, Object value) {
        switch (index) {
            case 1:
                this.conferenceId = (String) value;
                return;
            case 2:
                // The passed list object itself is stored, so changes made to that list elsewhere
                // show through this field.
                this.addedCalleeList = (List) value;
                return;
            default:
                return;
        }
    }
}
