/*
 * Describes one bound device as sixteen nullable fields, including two nested lists of property
 * and avatar models; decode sets each field from the tag equal to its @ProtoField number and
 * ignores the rest.
 */
package com.obtaren.qwnote.dinger.rpc.dingtalk.device.models;

import unnamed.ProtoField;
import unnamed.ProtoMessage;

/** One bound device as DeviceMonitorIService.queryUserBindDevices lists it. (fields as the code uses them) */
public final class DeviceModel implements ProtoMessage {
    @ProtoField(1)
    public String sn;

    /**
     * deviceId is an Integer here, while the other device request models in this package carry
     * deviceId as a Long, so passing an id from a listed device into them needs a widening step.
     */
    @ProtoField(2)
    public Integer deviceId;

    @ProtoField(3)
    public Integer devServId;

    @ProtoField(4)
    public Long gmtCreate;

    @ProtoField(5)
    public Integer bindTargetType;

    @ProtoField(6)
    public Long creatorUid;

    @ProtoField(7)
    public Long orgId;

    @ProtoField(8)
    public String deviceNick;

    @ProtoField(9)
    public String desc;

    @ProtoField(10)
    public String deviceType;

    @ProtoField(11)
    public String deviceSecret;

    /**
     * Elements must already be decoded DevicePropertyModel instances when decode receives the
     * list; this class does not build them.
     */
    @ProtoField(12)
    public java.util.List<DevicePropertyModel> deviceProperties;

    @ProtoField(13)
    public String avatar;

    @ProtoField(14)
    public String productionImage;

    @ProtoField(15)
    public java.util.List<DeviceAvatarModel> deviceAvatars;

    @ProtoField(16)
    public Integer onlineStatus;

    /**
     * Each call sets at most one field. Calling again with the same tag overwrites the earlier
     * value, so the last value for a tag wins.
     */
    @Override
    @SuppressWarnings("unchecked")
    public void decode(int index, Object value) {
        switch (index) {
            case 1:
                sn = (String) value;
                break;
            case 2:
                deviceId = (Integer) value;
                break;
            case 3:
                devServId = (Integer) value;
                break;
            case 4:
                gmtCreate = (Long) value;
                break;
            case 5:
                bindTargetType = (Integer) value;
                break;
            case 6:
                creatorUid = (Long) value;
                break;
            case 7:
                orgId = (Long) value;
                break;
            case 8:
                deviceNick = (String) value;
                break;
            case 9:
                desc = (String) value;
                break;
            case 10:
                deviceType = (String) value;
                break;
            case 11:
                deviceSecret = (String) value;
                break;
            case 12:
                // Unchecked: only the List is checked at this cast, so an element of another type
                // surfaces as ClassCastException where it is read.
                deviceProperties = (java.util.List<DevicePropertyModel>) value;
                break;
            case 13:
                avatar = (String) value;
                break;
            case 14:
                productionImage = (String) value;
                break;
            case 15:
                // Same unchecked list cast as tag 12, here for avatars.
                deviceAvatars = (java.util.List<DeviceAvatarModel>) value;
                break;
            case 16:
                onlineStatus = (Integer) value;
                break;
            default:
                break;
        }
    }
}
