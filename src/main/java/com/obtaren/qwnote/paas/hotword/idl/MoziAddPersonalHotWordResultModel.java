/*
 * Result model for adding personal hot words, with a numeric code and a cause text; decode fills
 * both by field number, and each stays null until set.
 */
package com.obtaren.qwnote.paas.hotword.idl;

import unnamed.ProtoField;
import unnamed.ProtoMessage;

public final class MoziAddPersonalHotWordResultModel implements ProtoMessage {

    @ProtoField(value = 1)
    public Integer code;

    @ProtoField(value = 2)
    public String cause;

    @Override
    public void decode(int i, Object value) {
        switch (i) {
            case 1:
                this.code = (Integer) value;
                break;
            case 2:
                this.cause = (String) value;
                break;
        }
    }
}
