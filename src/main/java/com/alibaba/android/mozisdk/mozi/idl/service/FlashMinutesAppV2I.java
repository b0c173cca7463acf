/*
 * RPC interface of thirteen calls for minutes, recording, translation and location. Each takes one
 * request model, returns nothing, and hands its result to a callback typed by the paired result
 * model. Models come from three packages: the minutes package for record, file commit, minutes
 * creation and ending, the flash subpackage for custom tabs, and the general models package for
 * the rest. getMinutesCustomExtension is the only call whose result type ends in Response rather
 * than Result.
 */
package com.alibaba.android.mozisdk.mozi.idl.service;

import com.alibaba.android.mozisdk.mozi.idl.minutes.CommitFileRequestModel;
import com.alibaba.android.mozisdk.mozi.idl.minutes.CommitFileResultModel;
import com.alibaba.android.mozisdk.mozi.idl.minutes.CreateFlashMinutesRequestModel;
import com.alibaba.android.mozisdk.mozi.idl.minutes.CreateFlashMinutesResultModel;
import com.alibaba.android.mozisdk.mozi.idl.minutes.EndMinutesRequestModel;
import com.alibaba.android.mozisdk.mozi.idl.minutes.EndMinutesResultModel;
import com.alibaba.android.mozisdk.mozi.idl.minutes.StartRecordRequestModel;
import com.alibaba.android.mozisdk.mozi.idl.minutes.StartRecordResultModel;
import com.alibaba.android.mozisdk.mozi.idl.minutes.StopRecordRequestModel;
import com.alibaba.android.mozisdk.mozi.idl.minutes.StopRecordResultModel;
import com.alibaba.android.mozisdk.mozi.idl.models.ChangeFaceToFaceTranslateLangRequestModel;
import com.alibaba.android.mozisdk.mozi.idl.models.ChangeFaceToFaceTranslateLangResultModel;
import com.alibaba.android.mozisdk.mozi.idl.models.ChangeSourceLangRequestModel;
import com.alibaba.android.mozisdk.mozi.idl.models.ChangeSourceLangResultModel;
import com.alibaba.android.mozisdk.mozi.idl.models.ChangeTranslateLangRequestModel;
import com.alibaba.android.mozisdk.mozi.idl.models.ChangeTranslateLangResultModel;
import com.alibaba.android.mozisdk.mozi.idl.models.EndFaceToFaceTranslateRequestModel;
import com.alibaba.android.mozisdk.mozi.idl.models.EndFaceToFaceTranslateResultModel;
import com.alibaba.android.mozisdk.mozi.idl.models.GetMinutesCustomExtensionRequestModel;
import com.alibaba.android.mozisdk.mozi.idl.models.GetMinutesCustomExtensionResponseModel;
import com.alibaba.android.mozisdk.mozi.idl.models.StartFaceToFaceTranslateRequestModel;
import com.alibaba.android.mozisdk.mozi.idl.models.StartFaceToFaceTranslateResultModel;
import com.alibaba.android.mozisdk.mozi.idl.models.UpdateLocationRequestModel;
import com.alibaba.android.mozisdk.mozi.idl.models.UpdateLocationResultModel;
import com.alibaba.android.mozisdk.mozi.idl.models.flash.GetInProgressCustomTabsRequestModel;
import com.alibaba.android.mozisdk.mozi.idl.models.flash.GetInProgressCustomTabsResultModel;

import unnamed.RpcService;
import unnamed.ResultCallback5;
import unnamed.ServiceDomain;

@ServiceDomain("DD")
public interface FlashMinutesAppV2I extends RpcService {
    /**
     * Language change for the face-to-face translate calls. It is separate from changeSourceLang
     * and changeTranslateLang below, each of which takes its own request model.
     */
    void changeFaceToFaceTranslateLang(ChangeFaceToFaceTranslateLangRequestModel changeFaceToFaceTranslateLangRequestModel, ResultCallback5<ChangeFaceToFaceTranslateLangResultModel> callback);

    void changeSourceLang(ChangeSourceLangRequestModel changeSourceLangRequestModel, ResultCallback5<ChangeSourceLangResultModel> callback);

    void changeTranslateLang(ChangeTranslateLangRequestModel changeTranslateLangRequestModel, ResultCallback5<ChangeTranslateLangResultModel> callback);

    void commitFile(CommitFileRequestModel commitFileRequestModel, ResultCallback5<CommitFileResultModel> callback);

    void createFlashMinutes(CreateFlashMinutesRequestModel createFlashMinutesRequestModel, ResultCallback5<CreateFlashMinutesResultModel> callback);

    /**
     * Paired by name with startFaceToFaceTranslate, but each has its own models, so nothing in the
     * signatures ties an end to an earlier start.
     */
    void endFaceToFaceTranslate(EndFaceToFaceTranslateRequestModel endFaceToFaceTranslateRequestModel, ResultCallback5<EndFaceToFaceTranslateResultModel> callback);

    /**
     * Ends minutes with its own model. createFlashMinutes is the separate creation call, and this
     * interface does not enforce that order.
     */
    void endMinutes(EndMinutesRequestModel endMinutesRequestModel, ResultCallback5<EndMinutesResultModel> callback);

    void getInProgressCustomTabs(GetInProgressCustomTabsRequestModel getInProgressCustomTabsRequestModel, ResultCallback5<GetInProgressCustomTabsResultModel> callback);

    void getMinutesCustomExtension(GetMinutesCustomExtensionRequestModel getMinutesCustomExtensionRequestModel, ResultCallback5<GetMinutesCustomExtensionResponseModel> callback);

    void startFaceToFaceTranslate(StartFaceToFaceTranslateRequestModel startFaceToFaceTranslateRequestModel, ResultCallback5<StartFaceToFaceTranslateResultModel> callback);

    /**
     * Start and stop of recording are separate calls with separate models. The interface does not
     * link a stop to a prior start, so callers must keep that order.
     */
    void startRecord(StartRecordRequestModel startRecordRequestModel, ResultCallback5<StartRecordResultModel> callback);

    void stopRecord(StopRecordRequestModel stopRecordRequestModel, ResultCallback5<StopRecordResultModel> callback);

    /**
     * The only location call; its outcome arrives only through the callback, since the method
     * returns void.
     */
    void updateLocation(UpdateLocationRequestModel updateLocationRequestModel, ResultCallback5<UpdateLocationResultModel> callback);
}
