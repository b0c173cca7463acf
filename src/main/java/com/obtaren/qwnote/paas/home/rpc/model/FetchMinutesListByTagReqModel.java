/*
 * Request model for a page of minutes filtered by one tag id. It mirrors the home list request,
 * with tagId in place of belongingConditionId, and decode and toString keep the same field order.
 */
package com.obtaren.qwnote.paas.home.rpc.model;

import java.util.List;

import unnamed.ProtoField;
import unnamed.ProtoMessage;

/**
 * FetchMinutesListByTagReqModel 的rpc请求
 */
public final class FetchMinutesListByTagReqModel implements ProtoMessage {

    @ProtoField(value = 1)
    public Integer pageSize;

    @ProtoField(value = 2)
    public String offset;

    @ProtoField(value = 3)
    public String tagId;

    @ProtoField(value = 4)
    public List<String> sourceConditionIdList;

    @Override
    public void decode(int index, Object value) {
        switch (index) {
            case 1:
                this.pageSize = (Integer) value;
                break;
            case 2:
                this.offset = (String) value;
                break;
            case 3:
                this.tagId = (String) value;
                break;
            case 4:
                this.sourceConditionIdList = (List) value;
                break;
        }
    }

    /**
     * Null fields print as null, inside quotes for Strings; pageSize 20 with nothing else set
     * gives FetchMinutesListByTagReqModel{pageSize=20, offset='null', tagId='null',
     * sourceConditionIdList=null}.
     */
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("FetchMinutesListByTagReqModel{");
        sb.append("pageSize=").append(pageSize);
        sb.append(", offset='").append(offset).append('\'');
        sb.append(", tagId='").append(tagId).append('\'');
        sb.append(", sourceConditionIdList=").append(sourceConditionIdList);
        sb.append('}');
        return sb.toString();
    }
}
