/*
 * Holds a conference's license state: a version, action and version models, a list of function
 * details and a licenseMap kept as one String. decode assigns each of the six fields from its
 * number and ignores any other number.
 */
package com.alibaba.android.mozisdk.mozi.idl.models;

import com.alibaba.android.mozisdk.mozi.idl.models.biz.MoziActionInfoModel;
import com.alibaba.android.mozisdk.mozi.idl.models.biz.MoziFunctionDetailModel;
import com.alibaba.android.mozisdk.mozi.idl.models.biz.MoziVersionModel;

import java.util.List;

import unnamed.ProtoField;
import unnamed.ProtoMessage;

/** IDL model of the conference server (fields as the code uses them). */
public final class MoziConfLicenseInfoModel implements ProtoMessage {
    @ProtoField(1)
    public String conferenceId;
    @ProtoField(2)
    public Long version;
    @ProtoField(3)
    public MoziActionInfoModel actionInfo;
    @ProtoField(4)
    public MoziVersionModel versionModel;
    @ProtoField(5)
    public List<MoziFunctionDetailModel> functionDetailList;
    /**
     * licenseMap is text here, as in MoziConfInfoModel's field 6, so whatever it holds has to be
     * parsed by the reader.
     */
    @ProtoField(6)
    public String licenseMap;

    @Override
    @SuppressWarnings("unchecked")
    public void decode(int index, Object value) {
        switch (index) {
            case 1:
                this.conferenceId = (String) value;
                return;
            case 2:
                this.version = (Long) value;
                return;
            case 3:
                this.actionInfo = (MoziActionInfoModel) value;
                return;
            case 4:
                this.versionModel = (MoziVersionModel) value;
                return;
            // The raw List cast does not check elements, so any List passes. An element of the
            // wrong type fails only when it is read as MoziFunctionDetailModel.
            case 5:
                this.functionDetailList = (List) value;
                return;
            case 6:
                this.licenseMap = (String) value;
                return;
            default:
                return;
        }
    }
}
