/*
 * Holds the pre-processing request that opens an upload, carrying the file type, size, dimensions,
 * access data, auth and expiry settings, and business fields. decode stores each received value in
 * the member with the same tag. Tags 4 and 12 have no member and, like other unknown tags, are
 * ignored.
 */
package com.selrovel.protocol.upload.model;

import java.util.Map;

import unnamed.ProtoMessage;
import unnamed.ProtoField;

/**
 * 上传流程-预处理
 */
public final class PreRequest implements ProtoMessage {
    /**
     * 会话id
     */
    @ProtoField(1)
    public String conversationId;
    /**
     * 文件类型
     */
    @ProtoField(2)
    public String type;
    /**
     * 文件acl Content
     */
    @ProtoField(3)
    public byte[] aclContent;
    /**
     * 文件宽
     */
    @ProtoField(5)
    public Integer width;
    /**
     * 文件高
     */
    @ProtoField(6)
    public Integer height;
    /**
     * 文件长度
     */
    @ProtoField(7)
    public Long fileLen;

    /**
     * 是否内部
     */
    @ProtoField(8)
    public Boolean isInternal;
    /**
     * mediaId的版本
     */
    @ProtoField(9)
    public Integer mediaIdVer;
    /**
     * 校验类型
     */
    @ProtoField(10)
    public Integer authType;
    /**
     * 过期时长
     */
    @ProtoField(11)
    public Integer expiredTime;

    /**
     * 业务类型
     */
    @ProtoField(13)
    public String bizType;
    /**
     * 业务属性
     */
    @ProtoField(14)
    public Map<String, String> bizEntity;

    /**
     * 缩略图mediaId
     */
    @ProtoField(15)
    public String thumbMediaId;

    @Override
    public void decode(int index, Object value) {
        // Each case casts to the member's boxed type; boxed types do not widen, so an Integer
        // arriving for a Long member throws ClassCastException.
        switch (index) {
            case 1:
                conversationId = (String) value;
                break;
            case 2:
                type = (String) value;
                break;
            case 3:
                aclContent = (byte[]) value;
                break;
            case 5:
                width = (Integer) value;
                break;
            case 6:
                height = (Integer) value;
                break;
            case 7:
                // fileLen is the only Long member, so the value for tag 7 must already be a Long.
                fileLen = (Long) value;
                break;
            case 8:
                // Must be a Boolean; the field stays null when tag 8 is absent, which differs from
                // false.
                isInternal = (Boolean) value;
                break;
            case 9:
                mediaIdVer = (Integer) value;
                break;
            case 10:
                authType = (Integer) value;
                break;
            case 11:
                expiredTime = (Integer) value;
                break;
            case 13:
                bizType = (String) value;
                break;
            case 14:
                // Raw Map cast: the key and value types are not checked here.
                bizEntity = (Map) value;
                break;
            case 15:
                thumbMediaId = (String) value;
                break;
            // Unknown tags are ignored, leaving every member unchanged.
            default:
                break;
        }
    }
}
