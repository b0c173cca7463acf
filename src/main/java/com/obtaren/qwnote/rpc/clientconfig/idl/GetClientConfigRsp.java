/*
 * Response of getConfig holding two URL strings, filled one field at a time by decode.
 */
package com.obtaren.qwnote.rpc.clientconfig.idl;

import unnamed.ProtoField;
import unnamed.ProtoMessage;

/**
 * 客户端配置响应
 */
public final class GetClientConfigRsp implements ProtoMessage {

    @ProtoField(1) // 淘宝购买链接
    public String taobaoBuyUrl;

    @ProtoField(2) // 反馈入口链接
    public String vocUrl;

    /**
     * Field numbers other than 1 and 2 are ignored; a null value sets the field to null.
     */
    @Override
    public void decode(int fieldNumber, Object value) {
        if (fieldNumber == 1) {
            taobaoBuyUrl = (String) value;
        } else if (fieldNumber == 2) {
            vocUrl = (String) value;
        }
    }
}
