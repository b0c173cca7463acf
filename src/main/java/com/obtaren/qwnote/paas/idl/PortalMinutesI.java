/*
 * Declares the RPC service behind the minutes portal: search, home and tag list pages, collected
 * lists, details, paragraph edits, downloads, playback, meeting briefs, collecting and deletion.
 * Every method returns void and takes a ResultCallback5 as its last parameter, typed Void where no
 * model comes back. The home list and the tag list share FetchMinutesDataListRspModel, so both
 * pages read the same offset and hasMore fields. Only the home tab list uses an untyped Map
 * request and a JSONObject result. Most request models come from the detail package, while the
 * home, tag and collected list requests come from the home package.
 */
package com.obtaren.qwnote.paas.idl;

import com.obtaren.qwnote.paas.detail.rpc.model.CollectMinutesReqModel;
import com.obtaren.qwnote.paas.detail.rpc.model.CollectMinutesRspModel;
import com.obtaren.qwnote.paas.detail.rpc.model.DeleteMinutesTaskRequest;
import com.obtaren.qwnote.paas.detail.rpc.model.GetMinutesIncognitoSettingRequestModel;
import com.obtaren.qwnote.paas.detail.rpc.model.GetMinutesIncognitoSettingResponseModel;
import com.obtaren.qwnote.paas.detail.rpc.model.MeetingBriefResponse;
import com.obtaren.qwnote.paas.detail.rpc.model.MinutesBatchUpdateParagraphNickNameRequestModel;
import com.obtaren.qwnote.paas.detail.rpc.model.MinutesBatchUpdateParagraphNickNameResponseModel;
import com.obtaren.qwnote.paas.detail.rpc.model.MinutesDetailByMinuteIdReqModel;
import com.obtaren.qwnote.paas.detail.rpc.model.MinutesDetailByMinuteIdRspModel;
import com.obtaren.qwnote.paas.detail.rpc.model.MinutesDetailRequestV2;
import com.obtaren.qwnote.paas.detail.rpc.model.MinutesTaskDetailModelV2;
import com.obtaren.qwnote.paas.detail.rpc.model.MinutesUpdateParagraphRequestModel;
import com.obtaren.qwnote.paas.detail.rpc.model.MinutesUpdateParagraphResponseModel;
import com.obtaren.qwnote.paas.detail.rpc.model.QueryDownloadUrlRequest;
import com.obtaren.qwnote.paas.detail.rpc.model.QueryDownloadUrlResponse;
import com.obtaren.qwnote.paas.detail.rpc.model.QueryPlayInfo;
import com.obtaren.qwnote.paas.detail.rpc.model.QuerySpeakerAudioPreviewRequestModel;
import com.obtaren.qwnote.paas.detail.rpc.model.SpeakerAudioPreviewResponseModel;
import com.obtaren.qwnote.paas.detail.rpc.model.TranslateMeetingBriefRequestModel;
import com.obtaren.qwnote.paas.detail.rpc.model.UpdateDetailTranslateLanguageRequestModel;
import com.obtaren.qwnote.paas.home.rpc.model.FetchMinutesDataListReqModel;
import com.obtaren.qwnote.paas.home.rpc.model.FetchMinutesDataListRspModel;
import com.obtaren.qwnote.paas.home.rpc.model.FetchMinutesListByTagReqModel;
import com.obtaren.qwnote.paas.home.rpc.model.QueryCollectedMinutesReqModel;
import com.obtaren.qwnote.paas.home.rpc.model.QueryCollectedMinutesRspModel;
import com.obtaren.qwnote.paas.search.idl.SearchA1MinutesReqModel;
import com.obtaren.qwnote.paas.search.idl.SearchA1MinutesRspModel;

import java.util.Map;

import org.json.JSONObject;

import unnamed.ResultCallback5;
import unnamed.RpcService;
import unnamed.ServiceDomain;

@ServiceDomain("DD")
public interface PortalMinutesI extends RpcService {

    // 搜索纪要列表
    void searchA1Minutes(
            SearchA1MinutesReqModel request,
            ResultCallback5<SearchA1MinutesRspModel> callback);

    // 首页请求
    void fetchMinutesDataList(
            FetchMinutesDataListReqModel request,
            ResultCallback5<FetchMinutesDataListRspModel> callback);

    // 首页tags列表
    void getHomeTabList(
            Map<String, Object> request,
            ResultCallback5<JSONObject> callback);

    // 按tag拉取纪要列表
    void fetchMinutesListByTag(
            FetchMinutesListByTagReqModel request,
            ResultCallback5<FetchMinutesDataListRspModel> callback);

    // 查询纪要详情
    void minutesDetailV2(
            MinutesDetailRequestV2 request,
            ResultCallback5<MinutesTaskDetailModelV2> callback);

    /**
     * Overloaded with the deleteTaskV2 at the end of the interface, which takes the home package's
     * DeleteMinutesTaskRequest; this one takes the detail package's class. Java picks the overload
     * from the argument's static type, so passing a bare null fails to compile without a cast.
     */
    void deleteTaskV2(
            DeleteMinutesTaskRequest request,
            ResultCallback5<Void> callback);

    // 修改编辑段落接口
    void updateParagraph(MinutesUpdateParagraphRequestModel request,
                         ResultCallback5<MinutesUpdateParagraphResponseModel> callback);

    // 批量修改段落昵称接口
    void batchUpdateParagraphNickName(MinutesBatchUpdateParagraphNickNameRequestModel request,
                                      ResultCallback5<MinutesBatchUpdateParagraphNickNameResponseModel> callback);

    // 获取下载链接
    void queryDownloadUrl(
            QueryDownloadUrlRequest request,
            ResultCallback5<QueryDownloadUrlResponse> callback
    );

    /**
     * Unlike most calls, it takes a bare paragraph id String rather than a request model, and
     * returns QueryPlayInfo.
     */
    void queryPlayInfo(
            String paragraphId,
            ResultCallback5<QueryPlayInfo> callback
    );

    void getMinutesIncognitoSetting(
            GetMinutesIncognitoSettingRequestModel request,
            ResultCallback5<GetMinutesIncognitoSettingResponseModel> callback);

    /**
     * Takes the minutes id as a bare String; translateMeetingBrief returns the same
     * MeetingBriefResponse type, so one handler can read the result of either call.
     */
    void queryMeetingBrief(String minutesId, ResultCallback5<MeetingBriefResponse> callback);

    void translateMeetingBrief(TranslateMeetingBriefRequestModel request, ResultCallback5<MeetingBriefResponse> callback);

    /**
     * The callback is typed Void, so no response model comes back from this call.
     */
    void updateDetailTranslateLanguage(UpdateDetailTranslateLanguageRequestModel request, ResultCallback5<Void> callback);

    /**
     * A second detail query, keyed by minute id, that returns its own response model rather than
     * the MinutesTaskDetailModelV2 from minutesDetailV2.
     */
    void minutesDetailByMinuteId(MinutesDetailByMinuteIdReqModel request, ResultCallback5<MinutesDetailByMinuteIdRspModel> callback);

    void querySpeakerAudioPreview(QuerySpeakerAudioPreviewRequestModel request, ResultCallback5<SpeakerAudioPreviewResponseModel> callback);

    // 收藏
    void collectMinutes(CollectMinutesReqModel request, ResultCallback5<CollectMinutesRspModel> callback);

    // 查询收藏
    void queryCollectedMinutes(QueryCollectedMinutesReqModel request, ResultCallback5<QueryCollectedMinutesRspModel> callback);

    // 删除纪要
    void deleteTaskV2(com.obtaren.qwnote.paas.home.rpc.model.DeleteMinutesTaskRequest request, ResultCallback5<Void> callback);
}
