package com.selrovel.protocol.upload.model;

import unnamed.Decodable;
import unnamed.FieldIndex;

/**
 * 上传流程-提交
 */
public final class CommitResponse implements Decodable {
    /**
     * 文件校验码
     */
    @FieldIndex(1)
    public String checkSum;

    /**
     * 文件id
     */
    @FieldIndex(2)
    public String mediaId;

    /**
     * 鉴权文件id
     */
    @FieldIndex(3)
    public String authMediaId;

    /**
     * DLP 状态
     */
    @FieldIndex(4)
    public Integer dlpStatus;

    @Override
    public void decode(int index, Object value) {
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
            default:
                break;
        }
    }
}
