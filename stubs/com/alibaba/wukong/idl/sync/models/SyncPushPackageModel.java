/*
 * Stand-in for the IM SDK's sync IDL model SyncPushPackageModel (Alibaba's wukong SDK, not
 * served): the data a sync push carries and whether more follows. Called members only.
 */
package com.alibaba.wukong.idl.sync.models;

import java.util.List;

public class SyncPushPackageModel {
    public Long startSeq;
    public Long endSeq;
    public Long maxPts;
    public Long maxHighPts;
    public Long timestamp;
    public List<SyncDataModel> data;
    public Boolean hasMore;
    /** The oldest create time the server keeps for the unit (MinCreateTimeStore saves it). */
    public Long minCreateTime;
}
