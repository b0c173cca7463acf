/*
 * Result of the function listing: an action info message, a version message and a list of
 * MoziFunctionDetailModel entries. decode receives these as objects that are already built and
 * stores them under field numbers 1, 2 and 3.
 */
package com.alibaba.android.mozisdk.mozi.idl.models.biz;

import java.util.List;

import unnamed.ProtoField;
import unnamed.ProtoMessage;

/** IDL model of the conference server (fields as the code uses them). */
public final class MoziListFunctionDetailsResultModel implements ProtoMessage {
    @ProtoField(1)
    public MoziActionInfoModel actionInfo;
    @ProtoField(2)
    public MoziVersionModel versionModel;
    @ProtoField(3)
    public List<MoziFunctionDetailModel> functionDetailList;

    @Override
    @SuppressWarnings("unchecked")
    public void decode(int index, Object value) {
        switch (index) {
            case 1:
                // The value must already be an instance of the exact nested type; a message of
                // another type throws ClassCastException.
                this.actionInfo = (MoziActionInfoModel) value;
                return;
            case 2:
                this.versionModel = (MoziVersionModel) value;
                return;
            case 3:
                this.functionDetailList = (List) value;
                return;
            default:
                return;
        }
    }
}
