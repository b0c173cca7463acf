package com.selrovel.protocol.upload.model;

import unnamed.Decodable;
import unnamed.FieldIndex;

/**
 * 分片基本信息
 */
public final class FragMetaModel implements Decodable {
    /**
     * 分片序号
     */
    @FieldIndex(1)
    public Integer partNumber;

    /**
     * Only index 1 is read; every other index is ignored.
     */
    @Override
    public void decode(int index, Object value) {
        switch (index) {
            case 1:
                partNumber = (Integer) value;
                break;
            default:
                break;
        }
    }
}
