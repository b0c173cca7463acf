/*
 * Wraps a list of MoziVirtualBackGroundSetting entries, the single field decode sets from
 * ProtoField number 1.
 */
package com.alibaba.android.mozisdk.mozi.idl.models;

import java.util.List;

import unnamed.ProtoField;
import unnamed.ProtoMessage;

/** IDL model of the conference server (fields as the code uses them). */
public final class QueryCustomVirtualBackGroundResultModel implements ProtoMessage {
    @ProtoField(1)
    public List<MoziVirtualBackGroundSetting> virtualBackGroundSetting;

    @Override
    @SuppressWarnings("unchecked")
    public void decode(int index, Object value) {
        // Any other number leaves the list untouched; a non-List value throws ClassCastException.
        switch (index) {
            case 1:
                this.virtualBackGroundSetting = (List) value;
                return;
            default:
                return;
        }
    }
}
