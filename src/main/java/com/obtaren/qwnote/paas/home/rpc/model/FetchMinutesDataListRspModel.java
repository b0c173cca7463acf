/*
 * Response model for one page of minutes: a String offset, a hasMore flag, the items as
 * PortalTaskModel entries and two display flags. decode fills these one field number at a time.
 */
package com.obtaren.qwnote.paas.home.rpc.model;

import com.obtaren.qwnote.paas.detail.rpc.model.PortalTaskModel;

import java.util.List;

import unnamed.ProtoField;
import unnamed.ProtoMessage;

/**
 * FetchMinutesDataList 的rpc响应
 */
public final class FetchMinutesDataListRspModel implements ProtoMessage {

    @ProtoField(value = 1)
    public String offset;

    /**
     * The Boolean fields are boxed, so a field the response never set stays null, and unboxing it
     * straight into a boolean throws NullPointerException.
     */
    @ProtoField(value = 2)
    public Boolean hasMore;

    @ProtoField(value = 3)
    public List<PortalTaskModel> itemList;

    @ProtoField(value = 4)
    public Boolean needJumpToGuidePage;

    @ProtoField(value = 5)
    public Boolean needShowRecordMinutesBubble;

    @Override
    public void decode(int index, Object value) {
        switch (index) {
            case 1:
                this.offset = (String) value;
                break;
            case 2:
                this.hasMore = (Boolean) value;
                break;
            case 3:
                this.itemList = (List) value;
                break;
            case 4:
                this.needJumpToGuidePage = (Boolean) value;
                break;
            case 5:
                this.needShowRecordMinutesBubble = (Boolean) value;
                break;
        }
    }
}
