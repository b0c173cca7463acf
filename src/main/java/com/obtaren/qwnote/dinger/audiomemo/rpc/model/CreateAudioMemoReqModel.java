/*
 * Carries the fields sent to create an audio memo, each bound to a field number by @ProtoField;
 * decode fills the matching field from an already decoded value.
 */
package com.obtaren.qwnote.dinger.audiomemo.rpc.model;

import unnamed.ProtoMessage;
import unnamed.ProtoField;

/**
 * 创建录音备忘请求模型。
 */
public final class CreateAudioMemoReqModel implements ProtoMessage {

    /**
     * 录音文件地址。
     */
    @ProtoField(1)
    public String audioUrl;

    /**
     * 语音转写文本。
     */
    @ProtoField(2)
    public String asrText;

    /**
     * 录音时长（毫秒）。
     */
    @ProtoField(3)
    public Long durationMs;

    /**
     * 录音备忘源类型。
     */
    @ProtoField(4)
    public Integer audioType;

    /**
     * 按字段编号解码字段值。
     *
     * @param fieldNumber 字段编号。
     * @param value 字段值。
     */
    @Override
    public void decode(int fieldNumber, Object value) {
        // Each case casts value to the field's declared wrapper type, so a known number carrying
        // another type throws ClassCastException.
        switch (fieldNumber) {
            case 1:
                audioUrl = (String) value;
                break;
            case 2:
                asrText = (String) value;
                break;
            case 3:
                durationMs = (Long) value;
                break;
            case 4:
                audioType = (Integer) value;
                break;
            // Unknown field numbers are ignored and leave every field unchanged.
            default:
                break;
        }
    }
}
