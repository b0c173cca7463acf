/*
 * Pairs an id with a name as fields 1 and 2, both strings, set one at a time by decode.
 */
package com.obtaren.qwnote.paas.detail.rpc.model;

import unnamed.ProtoField;
import unnamed.ProtoMessage;

public final class SourceInfoModel implements ProtoMessage {

    @ProtoField(1)
    public String sourceId;//    资源Id


    @ProtoField(2)
    public String name;//    资源名称

    @Override
    public void decode(int fieldNumber, Object value) {
        // Any number other than 1 or 2 leaves both fields untouched.
        switch (fieldNumber) {
            case 1:
                this.sourceId = (String) value;
                break;
            case 2:
                this.name = (String) value;
        }
    }
}
