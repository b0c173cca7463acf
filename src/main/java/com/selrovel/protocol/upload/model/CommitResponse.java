/*
 * Holds the fields of the commit reply; decode stores each tagged value in the member with the
 * same field number.
 */
package com.selrovel.protocol.upload.model;

import unnamed.ProtoMessage;
import unnamed.ProtoField;

/**
 * 上传流程-提交
 */
public final class CommitResponse implements ProtoMessage {
    /**
     * 文件校验码
     */
    @ProtoField(1)
    public String checkSum;

    /**
     * 文件id
     */
    @ProtoField(2)
    public String mediaId;

    /**
     * 鉴权文件id
     */
    @ProtoField(3)
    public String authMediaId;

    /**
     * DLP 状态
     */
    @ProtoField(4)
    public Integer dlpStatus;

    @Override
    public void decode(int index, Object value) {
        // Values are cast to the member's type, so a mismatched type throws ClassCastException;
        // members for absent tags stay null.
        switch (index) {
            case 1:
                checkSum = (String) value;
                break;
            case 2:
                mediaId = (String) value;
                break;
            case 3:
                authMediaId = (String) value;
                break;
            case 4:
                dlpStatus = (Integer) value;
                break;
            // Unknown tags are ignored.
            default:
                break;
        }
    }
}
