/*
 * Holds a sequence id and a code, both strings, set by decode from field indices 1 and 2. Any
 * other index leaves the object unchanged.
 */
package com.alibaba.android.mozisdk.mozi.idl.models;

import unnamed.ProtoField;
import unnamed.ProtoMessage;

/** IDL model of the conference server (fields as the code uses them). */
public final class MoziSecurityValidateResultModel implements ProtoMessage {
    @ProtoField(1)
    public String sequenceId;
    @ProtoField(2)
    public String code;

    @Override
    @SuppressWarnings("unchecked")
    public void decode(int index, Object value) {
        switch (index) {
            case 1:
                this.sequenceId = (String) value;
                return;
            case 2:
                // code is stored as a String, not as a number.
                this.code = (String) value;
                return;
            default:
                return;
        }
    }
}
