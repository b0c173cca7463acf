/*
 * Holds the reply to a mission update: the resulting mission as a MissionInfoModel under field
 * number 1.
 */
package com.obtaren.qwnote.dinger.audiomemo.rpc.model;

import unnamed.ProtoMessage;
import unnamed.ProtoField;

/**
 * 更新任务响应模型。
 */
public final class UpdateMissionRspModel implements ProtoMessage {

    @ProtoField(1)
    public MissionInfoModel missionInfo;

    /**
     * 按字段编号解码字段值。
     *
     * @param fieldNumber 字段编号。
     * @param value 字段值。
     */
    @Override
    public void decode(int fieldNumber, Object value) {
        // Other field numbers are ignored.
        if (fieldNumber == 1) {
            missionInfo = (MissionInfoModel) value;
        }
    }
}
