/*
 * Holds a room-creation reply: a room id, an Integer code with a cause string, amount strings,
 * mode and protocol strings, a Boolean and a nested MoziCoreGetAccessInfoResultModel. decode fills
 * each field by its number from 1 to 10 and ignores any other number.
 */
package com.alibaba.android.mozisdk.mozi.idl.models;

import unnamed.ProtoField;
import unnamed.ProtoMessage;

/** IDL model of the conference server (fields as the code uses them). */
public final class MoziCoreCreateRoomResultModel implements ProtoMessage {
    @ProtoField(1)
    public String roomId;
    /**
     * Null when field 2 was not delivered, so check for null before comparing it as an int.
     */
    @ProtoField(2)
    public Integer code;
    @ProtoField(3)
    public String cause;
    @ProtoField(4)
    public String amount;
    @ProtoField(5)
    public String amountTips;
    @ProtoField(6)
    public String mode;
    @ProtoField(7)
    public MoziCoreGetAccessInfoResultModel getAccessInfoResult;
    @ProtoField(8)
    public String confProtocolVersion;
    @ProtoField(9)
    public String moziSoundModel;
    /**
     * Like the other Boolean fields, null here means the value was absent.
     */
    @ProtoField(10)
    public Boolean mutualDial;

    @Override
    @SuppressWarnings("unchecked")
    public void decode(int index, Object value) {
        switch (index) {
            case 1:
                this.roomId = (String) value;
                return;
            case 2:
                this.code = (Integer) value;
                return;
            case 3:
                this.cause = (String) value;
                return;
            case 4:
                this.amount = (String) value;
                return;
            case 5:
                this.amountTips = (String) value;
                return;
            case 6:
                this.mode = (String) value;
                return;
            case 7:
                // Only cast, not decoded here; the object must already be a
                // MoziCoreGetAccessInfoResultModel or the cast throws.
                this.getAccessInfoResult = (MoziCoreGetAccessInfoResultModel) value;
                return;
            case 8:
                this.confProtocolVersion = (String) value;
                return;
            case 9:
                this.moziSoundModel = (String) value;
                return;
            case 10:
                this.mutualDial = (Boolean) value;
                return;
            default:
                return;
        }
    }
}
