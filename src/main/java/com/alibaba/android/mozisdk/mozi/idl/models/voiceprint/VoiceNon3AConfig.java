/*
 * Has the same tags and field types as Voice3AConfig but is a separate type. This lets the
 * collect-config result carry both under its own tags 1 and 2, and the two cannot be swapped by
 * cast.
 */
package com.alibaba.android.mozisdk.mozi.idl.models.voiceprint;

import unnamed.ProtoField;
import unnamed.ProtoMessage;

public final class VoiceNon3AConfig implements ProtoMessage {
    @ProtoField(1)
    public Boolean needCollect;
    @ProtoField(2)
    public Integer needCollectSliceCount;
    @ProtoField(3)
    public Integer sliceTimeSecond;

    @Override // unnamed.IdlDecodable
    public void decode(int i, Object value) {
        if (i == 1) {
            this.needCollect = (Boolean) value;
        } else if (i == 2) {
            this.needCollectSliceCount = (Integer) value;
        } else if (i != 3) {
        } else {
            this.sliceTimeSecond = (Integer) value;
        }
    }
}
