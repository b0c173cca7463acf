/*
 * Holds the batch delete reply: the count reported as deleted, under field number 1.
 */
package com.obtaren.qwnote.dinger.audiomemo.rpc.model;

import unnamed.ProtoMessage;
import unnamed.ProtoField;

/**
 * 批量删除任务响应模型。
 */
public final class DeleteMissionRspModel implements ProtoMessage {

    /**
     * Remains null unless decode receives field 1, so unboxing it needs a null check.
     */
    @ProtoField(1)
    public Integer deletedCount;

    /**
     * 按字段编号解码字段值。
     *
     * @param fieldNumber 字段编号。
     * @param value 字段值。
     */
    @Override
    public void decode(int fieldNumber, Object value) {
        if (fieldNumber == 1) {
            deletedCount = (Integer) value;
        }
    }
}
