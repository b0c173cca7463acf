/*
 * Describes a local export of a minutes task: file and content types, a target language, and three
 * Boolean switches named speaker, timestamp and supportBilingual. decode sets each from fields 1
 * to 7.
 */
package com.obtaren.qwnote.paas.detail.rpc.model;

import unnamed.ProtoField;
import unnamed.ProtoMessage;

public final class MinutesExportLocalRequestModel implements ProtoMessage {
    @ProtoField(1)
    public String taskUuid;

    /**
     * exportFileType and exportContentType are free strings; nothing here limits them to known
     * values.
     */
    @ProtoField(2)
    public String exportFileType;

    @ProtoField(3)
    public String exportContentType;

    @ProtoField(4)
    public String targetLang;

    /**
     * These are boxed Booleans: a field that was never decoded is null, which callers must tell
     * apart from false.
     */
    @ProtoField(5)
    public Boolean speaker;

    @ProtoField(6)
    public Boolean timestamp;

    @ProtoField(7)
    public Boolean supportBilingual;

    @Override
    public void decode(int fieldNumber, Object value) {
        switch (fieldNumber) {
            case 1:
                this.taskUuid = (String) value;
                break;
            case 2:
                this.exportFileType = (String) value;
                break;
            case 3:
                this.exportContentType = (String) value;
                break;
            case 4:
                this.targetLang = (String) value;
                break;
            case 5:
                this.speaker = (Boolean) value;
                break;
            case 6:
                this.timestamp = (Boolean) value;
                break;
            case 7:
                this.supportBilingual = (Boolean) value;
                break;
        }
    }
}
