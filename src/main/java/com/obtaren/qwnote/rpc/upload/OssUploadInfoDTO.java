/*
 * Upload signing details nested in RequestCommonFileUploadResultModel: access key pair, security
 * token, endpoint, region, expiration, bucket and file name, filled per field by decode.
 */
package com.obtaren.qwnote.rpc.upload;

import unnamed.ProtoField;
import unnamed.ProtoMessage;

/**
 * OSS 上传签名信息
 */
public final class OssUploadInfoDTO implements ProtoMessage {

    @ProtoField(1)
    public String accessKeyId;

    @ProtoField(2)
    public String accessKeySecret;

    @ProtoField(3)
    public String securityToken;

    @ProtoField(4)
    public String endpoint;          // OSS endpoint

    @ProtoField(5)
    public String region;            // OSS region

    @ProtoField(6)
    public Long expiration; // 过期时间

    @ProtoField(7)                    // OSS Bucket
    public String bucket;

    @ProtoField(8)
    public String fileName;           // 文件名称


    @Override
    public void decode(int fieldNumber, Object value) {
        // Numbers outside 1 to 8 are ignored.
        switch (fieldNumber) {
            case 1: accessKeyId = (String) value; break;
            case 2: accessKeySecret = (String) value; break;
            case 3: securityToken = (String) value; break;
            case 4: endpoint = (String) value; break;
            case 5: region = (String) value; break;
            // Unlike the integer fields in other messages, this cast needs a Long instance; an
            // Integer value throws ClassCastException, while null yields null.
            case 6: expiration = (Long) value; break;
            case 7: bucket = (String) value; break;
            case 8: fileName = (String) value; break;
        }
    }
}
