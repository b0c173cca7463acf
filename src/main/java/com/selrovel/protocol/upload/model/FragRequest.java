package com.selrovel.protocol.upload.model;

import unnamed.Decodable;
import unnamed.FieldIndex;

/**
 * 上传流程-分片
 */
public final class FragRequest implements Decodable {
    /**
     * 文件唯一id
     */
    @FieldIndex(1)
    public String uploadId;
    /**
     * 文件id
     */
    @FieldIndex(2)
    public String mediaId;
    /**
     * 分片序号
     */
    @FieldIndex(3)
    public Integer partNumber;
    /**
     * 分片数据
     */
    @FieldIndex(4)
    public byte[] body;

    @Override
    public void decode(int index, Object value) {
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
                body = (byte[]) value;
                break;
            default:
                break;
        }
    }
}
