package com.obtaren.qwnote.rpc.clientlog.idl;

import unnamed.WireMessage;

/**
 * 申请客户端日志上传签名请求体
 */
public final class ApplyUploadUrlRequestModel implements WireMessage {

    /**
     * No fields are declared, so decode ignores every incoming field.
     */
    @Override
    public void decode(int fieldNumber, Object value) {
    }
}
