/*
 * Holds the reply to a fragment upload: the upload id plus the nested part metadata.
 */
package com.selrovel.protocol.upload.model;

import unnamed.ProtoMessage;
import unnamed.ProtoField;

/**
 * 上传流程-分片
 */
public final class FragResponse implements ProtoMessage {
    /**
     * 文件唯一id
     */
    @ProtoField(1)
    public String uploadId;

    /**
     * 分片信息
     */
    @ProtoField(2)
    public FragMetaModel fragMetaModel;

    @Override
    public void decode(int index, Object value) {
        switch (index) {
            case 1:
                uploadId = (String) value;
                break;
            case 2:
                // The nested message must already be a decoded FragMetaModel object; anything else
                // fails the cast.
                fragMetaModel = (FragMetaModel) value;
                break;
            default:
                // Unknown tags are ignored.
                break;
        }
    }
}
