/*
 * Request for details of chosen functions in a conference: requestId, conferenceId and a list of
 * function id strings. decode stores each by field number 1, 2 or 3.
 */
package com.alibaba.android.mozisdk.mozi.idl.models.biz;
import java.util.List;

import unnamed.ProtoField;
import unnamed.ProtoMessage;

/** IDL model of the conference server (fields as the code uses them). */
public final class MoziQueryFunctionDetailsModel implements ProtoMessage {
    @ProtoField(1)
    public String requestId;
    @ProtoField(2)
    public String conferenceId;
    @ProtoField(3)
    public List<String> functionIds;

    @Override
    @SuppressWarnings("unchecked")
    public void decode(int index, Object value) {
        switch (index) {
            case 1:
                this.requestId = (String) value;
                return;
            case 2:
                this.conferenceId = (String) value;
                return;
            case 3:
                // The raw cast lets any List through; ids are treated as String only when read, so
                // a non-String element fails there and not here.
                this.functionIds = (List) value;
                return;
            default:
                return;
        }
    }
}
