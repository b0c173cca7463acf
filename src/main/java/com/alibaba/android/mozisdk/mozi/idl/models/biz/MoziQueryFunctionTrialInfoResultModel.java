/*
 * Holds two trial counts, trialLeft and trialQuota, as boxed Longs set through decode from fields
 * 1 and 2.
 */
package com.alibaba.android.mozisdk.mozi.idl.models.biz;

import unnamed.ProtoField;
import unnamed.ProtoMessage;

/** IDL model of the conference server (fields as the code uses them). */
public final class MoziQueryFunctionTrialInfoResultModel implements ProtoMessage {
    /**
     * Null until decoded: a reply carrying only field 2 leaves trialLeft null, and unboxing it
     * then throws NullPointerException.
     */
    @ProtoField(1)
    public Long trialLeft;
    @ProtoField(2)
    public Long trialQuota;

    @Override
    @SuppressWarnings("unchecked")
    public void decode(int index, Object value) {
        switch (index) {
            case 1:
                this.trialLeft = (Long) value;
                return;
            case 2:
                this.trialQuota = (Long) value;
                return;
            default:
                return;
        }
    }
}
