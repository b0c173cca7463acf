/*
 * Carries two string fields, value and content, and decode sets them one at a time by field number
 * 1 or 2.
 */
package com.alibaba.android.mozisdk.mozi.idl.models;

import unnamed.ProtoField;
import unnamed.ProtoMessage;

/** IDL model of the conference server (fields as the code uses them). */
public final class InnerOrgMemberTagSetting implements ProtoMessage {
    @ProtoField(1)
    public String value;
    @ProtoField(2)
    public String content;

    @Override
    @SuppressWarnings("unchecked")
    public void decode(int index, Object value) {
        switch (index) {
            case 1:
                // The parameter named value hides the field, so this. is needed; without it the
                // assignment would only change the parameter.
                this.value = (String) value;
                return;
            case 2:
                this.content = (String) value;
                return;
            default:
                return;
        }
    }
}
