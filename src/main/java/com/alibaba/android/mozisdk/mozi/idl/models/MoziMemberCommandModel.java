/*
 * Carries a member command inside a conference: a type, content text, conference and participant
 * ids, receivers and a request id. Each decode call stores one field chosen by its tag, so fields
 * fill in whatever order their tags arrive. A repeated tag overwrites the earlier value.
 */
package com.alibaba.android.mozisdk.mozi.idl.models;

import java.util.List;
import unnamed.ProtoField;
import unnamed.ProtoMessage;

/** IDL model of the conference server (fields as the code uses them). */
public final class MoziMemberCommandModel implements ProtoMessage {
    @ProtoField(1)
    public Integer commandType;
    @ProtoField(2)
    public String commandContent;
    @ProtoField(3)
    public String conferenceId;
    @ProtoField(4)
    public String participantId;
    @ProtoField(5)
    public List<MoziConfUserModel> receiverList;
    @ProtoField(6)
    public String requestId;

    @Override
    @SuppressWarnings("unchecked")
    public void decode(int index, Object value) {
        switch (index) {
            case 1:
                this.commandType = (Integer) value;
                return;
            case 2:
                this.commandContent = (String) value;
                return;
            case 3:
                this.conferenceId = (String) value;
                return;
            case 4:
                this.participantId = (String) value;
                return;
            case 5:
                // The raw List cast checks neither the list nor its elements. A wrong element type
                // surfaces only when an element is read as MoziConfUserModel.
                this.receiverList = (List) value;
                return;
            case 6:
                this.requestId = (String) value;
                return;
            default:
                return;
        }
    }
}
