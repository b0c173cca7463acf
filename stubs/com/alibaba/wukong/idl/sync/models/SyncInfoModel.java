/*
 * Stand-in for the IM SDK's sync IDL model SyncInfoModel (Alibaba's wukong SDK, not served): one
 * topic's sync position (seq, pts, high-priority pts, time, tag) as the sync IDL service takes and
 * returns it. Called members only.
 */
package com.alibaba.wukong.idl.sync.models;

public class SyncInfoModel {
    public String topic;
    public String unit;
    public Long seq;
    public Long pts;
    public Long highPts;
    public Long timestamp;
    public String tag;
}
