/*
 * Holds an engine-index reply of an Integer and a String, set by decode for numbers 1 and 2,
 * ignoring any other number.
 */
package com.alibaba.android.mozisdk.mozi.idl.models;

import unnamed.ProtoField;
import unnamed.ProtoMessage;

/** IDL model of the conference server (fields as the code uses them). */
public final class MoziGetEngineIndexResultModel implements ProtoMessage {
    /**
     * Boxed, so it stays null when number 1 never arrives.
     */
    @ProtoField(1)
    public Integer index;
    /**
     * Typed as a single String despite the List in its name; decode casts to String, so a List
     * value here throws ClassCastException.
     */
    @ProtoField(2)
    public String notSupportedUidList;

    @Override
    @SuppressWarnings("unchecked")
    public void decode(int index, Object value) {
        switch (index) {
            case 1:
                // "this." is required because the parameter named index hides the field. Without
                // it, the Integer would unbox into the parameter, and the field would stay unset
                // with no error.
                this.index = (Integer) value;
                return;
            case 2:
                this.notSupportedUidList = (String) value;
                return;
            default:
                return;
        }
    }
}
