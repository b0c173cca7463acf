package com.obtaren.qwnote.rpc.clientconfig.idl;

import unnamed.WireField;
import unnamed.WireMessage;

/**
 * 客户端配置响应
 */
public final class GetClientConfigRsp implements WireMessage {

    @WireField(1) // 淘宝购买链接
    public String taobaoBuyUrl;

    @WireField(2) // 反馈入口链接
    public String vocUrl;

    @Override
    public void decode(int fieldNumber, Object value) {
        // Field numbers other than 1 and 2 are ignored, and a field that never arrives stays null.
        if (fieldNumber == 1) {
            taobaoBuyUrl = (String) value;
        } else if (fieldNumber == 2) {
            vocUrl = (String) value;
        }
    }
}
