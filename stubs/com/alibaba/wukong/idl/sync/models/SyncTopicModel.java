/*
 * Stand-in for the IM SDK's sync IDL model SyncTopicModel (Alibaba's wukong SDK, not served): a
 * topic's sync position inside a sync context (SyncContextModel). Called members only (part
 * network); toInfoModel names it under its topic as the sync service's model.
 */
package com.alibaba.wukong.idl.sync.models;

public class SyncTopicModel {
    public String unit;
    public Long seq;
    public Long pts;
    public Long highPts;
    public Long timestamp;
    public String tag;

    /** Null for a missing topic. */
    public static SyncInfoModel toInfoModel(SyncTopicModel model, String topic) {
        if (model == null) {
            return null;
        }
        SyncInfoModel info = new SyncInfoModel();
        info.topic = topic;
        info.unit = model.unit;
        info.seq = model.seq;
        info.pts = model.pts;
        info.highPts = model.highPts;
        info.timestamp = model.timestamp;
        info.tag = model.tag;
        return info;
    }
}
