/*
 * Holds the part number of an upload fragment, set by decode for tag 1.
 */
package com.selrovel.protocol.upload.model;

import unnamed.ProtoMessage;
import unnamed.ProtoField;

/**
 * 分片基本信息
 */
public final class FragMetaModel implements ProtoMessage {
    /**
     * 分片序号
     */
    @ProtoField(1)
    public Integer partNumber;

    @Override
    public void decode(int index, Object value) {
        // Any tag other than 1 is ignored, leaving partNumber null.
        switch (index) {
            case 1:
                partNumber = (Integer) value;
                break;
            default:
                break;
        }
    }
}
