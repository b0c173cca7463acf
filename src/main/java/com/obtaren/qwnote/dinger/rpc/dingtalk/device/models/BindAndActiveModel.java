/*
 * Holds the fields of a bind-and-activate request as nullable boxed values and fills them one at a
 * time through decode, which maps each numeric tag to the field declared with that same
 * @ProtoField number.
 */
package com.obtaren.qwnote.dinger.rpc.dingtalk.device.models;

import unnamed.ProtoField;
import unnamed.ProtoMessage;

/** Request of DeviceIService.bindAndActive: binds a recorder to an account and activates it. (fields as the code uses them) */
public final class BindAndActiveModel implements ProtoMessage {
    @ProtoField(1)
    public String corpId;

    @ProtoField(2)
    public String deviceType;

    /**
     * Decode stores the array it is handed as is, with no copy made here.
     */
    @ProtoField(3)
    public byte[] activeInfo;

    @ProtoField(4)
    public String desc;

    @ProtoField(5)
    public String nick;

    @ProtoField(6)
    public Integer devServid;

    @ProtoField(7)
    public Long orgid;

    @ProtoField(8)
    public String deviceMac;

    @ProtoField(9)
    public Integer bindTargetType;

    @ProtoField(10)
    public String bindTargetId;

    /**
     * Boxed Boolean, so a flag that never arrived stays null, which is distinct from false.
     */
    @ProtoField(11)
    public Boolean noCheckAdmin;

    @Override
    @SuppressWarnings("unchecked")
    public void decode(int index, Object value) {
        switch (index) {
            case 1:
                corpId = (String) value;
                break;
            case 2:
                deviceType = (String) value;
                break;
            case 3:
                activeInfo = (byte[]) value;
                break;
            case 4:
                desc = (String) value;
                break;
            case 5:
                nick = (String) value;
                break;
            case 6:
                devServid = (Integer) value;
                break;
            case 7:
                orgid = (Long) value;
                break;
            case 8:
                deviceMac = (String) value;
                break;
            case 9:
                bindTargetType = (Integer) value;
                break;
            case 10:
                bindTargetId = (String) value;
                break;
            case 11:
                noCheckAdmin = (Boolean) value;
                break;
            // Tags outside 1 to 11 are ignored, so an unknown field leaves the object unchanged.
            default:
                break;
        }
    }
}
