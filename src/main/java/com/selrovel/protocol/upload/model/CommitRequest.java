package com.selrovel.protocol.upload.model;

import java.util.Map;

import unnamed.Decodable;
import unnamed.FieldIndex;

/**
 * 上传流程-提交
 */
public final class CommitRequest implements Decodable {
    /**
     * 会话id
     */
    @FieldIndex(1)
    public String conversationId;
    /**
     * 文件唯一id
     */
    @FieldIndex(2)
    public String uploadId;
    /**
     * 文件id
     */
    @FieldIndex(3)
    public String mediaId;
    /**
     * 分片序号
     */
    @FieldIndex(5)
    public Integer partNumber;
    /**
     * 实际分片的包
     */
    @FieldIndex(6)
    public byte[] body;
    /**
     * 分片总数
     */
    @FieldIndex(7)
    public Integer totalPartNumber;
    /**
     * 业务类型
     */
    @FieldIndex(9)
    public String bizType;
    /**
     * 业务属性
     */
    @FieldIndex(10)
    public Map<String, String> bizEntity;
    /**
     * 文件 md5
     */
    @FieldIndex(11)
    public String md5;

    @Override
    public void decode(int index, Object value) {
        switch (index) {
            case 1:
                conversationId = (String) value;
                break;
            case 2:
                uploadId = (String) value;
                break;
            case 3:
                mediaId = (String) value;
                break;
            case 5:
                partNumber = (Integer) value;
                break;
            case 6:
                body = (byte[]) value;
                break;
            case 7:
                totalPartNumber = (Integer) value;
                break;
            case 9:
                bizType = (String) value;
                break;
            case 10:
                // Raw cast, so keys and values are not checked to be strings until they are read.
                bizEntity = (Map) value;
                break;
            case 11:
                md5 = (String) value;
                break;
            default:
                break;
        }
    }
}
