/*
 * Holds one fragment upload message, with the upload and media ids, the part number and the part's
 * bytes; decode fills the member whose tag matches.
 */
package com.selrovel.protocol.upload.model;

import unnamed.ProtoMessage;
import unnamed.ProtoField;

/**
 * 上传流程-分片
 */
public final class FragRequest implements ProtoMessage {
    /**
     * 文件唯一id
     */
    @ProtoField(1)
    public String uploadId;
    /**
     * 文件id
     */
    @ProtoField(2)
    public String mediaId;
    /**
     * 分片序号
     */
    @ProtoField(3)
    public Integer partNumber;
    /**
     * 分片数据
     */
    @ProtoField(4)
    public byte[] body;

    @Override
    public void decode(int index, Object value) {
        // Each value is cast to the member's type; an unexpected type throws ClassCastException.
        switch (index) {
            case 1:
                uploadId = (String) value;
                break;
            case 2:
                mediaId = (String) value;
                break;
            case 3:
                partNumber = (Integer) value;
                break;
            case 4:
                // The array reference is kept as given, not copied.
                body = (byte[]) value;
                break;
            default:
                break;
        }
    }
}
