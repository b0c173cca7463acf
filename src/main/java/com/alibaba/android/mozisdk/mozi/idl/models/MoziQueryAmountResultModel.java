/*
 * Holds the answer to an amount query: an isBusinessOrgMember flag, an amount, tips text and an
 * alert string. decode sets each field from its tag, and each boxed field is null if its tag is
 * absent.
 */
package com.alibaba.android.mozisdk.mozi.idl.models;

import unnamed.ProtoField;
import unnamed.ProtoMessage;

/** IDL model of the conference server (fields as the code uses them). */
public final class MoziQueryAmountResultModel implements ProtoMessage {
    @ProtoField(1)
    public Boolean isBusinessOrgMember;
    @ProtoField(2)
    public Integer amount;
    @ProtoField(3)
    public String amountTips;
    /**
     * Despite its name, this field is a String, and decode casts tag 4 to String. A nested message
     * value there would therefore throw ClassCastException.
     */
    @ProtoField(4)
    public String alertPushModel;

    @Override
    @SuppressWarnings("unchecked")
    public void decode(int index, Object value) {
        switch (index) {
            case 1:
                this.isBusinessOrgMember = (Boolean) value;
                return;
            case 2:
                this.amount = (Integer) value;
                return;
            case 3:
                this.amountTips = (String) value;
                return;
            case 4:
                this.alertPushModel = (String) value;
                return;
            default:
                return;
        }
    }
}
