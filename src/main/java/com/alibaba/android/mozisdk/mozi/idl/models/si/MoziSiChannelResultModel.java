/*
 * Holds the result of a channel operation: a code, a cause and the resulting channels. decode
 * fills tags 1 to 3. The channel list is cast only to List, so its entries are not checked as
 * MoziSiChannelModel.
 */
package com.alibaba.android.mozisdk.mozi.idl.models.si;

import java.util.List;

import unnamed.ProtoMessage;
import unnamed.ProtoField;

public final class MoziSiChannelResultModel implements ProtoMessage {
    @ProtoField(1)
    public Integer code;
    @ProtoField(2)
    public String cause;
    @ProtoField(3)
    public List<MoziSiChannelModel> channelList;

    @Override
    public void decode(int tag, Object value) {
        if (tag != 1) {
            if (tag != 2) {
                if (tag != 3) {
                    return;
                }
                this.channelList = (List) value;
                return;
            }
            this.cause = (String) value;
            return;
        }
        this.code = (Integer) value;
    }
}
