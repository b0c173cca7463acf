/*
 * Carries a paged mission list query, mapped to field numbers 1, 2, 3 and 6. The fields are a
 * cursor, a page size, a direction and a flag to leave out empty missions.
 */
package com.obtaren.qwnote.dinger.audiomemo.rpc.model;

import unnamed.ProtoMessage;
import unnamed.ProtoField;

/**
 * 分页获取任务列表请求模型。
 */
public final class GetMissionListReqModel implements ProtoMessage {

    /**
     * 分页游标。
     */
    @ProtoField(1)
    public String cursor;

    /**
     * 每页条数。
     */
    @ProtoField(2)
    public Integer pageSize;

    /**
     * 分页方向。
     */
    @ProtoField(3)
    public Integer direction;

    /**
     * 是否排除内容为空的任务。
     */
    @ProtoField(6)
    public Boolean excludeEmptyItems;

    /**
     * 按字段编号解码字段值。
     *
     * @param fieldNumber 字段编号。
     * @param value 字段值。
     */
    @Override
    public void decode(int fieldNumber, Object value) {
        switch (fieldNumber) {
            case 1:
                cursor = (String) value;
                break;
            case 2:
                pageSize = (Integer) value;
                break;
            case 3:
                direction = (Integer) value;
                break;
            // Field 6 follows 3 directly in the numbering, so numbers 4 and 5 fall to default and
            // are ignored.
            case 6:
                excludeEmptyItems = (Boolean) value;
                break;
            default:
                break;
        }
    }
}
