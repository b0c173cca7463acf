/*
 * Config message made of a Boolean flag and two Integer counts under tags 1 to 3. Decode casts the
 * incoming value and stores it in the field whose tag matches, so a value of the wrong type throws
 * ClassCastException.
 */
package com.alibaba.android.mozisdk.mozi.idl.models.voiceprint;

import unnamed.ProtoField;
import unnamed.ProtoMessage;

public final class Voice3AConfig implements ProtoMessage {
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
