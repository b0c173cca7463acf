/*
 * Describes one mission, the item type used in the list and update replies. It holds the mission's
 * id, type, scene, input and output strings, creation time and status. It also holds fields for an
 * attached audio file: content, duration, URL, type and a data extension string. decode sets each
 * field from its @ProtoField number, 1 through 12.
 */
package com.obtaren.qwnote.dinger.audiomemo.rpc.model;

import unnamed.ProtoMessage;
import unnamed.ProtoField;

/**
 * 任务信息模型。
 */
public final class MissionInfoModel implements ProtoMessage {

    /**
     * 任务 id。
     */
    @ProtoField(1)
    public String missionId;

    /**
     * 任务类型。
     */
    @ProtoField(2)
    public Integer type;

    /**
     * 任务场景标识。
     */
    @ProtoField(3)
    public String scene;

    /**
     * 任务输入字段。
     */
    @ProtoField(4)
    public String input;

    /**
     * 任务创建时间。
     */
    @ProtoField(5)
    public Long createTime;

    /**
     * 任务输出字段。
     */
    @ProtoField(6)
    public String output;

    /**
     * 任务状态码。
     */
    @ProtoField(7)
    public Long status;

    /**
     * 文件内容。
     */
    @ProtoField(8)
    public String content;

    /**
     * 文件时长（毫秒）。
     */
    @ProtoField(9)
    public Long durationMs;

    /**
     * 文件地址。
     */
    @ProtoField(10)
    public String audioUrl;

    /**
     * 文件类型。
     */
    @ProtoField(11)
    public Integer audioType;

    /**
     * 数据扩展。
     */
    @ProtoField(12)
    public String dataExtension;

    /**
     * 按字段编号解码字段值。
     *
     * @param fieldNumber 字段编号。
     * @param value 字段值。
     */
    @Override
    public void decode(int fieldNumber, Object value) {
        // Each case casts to the declared wrapper type, so a known number carrying a mismatched
        // value type throws ClassCastException.
        switch (fieldNumber) {
            case 1:
                missionId = (String) value;
                break;
            case 2:
                type = (Integer) value;
                break;
            case 3:
                scene = (String) value;
                break;
            case 4:
                input = (String) value;
                break;
            case 5:
                // Field 5 must arrive as a Long.
                createTime = (Long) value;
                break;
            case 6:
                output = (String) value;
                break;
            case 7:
                // status is a Long while type and audioType are Integer, so the decoded value for
                // field 7 must be a Long.
                status = (Long) value;
                break;
            case 8:
                content = (String) value;
                break;
            case 9:
                durationMs = (Long) value;
                break;
            case 10:
                audioUrl = (String) value;
                break;
            case 11:
                audioType = (Integer) value;
                break;
            case 12:
                dataExtension = (String) value;
                break;
            // Numbers beyond 12 are ignored.
            default:
                break;
        }
    }
}
