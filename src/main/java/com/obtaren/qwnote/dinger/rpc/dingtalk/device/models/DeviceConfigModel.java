/*
 * Holds one product configuration as fourteen nullable fields, set by decode from tags 1 to 14,
 * each tag matching the field's @ProtoField number.
 */
package com.obtaren.qwnote.dinger.rpc.dingtalk.device.models;

import unnamed.ProtoField;
import unnamed.ProtoMessage;

/** A product's configuration as OpenDeviceIService.getProductConfig returns it; DeviceConfigCallback
 * turns it into a ProductConfig. (fields as the callback reads them) */
public final class DeviceConfigModel implements ProtoMessage {
    @ProtoField(1)
    public Integer devServId;

    @ProtoField(2)
    public String pk;

    /**
     * Boxed, so an absent flag stays null rather than reading as false.
     */
    @ProtoField(3)
    public Boolean oneDevice;

    @ProtoField(4)
    public Integer ability;

    @ProtoField(5)
    public String bindType;

    @ProtoField(6)
    public String connectType;

    @ProtoField(7)
    public String dn;

    @ProtoField(8)
    public String imageUrl;

    @ProtoField(9)
    public String deviceType;

    @ProtoField(10)
    public String productName;

    /**
     * ext and productExtProps are kept as plain strings; any structure inside them is left to
     * whoever reads this model.
     */
    @ProtoField(11)
    public String ext;

    @ProtoField(12)
    public Integer bindTargetType;

    @ProtoField(13)
    public String productAvator;

    @ProtoField(14)
    public String productExtProps;

    @Override
    public void decode(int index, Object value) {
        switch (index) {
            // Each case casts to its field's type: a mismatched value throws ClassCastException
            // and leaves the field as it was, while null resets the field.
            case 1: devServId = (Integer) value; break;
            case 2: pk = (String) value; break;
            case 3: oneDevice = (Boolean) value; break;
            case 4: ability = (Integer) value; break;
            case 5: bindType = (String) value; break;
            case 6: connectType = (String) value; break;
            case 7: dn = (String) value; break;
            case 8: imageUrl = (String) value; break;
            case 9: deviceType = (String) value; break;
            case 10: productName = (String) value; break;
            case 11: ext = (String) value; break;
            case 12: bindTargetType = (Integer) value; break;
            case 13: productAvator = (String) value; break;
            case 14: productExtProps = (String) value; break;
            // Unknown tags fall through to here and are dropped without error.
            default: break;
        }
    }
}
