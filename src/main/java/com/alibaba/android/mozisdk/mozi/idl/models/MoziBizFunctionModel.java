/*
 * Pairs a function key with an enable flag, and decode stores each from field number 1 or 2.
 */
package com.alibaba.android.mozisdk.mozi.idl.models;

import unnamed.ProtoField;
import unnamed.ProtoMessage;

/** IDL model of the conference server (fields as the code uses them). */
public final class MoziBizFunctionModel implements ProtoMessage {
    @ProtoField(1)
    public Boolean enable;
    @ProtoField(2)
    public String functionKey;

    @Override
    @SuppressWarnings("unchecked")
    public void decode(int index, Object value) {
        switch (index) {
            case 1:
                // The Boolean is null when never set, so callers that read it as a boolean must
                // check for null first.
                this.enable = (Boolean) value;
                return;
            case 2:
                this.functionKey = (String) value;
                return;
            default:
                return;
        }
    }
}
