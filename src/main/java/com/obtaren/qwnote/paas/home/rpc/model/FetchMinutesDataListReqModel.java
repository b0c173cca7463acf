/*
 * Request model for one page of the minutes list: page size, a String offset, a belonging
 * condition id and a list of source condition ids. decode sets one field per field number, and
 * toString renders all four fields as text.
 */
package com.obtaren.qwnote.paas.home.rpc.model;

import java.util.List;

import unnamed.ProtoField;
import unnamed.ProtoMessage;

/**
 *
 * 获取纪要列表数据的rpc请求
 *
 */
public final class FetchMinutesDataListReqModel implements ProtoMessage {

    @ProtoField(value = 1)
    public Integer pageSize;

    @ProtoField(value = 2)
    public String offset;

    @ProtoField(value = 3)
    public String belongingConditionId;

    @ProtoField(value = 4)
    public List<String> sourceConditionIdList;

    /**
     * Numbers 1 to 4 follow the annotations and other numbers are skipped. The raw List cast does
     * not check element types, so a non-String element only fails when it is read as a String.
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
                this.belongingConditionId = (String) value;
                break;
            case 4:
                this.sourceConditionIdList = (List) value;
                break;
        }
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("FetchMinutesDataListReqModel{");
        sb.append("pageSize=").append(pageSize);
        sb.append(", offset='").append(offset).append('\'');
        sb.append(", belongingConditionId='").append(belongingConditionId).append('\'');
        sb.append(", sourceConditionIdList=").append(sourceConditionIdList);
        sb.append('}');
        return sb.toString();
    }
}
