/*
 * Request for creating a flash minutes task, with fourteen fields tagged 1 to 14 by ProtoField and
 * filled one at a time by decode. The case labels in decode repeat the ProtoField numbers on the
 * fields. Changing one without the other would put a decoded value into a different field from the
 * one the annotation names.
 */
package com.alibaba.android.mozisdk.mozi.idl.minutes;

import java.util.Map;

import unnamed.ProtoField;
import unnamed.ProtoMessage;

/** IDL model of the flash minutes service (fields as the code uses them). */
public final class CreateFlashMinutesRequestModel implements ProtoMessage {
    @ProtoField(1)
    public String title;
    @ProtoField(2)
    public String clientVersion;
    @ProtoField(3)
    public Integer clientType;
    @ProtoField(4)
    public Integer bizType;
    @ProtoField(5)
    public String businessOrder;
    @ProtoField(6)
    public String deviceId;
    @ProtoField(7)
    public Integer recordType;
    @ProtoField(8)
    public String scene;
    @ProtoField(9)
    public Long orgId;
    @ProtoField(10)
    public String templateId;
    @ProtoField(11)
    public String diyTemplateKey;
    @ProtoField(12)
    public Long diyTemplateVersion;
    @ProtoField(13)
    public String extendInfo;
    @ProtoField(14)
    public Map<String, String> deviceSpecAttributes;

    @Override
    @SuppressWarnings("unchecked")
    public void decode(int index, Object value) {
        // Each case casts value to its field's declared type and returns. A value of another type
        // throws ClassCastException, a null value clears the field, and tag numbers with no case
        // are ignored.
        switch (index) {
            case 1:
                this.title = (String) value;
                return;
            case 2:
                this.clientVersion = (String) value;
                return;
            case 3:
                this.clientType = (Integer) value;
                return;
            case 4:
                this.bizType = (Integer) value;
                return;
            case 5:
                this.businessOrder = (String) value;
                return;
            case 6:
                this.deviceId = (String) value;
                return;
            case 7:
                this.recordType = (Integer) value;
                return;
            case 8:
                this.scene = (String) value;
                return;
            case 9:
                this.orgId = (Long) value;
                return;
            case 10:
                this.templateId = (String) value;
                return;
            case 11:
                this.diyTemplateKey = (String) value;
                return;
            case 12:
                this.diyTemplateVersion = (Long) value;
                return;
            case 13:
                this.extendInfo = (String) value;
                return;
            // The cast checks only that the value is a Map. The String key and value types go
            // unchecked, so a mistyped entry fails only when it is read.
            case 14:
                this.deviceSpecAttributes = (Map<String, String>) value;
                return;
            default:
                return;
        }
    }
}
