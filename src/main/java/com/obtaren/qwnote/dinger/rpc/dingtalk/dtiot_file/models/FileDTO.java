/*
 * Describes one cloud file as nineteen nullable fields, from ids and owner through sizes, times,
 * keywords and attributes to nested minutes and location messages. Decode sets each field from the
 * tag equal to its @ProtoField number.
 */
package com.obtaren.qwnote.dinger.rpc.dingtalk.dtiot_file.models;

import unnamed.ProtoField;
import unnamed.ProtoMessage;

/** A recording file in the cloud file store (DeviceFileI): ids, owner, times in ms, its minutes, location and attributes. */
public final class FileDTO implements ProtoMessage {
    @ProtoField(1)
    public String fileId;

    /**
     * A Long, matching the push and request models rather than DeviceModel's Integer deviceId.
     */
    @ProtoField(2)
    public Long deviceId;

    @ProtoField(3)
    public String fileName;

    /**
     * groupId is a Long while fileId is a String, so file and group ids are not interchangeable
     * types.
     */
    @ProtoField(4)
    public Long groupId;

    @ProtoField(5)
    public String dentryUuid;

    @ProtoField(6)
    public String spaceId;

    @ProtoField(7)
    public Integer state;

    @ProtoField(8)
    public Integer accountType;

    @ProtoField(9)
    public String accountId;

    /**
     * keywords and attributes arrive as ready-made collections, and their element types are not
     * checked at the cast.
     */
    @ProtoField(10)
    public java.util.List<String> keywords;

    @ProtoField(11)
    public Integer source;

    @ProtoField(12)
    public java.util.Map<String, String> attributes;

    @ProtoField(13)
    public Long createTime;

    @ProtoField(14)
    public Long updateTime;

    @ProtoField(15)
    public Long duration;

    @ProtoField(16)
    public Long fileSize;

    @ProtoField(17)
    public String md5;

    @ProtoField(18)
    public MinutesDTO minutes;

    /**
     * Names LocationDTO from the dtiot_device_task package in full, so moving that class means
     * updating both this field and its cast in decode.
     */
    @ProtoField(19)
    public com.obtaren.qwnote.dinger.rpc.dingtalk.dtiot_device_task.models.LocationDTO location;

    @Override
    @SuppressWarnings("unchecked")
    public void decode(int tag, Object value) {
        // Each tag writes exactly one field, and a repeated tag overwrites the earlier value. A
        // wrongly typed value throws ClassCastException before anything is written.
        switch (tag) {
            case 1:
                fileId = (String) value;
                break;
            case 2:
                deviceId = (Long) value;
                break;
            case 3:
                fileName = (String) value;
                break;
            case 4:
                groupId = (Long) value;
                break;
            case 5:
                dentryUuid = (String) value;
                break;
            case 6:
                spaceId = (String) value;
                break;
            case 7:
                state = (Integer) value;
                break;
            case 8:
                accountType = (Integer) value;
                break;
            case 9:
                accountId = (String) value;
                break;
            case 10:
                keywords = (java.util.List<String>) value;
                break;
            case 11:
                source = (Integer) value;
                break;
            case 12:
                // Unchecked map cast: a non-String key or value fails only where it is read as a
                // String.
                attributes = (java.util.Map<String, String>) value;
                break;
            case 13:
                createTime = (Long) value;
                break;
            case 14:
                updateTime = (Long) value;
                break;
            case 15:
                duration = (Long) value;
                break;
            case 16:
                fileSize = (Long) value;
                break;
            case 17:
                md5 = (String) value;
                break;
            case 18:
                minutes = (MinutesDTO) value;
                break;
            case 19:
                location = (com.obtaren.qwnote.dinger.rpc.dingtalk.dtiot_device_task.models.LocationDTO) value;
                break;
            default:
                // Unknown tags are ignored.
                break;
        }
    }
}
