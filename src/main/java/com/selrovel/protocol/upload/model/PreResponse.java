/*
 * Holds the pre-processing reply: the upload id and media id for later fragment and commit
 * requests, and the fragment length.
 */
package com.selrovel.protocol.upload.model;

import unnamed.ProtoMessage;
import unnamed.ProtoField;

/**
 * 上传流程-预处理
 */
public final class PreResponse implements ProtoMessage {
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
     * 分片长度
     */
    @ProtoField(3)
    public Integer fragLen;

    @Override
    public void decode(int index, Object value) {
        // Values are cast to each member's type; a mismatch throws ClassCastException, and members
        // for absent tags stay null.
        switch (index) {
            case 1:
                uploadId = (String) value;
                break;
            case 2:
                mediaId = (String) value;
                break;
            case 3:
                fragLen = (Integer) value;
                break;
            default:
                break;
        }
    }
}
