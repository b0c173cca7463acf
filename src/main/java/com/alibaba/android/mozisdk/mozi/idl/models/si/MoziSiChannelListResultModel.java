/*
 * Holds a channel list reply: a code, a cause, the channels and a maximum channel count. decode
 * handles tag 1 in the else branch and tags 2 to 4 in the if branch. For example, decode(4, 8)
 * sets maxChannelCount to 8, and decode(0, x) does nothing.
 */
package com.alibaba.android.mozisdk.mozi.idl.models.si;

import java.util.List;

import unnamed.ProtoMessage;
import unnamed.ProtoField;

public final class MoziSiChannelListResultModel implements ProtoMessage {
    @ProtoField(1)
    public Integer code;
    @ProtoField(2)
    public String cause;
    @ProtoField(3)
    public List<MoziSiChannelModel> channelList;
    @ProtoField(4)
    public Integer maxChannelCount;

    @Override
    public void decode(int tag, Object value) {
        if (tag != 1) {
            if (tag == 2) {
                this.cause = (String) value;
            } else if (tag == 3) {
                this.channelList = (List) value;
            } else if (tag == 4) {
                this.maxChannelCount = (Integer) value;
            }
        } else {
            this.code = (Integer) value;
        }
    }
}
