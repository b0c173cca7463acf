package com.obtaren.qwnote.dinger.voiceprint.idl;

import unnamed.ProtoField;
import unnamed.ProtoMessage;

/**
 * The account's voiceprint settings: enabled (the account allowed voiceprints),
 * hasRecord (it has a registered voiceprint), message (the passage the record sheet asks the
 * speaker to read) and autoIdentify (speakers of new minutes are named by their voiceprints).
 */
public final class MoziVoicePrintConfigModel implements ProtoMessage {
    @ProtoField(1)
    public Boolean enabled;

    @ProtoField(2)
    public Boolean hasRecord;

    @ProtoField(3)
    public String message;

    @ProtoField(4)
    public Boolean autoIdentify;

    @Override
    public void decode(int fieldNumber, Object value) {
        switch (fieldNumber) {
            case 1:
                this.enabled = (Boolean) value;
                break;
            case 2:
                this.hasRecord = (Boolean) value;
                break;
            case 3:
                this.message = (String) value;
                break;
            case 4:
                this.autoIdentify = (Boolean) value;
                break;
            default:
                break;
        }
    }
}
