/*
 * Empty request for applyUploadUrl; decode drops every field it is handed.
 */
package com.obtaren.qwnote.rpc.clientlog.idl;

import unnamed.ProtoMessage;

/**
 * 申请客户端日志上传签名请求体
 */
public final class ApplyUploadUrlRequestModel implements ProtoMessage {

    @Override
    public void decode(int fieldNumber, Object value) {
    }
}
