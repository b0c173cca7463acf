/*
 * Holds one channel: a translator room code, its two languages and a source code. decode nests
 * four tag checks and returns early on any unknown tag.
 */
package com.alibaba.android.mozisdk.mozi.idl.models.si;

import unnamed.ProtoMessage;
import unnamed.ProtoField;

public final class MoziSiChannelModel implements ProtoMessage {
    /**
     * decode never reads these constants. It stores any Integer given for tag 4 as is, so values
     * other than 0 and 1 are kept unchanged.
     */
    public static final int SOURCE_PRE_CONF = 0;
    public static final int SOURCE_IN_CONF = 1;

    @ProtoField(1)
    public String translatorRoomCode;
    @ProtoField(2)
    public String language1;
    @ProtoField(3)
    public String language2;
    @ProtoField(4)
    public Integer source;

    @Override
    public void decode(int tag, Object value) {
        if (tag != 1) {
            if (tag != 2) {
                if (tag != 3) {
                    if (tag != 4) {
                        return;
                    }
                    this.source = (Integer) value;
                    return;
                }
                this.language2 = (String) value;
                return;
            }
            this.language1 = (String) value;
            return;
        }
        this.translatorRoomCode = (String) value;
    }
}
