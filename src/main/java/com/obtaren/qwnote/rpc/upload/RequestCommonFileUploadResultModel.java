/*
 * Result of requestCommonFileUpload wrapping one OssUploadInfoDTO in field 1.
 */
package com.obtaren.qwnote.rpc.upload;

import unnamed.ProtoField;
import unnamed.ProtoMessage;

/**
 * 通用上传申请 - 响应模型
 */
public final class RequestCommonFileUploadResultModel implements ProtoMessage {

    @ProtoField(1)
    public OssUploadInfoDTO ossUploadInfo;  // OSS 签名信息

    @Override
    public void decode(int fieldNumber, Object value) {
        // The value must already be an OssUploadInfoDTO instance.
        if (fieldNumber == 1) ossUploadInfo = (OssUploadInfoDTO) value;
    }
}
