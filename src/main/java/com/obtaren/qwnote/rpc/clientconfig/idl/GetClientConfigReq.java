/*
 * Empty request for getConfig; its decode ignores every field number and value.
 */
package com.obtaren.qwnote.rpc.clientconfig.idl;

import unnamed.ProtoMessage;

/**
 * 客户端配置请求
 */
public final class GetClientConfigReq implements ProtoMessage {

    @Override
    public void decode(int fieldNumber, Object value) {
    }
}
