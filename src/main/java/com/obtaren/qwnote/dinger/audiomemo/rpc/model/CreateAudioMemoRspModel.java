/*
 * Holds the reply to creating an audio memo, which is the id of the newly created memo.
 */
package com.obtaren.qwnote.dinger.audiomemo.rpc.model;

import unnamed.ProtoMessage;
import unnamed.ProtoField;

/**
 * 创建录音备忘响应模型。
 */
public final class CreateAudioMemoRspModel implements ProtoMessage {

    @ProtoField(1)
    public String audioMemoId;

    /**
     * 按字段编号解码字段值。
     *
     * @param fieldNumber 字段编号。
     * @param value 字段值。
     */
    @Override
    public void decode(int fieldNumber, Object value) {
        // Only field number 1 is read; any other number is ignored.
        if (fieldNumber == 1) {
            audioMemoId = (String) value;
        }
    }
}
