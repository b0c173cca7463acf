/*
 * Carries two string fields of a subtitle service reply, set through decode by field number;
 * numbers other than 1 and 2 are ignored.
 */
package com.alibaba.android.mozisdk.mozi.idl.models;

import unnamed.ProtoField;
import unnamed.ProtoMessage;

/** IDL model of the conference server (fields as the code uses them). */
public final class SubtitleServiceResult implements ProtoMessage {
    @ProtoField(1)
    public String hasOrgHotWord;
    @ProtoField(2)
    public String message;

    @Override
    @SuppressWarnings("unchecked")
    public void decode(int index, Object value) {
        switch (index) {
            case 1:
                // hasOrgHotWord is a String, not a boolean, so a Boolean value arriving here would
                // throw ClassCastException.
                this.hasOrgHotWord = (String) value;
                return;
            case 2:
                this.message = (String) value;
                return;
            default:
                return;
        }
    }
}
