/*
 * Request model for adding personal hot words: a request id and a list of words, set by decode
 * from field numbers 1 and 2.
 */
package com.obtaren.qwnote.paas.hotword.idl;

import java.util.List;

import unnamed.ProtoField;
import unnamed.ProtoMessage;

public final class MoziAddPersonalHotWordRequestModel implements ProtoMessage {

    @ProtoField(value = 1)
    public String requestId;

    @ProtoField(value = 2)
    public List<String> hotWordList;

    @Override
    public void decode(int i, Object value) {
        switch (i) {
            case 1:
                this.requestId = (String) value;
                break;
            case 2:
                // This generic cast is unchecked at runtime, so element types are not verified.
                this.hotWordList = (List<String>) value;
                break;
        }
    }
}
