/*
 * Holds nine result fields of a subscription check, including a nested MoziConfInfoModel and a
 * list of MoziConfUserModel. decode fills one field per call, keyed by @ProtoField number, and
 * ignores other indexes. MoziHeartbeatSubscriptionCheckResultModel wraps one instance as its only
 * field.
 */
package com.alibaba.android.mozisdk.mozi.idl.models;

import java.util.List;

import unnamed.ProtoField;
import unnamed.ProtoMessage;

/** IDL model of the conference server (fields as the code uses them). */
public final class MoziHeartbeatSubscriptionCheckResultAsyncModel implements ProtoMessage {
    @ProtoField(1)
    public Integer code;
    @ProtoField(2)
    public Long updateTime;
    @ProtoField(3)
    public Long incSubscriptionCheckPeriodMillis;
    @ProtoField(4)
    public MoziConfInfoModel confInfo;
    @ProtoField(5)
    public Integer totalNum;
    @ProtoField(6)
    public Integer activeNum;
    @ProtoField(7)
    public List<MoziConfUserModel> userList;
    @ProtoField(8)
    public Long userEnterLastOffset;
    /**
     * Number 9 carries conferenceId here, while MoziHeartbeatSubscriptionCheckModel uses number 1
     * for it, so field numbers do not carry over between the two classes.
     */
    @ProtoField(9)
    public String conferenceId;

    @Override
    @SuppressWarnings("unchecked")
    public void decode(int index, Object value) {
        switch (index) {
            case 1:
                this.code = (Integer) value;
                return;
            case 2:
                this.updateTime = (Long) value;
                return;
            case 3:
                this.incSubscriptionCheckPeriodMillis = (Long) value;
                return;
            case 4:
                this.confInfo = (MoziConfInfoModel) value;
                return;
            case 5:
                this.totalNum = (Integer) value;
                return;
            case 6:
                this.activeNum = (Integer) value;
                return;
            case 7:
                // The raw List cast does not check elements. A list holding other types is stored
                // and fails only when an element is read as MoziConfUserModel.
                this.userList = (List) value;
                return;
            case 8:
                this.userEnterLastOffset = (Long) value;
                return;
            case 9:
                this.conferenceId = (String) value;
                return;
            default:
                return;
        }
    }
}
