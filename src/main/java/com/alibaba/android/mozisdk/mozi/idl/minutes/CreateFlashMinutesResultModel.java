/*
 * Result of creating a flash minutes task: the conference creation result, the task id and uuid,
 * the minutes info and a string map, each set by decode from tags 1 to 5.
 */
package com.alibaba.android.mozisdk.mozi.idl.minutes;

import java.util.Map;

import unnamed.ProtoField;
import unnamed.ProtoMessage;

/** IDL model of the flash minutes service (fields as the code uses them). */
public final class CreateFlashMinutesResultModel implements ProtoMessage {
    @ProtoField(1)
    public MoziConfCreateResultModel moziConfCreateResultModel;
    @ProtoField(2)
    public Long taskId;
    @ProtoField(3)
    public String taskUuid;
    @ProtoField(4)
    public FlashMinutesInfoModel flashMinutesInfoModel;
    @ProtoField(5)
    public Map<String, String> commerceResultModel;

    @Override
    @SuppressWarnings("unchecked")
    public void decode(int index, Object value) {
        switch (index) {
            // Fields 1 and 4 arrive as already built nested models. decode only casts them, so any
            // other object type throws ClassCastException.
            case 1:
                this.moziConfCreateResultModel = (MoziConfCreateResultModel) value;
                return;
            case 2:
                this.taskId = (Long) value;
                return;
            case 3:
                this.taskUuid = (String) value;
                return;
            case 4:
                this.flashMinutesInfoModel = (FlashMinutesInfoModel) value;
                return;
            case 5:
                this.commerceResultModel = (Map<String, String>) value;
                return;
            default:
                return;
        }
    }
}
