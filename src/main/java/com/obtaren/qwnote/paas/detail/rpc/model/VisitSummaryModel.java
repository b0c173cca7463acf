/*
 * Summarises visits: a total count, the avatars to display and whether a visit record exists. It
 * is also Serializable, so Java serialization succeeds only if the list and its elements are
 * serializable at run time.
 */
package com.obtaren.qwnote.paas.detail.rpc.model;

import java.io.Serializable;
import java.util.List;

import unnamed.ProtoField;
import unnamed.ProtoMessage;

public final class VisitSummaryModel implements ProtoMessage, Serializable {
    // 访问人数总数
    @ProtoField(1)
    public Integer totalCount;

    // 展示的用户头像信息列表
    @ProtoField(2)
    public List<AvatarInfoModel> displayAvatars;

    /**
     * Nullable Boolean; null means field 3 was not delivered.
     */
    @ProtoField(3)
    public Boolean hasVisitRecord;

    @Override
    public void decode(int fieldNumber, Object value) {
        switch (fieldNumber) {
            case 1:
                this.totalCount = (Integer) value;
                break;
            case 2:
                // The raw List cast is unchecked, so elements are not verified as AvatarInfoModel
                // here.
                this.displayAvatars = (List) value;
                break;
            case 3:
                this.hasVisitRecord = (Boolean) value;
                break;
        }
    }
}
