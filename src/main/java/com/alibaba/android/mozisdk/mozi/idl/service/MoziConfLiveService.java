/*
 * Declares the remote contract for conference live streams. Its calls create and remove a preview,
 * create, start and stop a live, query its info and license, update layout and settings, and run a
 * combined update-and-start for group broadcast. Each of the ten calls sends one request model and
 * delivers a result model of the matching name through ResultCallback5, returning nothing itself.
 * The interface enforces no call order, and each call stands alone.
 */
package com.alibaba.android.mozisdk.mozi.idl.service;

import com.alibaba.android.mozisdk.mozi.idl.models.live.MoziCreateLivePreviewRequestModel;
import com.alibaba.android.mozisdk.mozi.idl.models.live.MoziCreateLivePreviewResultModel;
import com.alibaba.android.mozisdk.mozi.idl.models.live.MoziCreateLiveRequestModel;
import com.alibaba.android.mozisdk.mozi.idl.models.live.MoziCreateLiveResultModel;
import com.alibaba.android.mozisdk.mozi.idl.models.live.MoziQueryLiveInfoRequestModel;
import com.alibaba.android.mozisdk.mozi.idl.models.live.MoziQueryLiveInfoResultModel;
import com.alibaba.android.mozisdk.mozi.idl.models.live.MoziQueryLiveLicenseInfoRequestModel;
import com.alibaba.android.mozisdk.mozi.idl.models.live.MoziQueryLiveLicenseInfoResultModel;
import com.alibaba.android.mozisdk.mozi.idl.models.live.MoziRemoveLivePreviewRequestModel;
import com.alibaba.android.mozisdk.mozi.idl.models.live.MoziRemoveLivePreviewResultModel;
import com.alibaba.android.mozisdk.mozi.idl.models.live.MoziStartLiveRequestModel;
import com.alibaba.android.mozisdk.mozi.idl.models.live.MoziStartLiveResultModel;
import com.alibaba.android.mozisdk.mozi.idl.models.live.MoziStopLiveRequestModel;
import com.alibaba.android.mozisdk.mozi.idl.models.live.MoziStopLiveResultModel;
import com.alibaba.android.mozisdk.mozi.idl.models.live.MoziUpdateAndStartLiveGroupBroadcastRequestModel;
import com.alibaba.android.mozisdk.mozi.idl.models.live.MoziUpdateAndStartLiveGroupBroadcastResultModel;
import com.alibaba.android.mozisdk.mozi.idl.models.live.MoziUpdateLiveLayoutRequestModel;
import com.alibaba.android.mozisdk.mozi.idl.models.live.MoziUpdateLiveLayoutResultModel;
import com.alibaba.android.mozisdk.mozi.idl.models.live.MoziUpdateLiveSettingRequestModel;
import com.alibaba.android.mozisdk.mozi.idl.models.live.MoziUpdateLiveSettingResultModel;

import unnamed.ResultCallback5;
import unnamed.ServiceName;
import unnamed.RpcService;
import unnamed.ServiceDomain;

/**
 * Registered as MoziConfLiveAppI, a literal kept apart from the interface name.
 */
@ServiceName("MoziConfLiveAppI")
@ServiceDomain("DD")
public interface MoziConfLiveService extends RpcService {

    /**
     * The preview has its own create and remove pair, separate from createLive.
     */
    void createLivePreview(MoziCreateLivePreviewRequestModel createLivePreviewRequestModel, ResultCallback5<MoziCreateLivePreviewResultModel> resultCallback);

    void createLive(MoziCreateLiveRequestModel createLiveRequestModel, ResultCallback5<MoziCreateLiveResultModel> resultCallback);

    void removeLivePreview(MoziRemoveLivePreviewRequestModel removeLivePreviewRequestModel, ResultCallback5<MoziRemoveLivePreviewResultModel> resultCallback);

    void queryLiveInfo(MoziQueryLiveInfoRequestModel queryLiveInfoRequestModel, ResultCallback5<MoziQueryLiveInfoResultModel> resultCallback);

    /**
     * startLive and stopLive take distinct request types, so each carries its own fields rather
     * than a shared one.
     */
    void startLive(MoziStartLiveRequestModel startLiveRequestModel, ResultCallback5<MoziStartLiveResultModel> resultCallback);

    void stopLive(MoziStopLiveRequestModel stopLiveRequestModel, ResultCallback5<MoziStopLiveResultModel> resultCallback);

    void updateLiveLayout(MoziUpdateLiveLayoutRequestModel updateLiveLayoutRequestModel, ResultCallback5<MoziUpdateLiveLayoutResultModel> resultCallback);

    void updateLiveSetting(MoziUpdateLiveSettingRequestModel updateLiveSettingRequestModel, ResultCallback5<MoziUpdateLiveSettingResultModel> resultCallback);

    /**
     * The parameter is named liveLicenseInfoRequest, unlike the RequestModel suffix used by its
     * siblings.
     */
    void queryLiveLicenseInfo(MoziQueryLiveLicenseInfoRequestModel liveLicenseInfoRequest, ResultCallback5<MoziQueryLiveLicenseInfoResultModel> resultCallback);

    /**
     * One call covers both the update and the start. The parameter name
     * updateViewGroupRequestModel differs from its type name.
     */
    void updateAndStartLiveGroupBroadcast(MoziUpdateAndStartLiveGroupBroadcastRequestModel updateViewGroupRequestModel, ResultCallback5<MoziUpdateAndStartLiveGroupBroadcastResultModel> resultCallback);
}
