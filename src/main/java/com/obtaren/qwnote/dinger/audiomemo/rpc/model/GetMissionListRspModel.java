/*
 * Holds one page of the mission list: whether more pages exist, the cursor for the next page, and
 * the missions on this page as MissionInfoModel items.
 */
package com.obtaren.qwnote.dinger.audiomemo.rpc.model;

import java.util.List;

import unnamed.ProtoMessage;
import unnamed.ProtoField;

/**
 * 分页获取任务列表响应模型。
 */
public final class GetMissionListRspModel implements ProtoMessage {

    /**
     * 是否还有更多数据。
     */
    @ProtoField(1)
    public Boolean hasMore;

    /**
     * 下一页游标。
     */
    @ProtoField(2)
    public String cursor;

    /**
     * 任务结果列表。
     */
    @ProtoField(3)
    public List<MissionInfoModel> missionList;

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
                hasMore = (Boolean) value;
                break;
            case 2:
                cursor = (String) value;
                break;
            case 3:
                // This cast is unchecked, so the list's elements must already be decoded
                // MissionInfoModel objects.
                missionList = (List<MissionInfoModel>) value;
                break;
            // Other numbers are ignored.
            default:
                break;
        }
    }
}
