/*
 * Holds the translation task info returned on task creation: a protocol task id and the WebSocket
 * URL used for streaming audio.
 */
package com.obtaren.qwnote.dinger.audiomemo.rpc.model;

import unnamed.ProtoMessage;
import unnamed.ProtoField;

/**
 * createTranslateTask 返回的翻译任务信息。
 */
public final class TranslateTaskDTO implements ProtoMessage {

    /**
     * 协议任务 id。
     */
    @ProtoField(2)
    public String protocolTaskId;

    /**
     * 音频流 WebSocket 地址。
     */
    @ProtoField(3)
    public String audioStreamWssUrl;

    /**
     * 按字段编号解码字段值。
     *
     * @param fieldNumber 字段编号。
     * @param value 字段值。
     */
    @Override
    public void decode(int fieldNumber, Object value) {
        // Numbering starts at 2, so field 1 and any other unknown number fall to default and are
        // ignored.
        switch (fieldNumber) {
            case 2:
                protocolTaskId = (String) value;
                break;
            case 3:
                audioStreamWssUrl = (String) value;
                break;
            default:
                break;
        }
    }
}
