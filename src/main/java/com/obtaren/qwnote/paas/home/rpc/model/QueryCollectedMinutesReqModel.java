/*
 * Request model for a page of collected minutes, with page size, String offset and source
 * condition ids but no tag or belonging id. decode maps numbers 1 to 3, and toString prints all
 * three fields.
 */
package com.obtaren.qwnote.paas.home.rpc.model;

import java.util.List;

import unnamed.ProtoField;
import unnamed.ProtoMessage;

// 已收藏纪要列表请求
public final class QueryCollectedMinutesReqModel implements ProtoMessage {

    @ProtoField(value = 1)
    public Integer pageSize;

    @ProtoField(value = 2)
    public String offset;

    @ProtoField(value = 3)
    public List<String> sourceConditionIdList;

    /**
     * An index outside 1 to 3 matches no case and changes nothing, so any field whose number is
     * never passed here stays null.
     */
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
                this.sourceConditionIdList = (List) value;
                break;
        }
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("QueryCollectedMinutesReqModel{");
        sb.append("pageSize=").append(pageSize);
        sb.append(", offset='").append(offset).append('\'');
        sb.append(", sourceConditionIdList=").append(sourceConditionIdList);
        sb.append('}');
        return sb.toString();
    }
}
