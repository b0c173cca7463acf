/*
 * Holds a source string and an id string. decode assigns field 1 to source and field 2 to id by
 * casting and ignores every other index, leaving a field null if its index never arrives.
 */
package com.alibaba.android.mozisdk.mozi.idl.models;

import unnamed.ProtoField;
import unnamed.ProtoMessage;

/** IDL model of the conference server (fields as the code uses them). */
public final class MoziShareGetShareInfoModel implements ProtoMessage {
    @ProtoField(1)
    public String source;
    @ProtoField(2)
    public String id;

    @Override
    @SuppressWarnings("unchecked")
    public void decode(int index, Object value) {
        switch (index) {
            case 1:
                this.source = (String) value;
                return;
            case 2:
                this.id = (String) value;
                return;
            default:
                return;
        }
    }
}
