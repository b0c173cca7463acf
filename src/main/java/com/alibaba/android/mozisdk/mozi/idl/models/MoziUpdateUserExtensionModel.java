/*
 * Holds a conference id, two lists and a request id, filled one field at a time through decode,
 * which routes each field number to the field annotated with the same ProtoField number.
 */
package com.alibaba.android.mozisdk.mozi.idl.models;

import java.util.List;

import unnamed.ProtoField;
import unnamed.ProtoMessage;

/** IDL model of the conference server (fields as the code uses them). */
public final class MoziUpdateUserExtensionModel implements ProtoMessage {
    @ProtoField(1)
    public String conferenceId;
    @ProtoField(2)
    public List<Object> users;
    @ProtoField(3)
    public List<Object> extenions;
    @ProtoField(4)
    public String requestId;

    @Override
    @SuppressWarnings("unchecked")
    public void decode(int index, Object value) {
        // Numbers 1 to 4 each set one field and return; any other number is dropped without error,
        // and a repeated number overwrites the earlier value.
        switch (index) {
            case 1:
                this.conferenceId = (String) value;
                return;
            case 2:
                // The raw List cast checks only that the value is a List, so element types are not
                // checked here.
                this.users = (List) value;
                return;
            case 3:
                this.extenions = (List) value;
                return;
            case 4:
                this.requestId = (String) value;
                return;
            default:
                return;
        }
    }
}
