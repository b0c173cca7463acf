/*
 * Holds a request to create channels in a conference, with one MoziCreateSiChannelModel for each
 * entry in the list. decode assigns tags 1 to 3 and ignores the rest.
 */
package com.alibaba.android.mozisdk.mozi.idl.models.si;

import java.util.List;

import unnamed.ProtoMessage;
import unnamed.ProtoField;

public final class MoziSiChannelCreateModel implements ProtoMessage {
    @ProtoField(1)
    public String requestId;
    @ProtoField(2)
    public String conferenceId;
    @ProtoField(3)
    public List<MoziCreateSiChannelModel> createChannelModelList;

    @Override
    public void decode(int tag, Object value) {
        if (tag != 1) {
            if (tag != 2) {
                if (tag != 3) {
                    return;
                }
                // The List cast does not check that the entries are MoziCreateSiChannelModel
                // instances; a wrong entry fails only when it is read.
                this.createChannelModelList = (List) value;
                return;
            }
            this.conferenceId = (String) value;
            return;
        }
        this.requestId = (String) value;
    }
}
