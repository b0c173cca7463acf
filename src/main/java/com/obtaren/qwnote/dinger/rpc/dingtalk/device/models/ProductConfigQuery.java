/*
 * Carries one service id. Decode sets it only for tag 1 and discards every other tag, and a null
 * value clears it.
 */
package com.obtaren.qwnote.dinger.rpc.dingtalk.device.models;

import unnamed.ProtoField;
import unnamed.ProtoMessage;

/** The request of OpenDeviceIService.getProductConfig: the product's service id. */
public final class ProductConfigQuery implements ProtoMessage {
    @ProtoField(1)
    public Integer devServId;

    @Override
    public void decode(int index, Object value) {
        if (index == 1) {
            devServId = (Integer) value;
        }
    }
}
