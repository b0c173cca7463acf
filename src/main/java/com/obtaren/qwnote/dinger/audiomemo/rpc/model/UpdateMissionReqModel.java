/*
 * Carries a mission update at field numbers 1 to 5: the mission id, plus new input, content,
 * duration in milliseconds and extension values.
 */
package com.obtaren.qwnote.dinger.audiomemo.rpc.model;

import unnamed.ProtoMessage;
import unnamed.ProtoField;

/**
 * 更新任务请求模型。
 */
public final class UpdateMissionReqModel implements ProtoMessage {

    /**
     * Identifies the mission that the other fields apply to.
     */
    @ProtoField(1)
    public String missionId;

    @ProtoField(2)
    public String input;

    @ProtoField(3)
    public String content;

    @ProtoField(4)
    public Long durationMs;

    @ProtoField(5)
    public String extension;

    /**
     * 按字段编号解码字段值。
     *
     * @param fieldNumber 字段编号。
     * @param value 字段值。
     */
    @Override
    public void decode(int fieldNumber, Object value) {
        // Casts follow the declared types, so field 4 must decode to a Long and the rest to
        // String; other numbers are ignored.
        switch (fieldNumber) {
            case 1:
                missionId = (String) value;
                break;
            case 2:
                input = (String) value;
                break;
            case 3:
                content = (String) value;
                break;
            case 4:
                durationMs = (Long) value;
                break;
            case 5:
                extension = (String) value;
                break;
            default:
                break;
        }
    }
}
