/*
 * Describes a hardware file: its ids, owning account, device, upload status and failure message.
 * decode fills each from its own field number and skips numbers outside 1 to 7.
 */
package com.obtaren.qwnote.paas.detail.rpc.model;

import unnamed.ProtoField;
import unnamed.ProtoMessage;

public final class HardwareFileInfoModel implements ProtoMessage {
    /**
     * fid and accountType are Strings here, while CreateNoteRequestModel and
     * QueryNoteListRequestModel carry fid as a Long and accountType as an Integer, so copying them
     * across needs a conversion.
     */
    @ProtoField(1)
    public String fid;

    @ProtoField(2)
    public String fileId;

    @ProtoField(3)
    public String accountId;

    @ProtoField(4)
    public String accountType;

    @ProtoField(5)
    public Long deviceId;

    @ProtoField(6)
    public Integer fileStatus;

    @ProtoField(7)
    public String uploadFailMsg;

    @Override
    public void decode(int fieldNumber, Object value) {
        switch (fieldNumber) {
            case 1:
                this.fid = (String) value;
                break;
            case 2:
                this.fileId = (String) value;
                break;
            case 3:
                this.accountId = (String) value;
                break;
            case 4:
                this.accountType = (String) value;
                break;
            case 5:
                this.deviceId = (Long) value;
                break;
            case 6:
                this.fileStatus = (Integer) value;
                break;
            case 7:
                this.uploadFailMsg = (String) value;
                break;
        }
    }
}
