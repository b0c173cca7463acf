/*
 * Carries the request that creates a translation task, with each field tied to a field number
 * through @ProtoField. The fields are an account type and id, a request id, a numeric device id, a
 * string map of extra attributes and a numeric file id.
 */
package com.obtaren.qwnote.dinger.audiomemo.rpc.model;

import java.util.Map;

import unnamed.ProtoMessage;
import unnamed.ProtoField;

/**
 * 创建翻译任务请求模型。
 */
public final class CreateTranslateTaskRequestModel implements ProtoMessage {

    /**
     * 账号类型。
     */
    @ProtoField(1)
    public Integer accountType;

    /**
     * 账号 id。
     */
    @ProtoField(2)
    public String accountId;

    /**
     * 请求唯一标识。
     */
    @ProtoField(3)
    public String requestId;

    /**
     * 设备 id。
     */
    @ProtoField(4)
    public Long deviceId;

    /**
     * 附加属性。
     */
    @ProtoField(5)
    public Map<String, String> attributes;

    /**
     * 文件 id。
     */
    @ProtoField(6)
    public Long fid;

    /**
     * 按字段编号解码字段值。
     *
     * @param fieldNumber 字段编号。
     * @param value 字段值。
     */
    @Override
    public void decode(int fieldNumber, Object value) {
        switch (fieldNumber) {
            case 1:
                accountType = (Integer) value;
                break;
            case 2:
                accountId = (String) value;
                break;
            case 3:
                requestId = (String) value;
                break;
            case 4:
                deviceId = (Long) value;
                break;
            case 5:
                // The cast to Map<String, String> is unchecked, so wrong key or value types only
                // fail later, when entries are read as strings.
                attributes = (Map<String, String>) value;
                break;
            case 6:
                fid = (Long) value;
                break;
            // Unknown numbers are skipped without error.
            default:
                break;
        }
    }
}
