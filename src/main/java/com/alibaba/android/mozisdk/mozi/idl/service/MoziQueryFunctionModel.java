/*
 * Holds the two string fields of a function query and fills them from tagged values in decode,
 * where each case tag matches a field's ProtoField number.
 */
package com.alibaba.android.mozisdk.mozi.idl.service;

import unnamed.ProtoMessage;
import unnamed.ProtoField;

public final class MoziQueryFunctionModel implements ProtoMessage {

    @ProtoField(1)
    public String requestId;

    @ProtoField(2)
    public String functionId;

    @Override
    public void decode(int tag, Object value) {
        switch (tag) {
            case 1:
                // The cast means a non-String value for tag 1 or 2 throws ClassCastException,
                // while a null value simply clears the field.
                requestId = (String) value;
                break;
            case 2:
                functionId = (String) value;
                break;
            // Tags other than 1 and 2 are ignored, which leaves both fields unchanged.
            default:
                break;
        }
    }
}
