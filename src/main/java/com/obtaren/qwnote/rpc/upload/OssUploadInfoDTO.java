package com.obtaren.qwnote.rpc.upload;

import unnamed.WireField;
import unnamed.WireMessage;

/**
 * OSS 上传签名信息
 */
public final class OssUploadInfoDTO implements WireMessage {

    /**
     * This decodes as field 1 of RequestCommonFileUploadResultModel.
     */
    @WireField(1)
    public String accessKeyId;

    @WireField(2)
    public String accessKeySecret;

    @WireField(3)
    public String securityToken;

    @WireField(4)
    public String endpoint;          // OSS endpoint

    @WireField(5)
    public String region;            // OSS region

    @WireField(6)
    public Long expiration; // 过期时间

    @WireField(7)                    // OSS Bucket
    public String bucket;

    @WireField(8)
    public String fileName;           // 文件名称


    @Override
    public void decode(int fieldNumber, Object value) {
        // Unknown field numbers are ignored, and fields that never arrive stay null.
        switch (fieldNumber) {
            case 1: accessKeyId = (String) value; break;
            case 2: accessKeySecret = (String) value; break;
            case 3: securityToken = (String) value; break;
            case 4: endpoint = (String) value; break;
            case 5: region = (String) value; break;
            // Field 6 must arrive as a Long; an Integer value fails this cast with
            // ClassCastException.
            case 6: expiration = (Long) value; break;
            case 7: bucket = (String) value; break;
            case 8: fileName = (String) value; break;
        }
    }
}
