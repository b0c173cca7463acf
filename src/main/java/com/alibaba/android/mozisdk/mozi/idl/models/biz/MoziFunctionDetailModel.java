/*
 * Reports one function's state: an Integer status, the function id and a limit held as a string.
 * decode maps fields 1, 2 and 3 onto these.
 */
package com.alibaba.android.mozisdk.mozi.idl.models.biz;

import unnamed.ProtoField;
import unnamed.ProtoMessage;

/** IDL model of the conference server (fields as the code uses them). */
public final class MoziFunctionDetailModel implements ProtoMessage {
    /**
     * Boxed Integer: null until field 1 arrives, so check for null or use equals before comparing
     * it to a number.
     */
    @ProtoField(1)
    public Integer status;
    @ProtoField(2)
    public String functionId;
    @ProtoField(3)
    public String limit;

    @Override
    @SuppressWarnings("unchecked")
    public void decode(int index, Object value) {
        switch (index) {
            case 1:
                // Field 1 must come in as an Integer; a Long value would throw ClassCastException.
                this.status = (Integer) value;
                return;
            case 2:
                this.functionId = (String) value;
                return;
            case 3:
                this.limit = (String) value;
                return;
            default:
                return;
        }
    }
}
