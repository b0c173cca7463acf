/*
 * Carries a query for conference users by id: conference and participant ids, a protocol string, a
 * request id and a list of MoziUserIdModel entries. decode stores each field from its tag, so
 * absent tags leave fields null.
 */
package com.alibaba.android.mozisdk.mozi.idl.models;

import java.util.List;

import unnamed.ProtoField;
import unnamed.ProtoMessage;

/** IDL model of the conference server (fields as the code uses them). */
public final class MoziQueryUserByUidsModel implements ProtoMessage {
    @ProtoField(1)
    public String conferenceId;
    @ProtoField(2)
    public String participantId;
    @ProtoField(3)
    public String protocol;
    @ProtoField(4)
    public String requestId;
    @ProtoField(5)
    public List<MoziUserIdModel> userIdList;

    @Override
    @SuppressWarnings("unchecked")
    public void decode(int index, Object value) {
        switch (index) {
            case 1:
                this.conferenceId = (String) value;
                return;
            case 2:
                this.participantId = (String) value;
                return;
            case 3:
                this.protocol = (String) value;
                return;
            case 4:
                this.requestId = (String) value;
                return;
            case 5:
                // The raw List cast checks neither the list's contents nor its element type. A
                // wrong element fails only when it is read as MoziUserIdModel.
                this.userIdList = (List) value;
                return;
            default:
                return;
        }
    }
}
