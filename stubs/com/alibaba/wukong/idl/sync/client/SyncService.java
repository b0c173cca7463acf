/*
 * Stand-in for the IM SDK's sync IDL service SyncService (Alibaba's wukong SDK, not served): the
 * calls that the legacy sync (SyncRequestQueue, SyncRpcImpl) makes through ServiceLocator2, each
 * answered on its listener: the data after a position, the server's current position, and the
 * ack of a position.
 */
package com.alibaba.wukong.idl.sync.client;

import com.alibaba.wukong.idl.sync.models.SyncInfoModel;
import com.alibaba.wukong.idl.sync.models.SyncPushPackageModel;

import unnamed.ResultCallback5;
import unnamed.RpcService;

public interface SyncService extends RpcService {
    void getDiff(SyncInfoModel model, ResultCallback5<SyncPushPackageModel> listener);

    void getState(SyncInfoModel model, ResultCallback5<SyncInfoModel> listener);

    void ackDiff(SyncInfoModel model, ResultCallback5<Void> listener);
}
