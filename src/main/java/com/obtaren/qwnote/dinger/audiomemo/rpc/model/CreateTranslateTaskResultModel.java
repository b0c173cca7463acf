/*
 * Wraps the result of creating a translation task: a single nested TranslateTaskDTO under field
 * number 1.
 */
package com.obtaren.qwnote.dinger.audiomemo.rpc.model;

import unnamed.ProtoMessage;
import unnamed.ProtoField;

/**
 * 创建翻译任务的返回结果。
 */
public final class CreateTranslateTaskResultModel implements ProtoMessage {

    /**
     * 翻译任务信息。
     */
    @ProtoField(1)
    public TranslateTaskDTO translateTask;

    /**
     * 按字段编号解码字段值。
     *
     * @param fieldNumber 字段编号。
     * @param value 字段值。
     */
    @Override
    public void decode(int fieldNumber, Object value) {
        // The value must already be a decoded TranslateTaskDTO; other field numbers are ignored.
        if (fieldNumber == 1) {
            translateTask = (TranslateTaskDTO) value;
        }
    }
}
