/*
 * Carries the paging fields of MinutesParagraphRequestModel without taskId and creator, and adds
 * sourceLang and targetLang. With taskId gone, uuid, startTime, direction and pageSize sit at 2 to
 * 5 here instead of 3 to 6.
 */
package com.obtaren.qwnote.paas.detail.rpc.model;

import unnamed.ProtoField;
import unnamed.ProtoMessage;

public final class MinutesParagraphTranslateRequestModel implements ProtoMessage {
    @ProtoField(1)
    public String taskUuid;

    @ProtoField(2)
    public Long uuid;

    @ProtoField(3)
    public Long startTime;

    @ProtoField(4)
    public Integer direction;

    @ProtoField(5)
    public Integer pageSize;

    @ProtoField(6)
    public String sourceLang;

    @ProtoField(7)
    public String targetLang;

    @Override
    public void decode(int fieldNumber, Object value) {
        // The numbers cannot be copied from the other request class: number 5 means pageSize here
        // but direction there.
        switch (fieldNumber) {
            case 1:
                this.taskUuid = (String) value;
                break;
            case 2:
                this.uuid = (Long) value;
                break;
            case 3:
                this.startTime = (Long) value;
                break;
            case 4:
                this.direction = (Integer) value;
                break;
            case 5:
                this.pageSize = (Integer) value;
                break;
            case 6:
                this.sourceLang = (String) value;
                break;
            case 7:
                this.targetLang = (String) value;
                break;
        }
    }
}
