/*
 * Holds the credentials returned for real-time speech recognition: an app key, an auth token and
 * the service URL, under field numbers 1 to 3.
 */
package com.obtaren.qwnote.dinger.audiomemo.rpc.model;

import unnamed.ProtoMessage;
import unnamed.ProtoField;

/**
 * 实时录音 ASR 鉴权结果模型。
 */
public final class RequestTingwuRealtimeAsrResultModel implements ProtoMessage {

    /**
     * App key。
     */
    @ProtoField(1)
    public String appKey;

    /**
     * 鉴权 token。
     */
    @ProtoField(2)
    public String token;

    /**
     * 识别服务地址。
     */
    @ProtoField(3)
    public String url;

    /**
     * 按字段编号解码字段值。
     *
     * @param fieldNumber 字段编号。
     * @param value 字段值。
     */
    @Override
    public void decode(int fieldNumber, Object value) {
        // All three fields are strings; field numbers above 3 are ignored and leave the fields
        // untouched.
        switch (fieldNumber) {
            case 1:
                appKey = (String) value;
                break;
            case 2:
                token = (String) value;
                break;
            case 3:
                url = (String) value;
                break;
            default:
                break;
        }
    }
}
