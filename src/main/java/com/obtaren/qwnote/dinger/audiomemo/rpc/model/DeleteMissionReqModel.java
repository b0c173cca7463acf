/*
 * Carries a batch delete request, which is the list of mission ids to remove under field number 1.
 */
package com.obtaren.qwnote.dinger.audiomemo.rpc.model;

import java.util.List;

import unnamed.ProtoMessage;
import unnamed.ProtoField;

/**
 * 批量删除任务请求模型。
 */
public final class DeleteMissionReqModel implements ProtoMessage {

    @ProtoField(1)
    public List<String> missionIds;

    /**
     * 按字段编号解码字段值。
     *
     * @param fieldNumber 字段编号。
     * @param value 字段值。
     */
    @Override
    public void decode(int fieldNumber, Object value) {
        if (fieldNumber == 1) {
            // The list cast is unchecked, so element types are not verified here.
            missionIds = (List<String>) value;
        }
    }
}
