/*
 * Message model with eleven numbered fields, filled one field number at a time through decode.
 * Every field stays null until its number is decoded.
 */
package com.selrovel.protocol.media;

import unnamed.ProtoField;
import unnamed.ProtoMessage;

public class MediaIdExtDO implements ProtoMessage {

    @ProtoField(1)
    public Integer idc;

    @ProtoField(2)
    public String type;

    @ProtoField(3)
    public Integer authType;

    @ProtoField(4)
    public Integer width;

    @ProtoField(5)
    public Integer height;

    /**
     * decode stores the passed array itself here.
     */
    @ProtoField(6)
    public byte[] randFactor;


    @ProtoField(7)
    public Long openId;

    @ProtoField(8)
    public Long expiredAt;

    @ProtoField(9)
    public String bizType;

    @ProtoField(10)
    public Long options;

    @ProtoField(11)
    public Long size;

    @Override
    public void decode(int field, Object value) {
        // Each value is cast to the field's type, so a value of another type throws
        // ClassCastException. Numbers outside 1 to 11 hit default and are ignored, leaving the
        // object unchanged.
        switch (field) {
            case 1:
                this.idc = (Integer) value;
                break;
            case 2:
                this.type = (String) value;
                break;
            case 3:
                this.authType = (Integer) value;
                break;
            case 4:
                this.width = (Integer) value;
                break;
            case 5:
                this.height = (Integer) value;
                break;
            case 6:
                this.randFactor = (byte[]) value;
                break;
            case 7:
                this.openId = (Long) value;
                break;
            case 8:
                this.expiredAt = (Long) value;
                break;
            case 9:
                this.bizType = (String) value;
                break;
            case 10:
                this.options = (Long) value;
                break;
            case 11:
                this.size = (Long) value;
                break;
            default:
                break;
        }
    }

}
