/*
 * RPC interface for user settings, with three calls: a single get, a batch get and an update. Each
 * takes its own request model and hands a matching response model to a callback. The request and
 * response models use Req and Rsp suffixes instead of Request and Result.
 */
package com.alibaba.android.mozisdk.mozi.idl.service;

import com.alibaba.android.mozisdk.mozi.idl.models.MinutesBatchGetUserSettingReqModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MinutesBatchGetUserSettingRspModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MinutesGetUserSettingReqModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MinutesGetUserSettingRspModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MinutesUpdateUserSettingReqModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MinutesUpdateUserSettingRspModel;

import unnamed.RpcService;
import unnamed.ResultCallback5;
import unnamed.ServiceDomain;

@ServiceDomain("DD")
public interface MinutesUserSettingI extends RpcService {
    /**
     * Batch form of getUserSetting, with its own request and response models rather than lists of
     * the single-get models.
     */
    void batchGetUserSetting(MinutesBatchGetUserSettingReqModel minutesBatchGetUserSettingReqModel, ResultCallback5<MinutesBatchGetUserSettingRspModel> callback);

    void getUserSetting(MinutesGetUserSettingReqModel minutesGetUserSettingReqModel, ResultCallback5<MinutesGetUserSettingRspModel> callback);

    /**
     * Update uses its own request model, and nothing here ties it to a later get, so the caller
     * must order a read after a write.
     */
    void updateUserSetting(MinutesUpdateUserSettingReqModel minutesUpdateUserSettingReqModel, ResultCallback5<MinutesUpdateUserSettingRspModel> callback);
}
