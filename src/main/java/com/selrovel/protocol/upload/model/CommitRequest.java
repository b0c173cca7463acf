/*
 * Holds the fields of the upload commit message, each tagged with its wire field number. decode is
 * called once per received field and stores the value in the member matching that tag. Tags 4 and
 * 8 have no member here and fall to the default branch, like any other unknown tag.
 */
package com.selrovel.protocol.upload.model;

import java.util.Map;

import unnamed.ProtoMessage;
import unnamed.ProtoField;

/**
 * 上传流程-提交
 */
public final class CommitRequest implements ProtoMessage {
    /**
     * 会话id
     */
    @ProtoField(1)
    public String conversationId;
    /**
     * 文件唯一id
     */
    @ProtoField(2)
    public String uploadId;
    /**
     * 文件id
     */
    @ProtoField(3)
    public String mediaId;
    /**
     * 分片序号
     */
    @ProtoField(5)
    public Integer partNumber;
    /**
     * 实际分片的包
     */
    @ProtoField(6)
    public byte[] body;
    /**
     * 分片总数
     */
    @ProtoField(7)
    public Integer totalPartNumber;
    /**
     * 业务类型
     */
    @ProtoField(9)
    public String bizType;
    /**
     * 业务属性
     */
    @ProtoField(10)
    public Map<String, String> bizEntity;
    /**
     * 文件 md5
     */
    @ProtoField(11)
    public String md5;

    @Override
    public void decode(int index, Object value) {
        // Each case casts to the member's declared type, so a value of another type throws
        // ClassCastException. Fields never passed to decode stay null.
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
                // The array reference is stored as given, so later changes to that array show
                // through body.
                body = (byte[]) value;
                break;
            case 7:
                totalPartNumber = (Integer) value;
                break;
            case 9:
                bizType = (String) value;
                break;
            case 10:
                // This is an unchecked raw cast; the entries are not verified to be Strings until
                // they are read.
                bizEntity = (Map) value;
                break;
            case 11:
                md5 = (String) value;
                break;
            // Unknown tags are ignored and change no field.
            default:
                break;
        }
    }
}
