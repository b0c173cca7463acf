/*
 * Implements MinutesDetailGateway by sending each call either to a LiteRPC service proxy or to the
 * Kotlin interface's DefaultImpls body. A proxy is looked up through the injected services
 * function each time a request method runs. RpcResults adapts the reply: forward passes the reply
 * model through, unit drops it and reports Unit, and both turn an RPC failure into a ServiceError.
 * The DefaultImpls forwards pass this as the receiver, so any interface method those bodies call
 * lands on this class's overrides. The only state is the lookup function, so calls need no
 * particular order.
 */
package unnamed;

import com.obtaren.qwnote.paas.detail.rpc.model.CollectMinutesReqModel;
import com.obtaren.qwnote.paas.detail.rpc.model.DeleteMinutesTaskRequest;
import com.obtaren.qwnote.paas.detail.rpc.model.GetMarkedSpeakerListRequestModel;
import com.obtaren.qwnote.paas.detail.rpc.model.GetMarkedSpeakerListResponseModel;
import com.obtaren.qwnote.paas.detail.rpc.model.GetMinutesIncognitoSettingRequestModel;
import com.obtaren.qwnote.paas.detail.rpc.model.GetMinutesIncognitoSettingResponseModel;
import com.obtaren.qwnote.paas.detail.rpc.model.ListMinutesDetailPageTabResponseModel;
import com.obtaren.qwnote.paas.detail.rpc.model.MeetingBriefResponse;
import com.obtaren.qwnote.paas.detail.rpc.model.MinutesBatchUpdateParagraphNickNameRequestModel;
import com.obtaren.qwnote.paas.detail.rpc.model.MinutesBatchUpdateParagraphNickNameResponseModel;
import com.obtaren.qwnote.paas.detail.rpc.model.MinutesDetailByMinuteIdReqModel;
import com.obtaren.qwnote.paas.detail.rpc.model.MinutesDetailByMinuteIdRspModel;
import com.obtaren.qwnote.paas.detail.rpc.model.MinutesDetailPageTabModel;
import com.obtaren.qwnote.paas.detail.rpc.model.MinutesDetailRequestV2;
import com.obtaren.qwnote.paas.detail.rpc.model.MinutesExportLocalRequestModel;
import com.obtaren.qwnote.paas.detail.rpc.model.MinutesExportLocalResponseModel;
import com.obtaren.qwnote.paas.detail.rpc.model.MinutesLanguageRequestModel;
import com.obtaren.qwnote.paas.detail.rpc.model.MinutesLanguageResponseModel;
import com.obtaren.qwnote.paas.detail.rpc.model.MinutesParagraphModel;
import com.obtaren.qwnote.paas.detail.rpc.model.MinutesParagraphRequestModel;
import com.obtaren.qwnote.paas.detail.rpc.model.MinutesParagraphResponseModel;
import com.obtaren.qwnote.paas.detail.rpc.model.MinutesParagraphTranslateRequestModel;
import com.obtaren.qwnote.paas.detail.rpc.model.MinutesSentenceModel;
import com.obtaren.qwnote.paas.detail.rpc.model.MinutesSpeakerDisplayModel;
import com.obtaren.qwnote.paas.detail.rpc.model.MinutesTaskDetailModelV2;
import com.obtaren.qwnote.paas.detail.rpc.model.MinutesUpdateParagraphRequestModel;
import com.obtaren.qwnote.paas.detail.rpc.model.MinutesUpdateParagraphResponseModel;
import com.obtaren.qwnote.paas.detail.rpc.model.MinutesWordModel;
import com.obtaren.qwnote.paas.detail.rpc.model.ParagraphID;
import com.obtaren.qwnote.paas.detail.rpc.model.PortalTaskModel;
import com.obtaren.qwnote.paas.detail.rpc.model.QueryDownloadUrlRequest;
import com.obtaren.qwnote.paas.detail.rpc.model.QueryDownloadUrlResponse;
import com.obtaren.qwnote.paas.detail.rpc.model.QueryMinutesFeedbackRequestModel;
import com.obtaren.qwnote.paas.detail.rpc.model.QueryMinutesFeedbackResponseModel;
import com.obtaren.qwnote.paas.detail.rpc.model.QueryPlayInfo;
import com.obtaren.qwnote.paas.detail.rpc.model.QuerySpeakerAudioPreviewRequestModel;
import com.obtaren.qwnote.paas.detail.rpc.model.SpeakerAudioPreviewResponseModel;
import com.obtaren.qwnote.paas.detail.rpc.model.SubmitMinutesFeedbackRequestModel;
import com.obtaren.qwnote.paas.detail.rpc.model.SubmitMinutesFeedbackResponseModel;
import com.obtaren.qwnote.paas.detail.rpc.model.SummaryResultVO;
import com.obtaren.qwnote.paas.detail.rpc.model.TranslateMeetingBriefRequestModel;
import com.obtaren.qwnote.paas.detail.rpc.model.UpdateDetailTranslateLanguageRequestModel;
import com.obtaren.qwnote.paas.record.idl.MinutesNoteDetailModel;
import com.obtaren.qwnote.paas.record.idl.MoziQueryNoteListReqModel;
import com.obtaren.qwnote.paas.record.idl.MoziQueryNoteListRspModel;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import com.obtaren.qwnote.paas.detail.rpc.service.MinutesAppI;
import com.obtaren.qwnote.paas.detail.rpc.service.MinutesExportAppI;
import com.obtaren.qwnote.paas.detail.rpc.service.MinutesMarkedSpeakerI;
import com.obtaren.qwnote.paas.idl.PortalMinutesI;

/**
 * The minutes detail gateway over the backend: each request method calls its LiteRPC service
 * (PortalMinutesI, MinutesAppI, MinutesExportAppI, MinutesMarkedSpeakerI); the higher-level
 * methods are the interface's default bodies over those requests.
 */
public final class RpcMinutesDetailGateway implements MinutesDetailGateway {
    /** Hands out the RPC service proxies (the app passes the LiteRPC runtime's getService). */
    private final Function1<Class<?>, Object> services;

    /**
     * The function maps a service interface class to its proxy. It is stored as given and only
     * invoked later inside service(), so a lookup that fails shows up on the first request, not at
     * construction.
     */
    public RpcMinutesDetailGateway(@NotNull Function1<Class<?>, Object> services) {
        this.services = services;
    }

    /**
     * Class.cast checks the looked-up object at runtime, so a function that returns an object of
     * another type throws ClassCastException here rather than inside the RPC call; nothing is
     * cached, each request looks its proxy up again.
     */
    private <T> T service(Class<T> serviceClass) {
        return serviceClass.cast(services.invoke(serviceClass));
    }

    /**
     * Java classes do not inherit the bodies of a Kotlin interface compiled to DefaultImpls, so
     * each such method here forwards explicitly with this as the receiver. Dropping a forward
     * leaves the method abstract and the class no longer compiles. No service is looked up here;
     * turning a PortalTaskModel into a DetailState happens entirely in the default body.
     */
    @Override
    public DetailState toDetailState(@NotNull PortalTaskModel portalTaskModel){
        return MinutesDetailGateway.DefaultImpls.toDetailState(this, portalTaskModel);
    }

    /**
     * Both callback and the optional onNoteLoaded hook are handed through unchanged; this class
     * adds no threading, retry or error mapping of its own.
     */
    @Override
    public void loadDetail(@NotNull DetailEntry input, @NotNull ResultCallback<DetailState> callback, @Nullable Function2<? super DetailState, ? super ResultCallback<List<MinutesNoteDetailModel>>, Unit> onNoteLoaded){
        MinutesDetailGateway.DefaultImpls.loadDetail(this, input, callback, onNoteLoaded);
    }

    /**
     * Takes only the task uuid; building any request model from it is left to the default body.
     */
    @Override
    public void loadPortalTask(@NotNull String taskUuid, @NotNull ResultCallback<PortalTaskModel> callback){
        MinutesDetailGateway.DefaultImpls.loadPortalTask(this, taskUuid, callback);
    }

    /**
     * Although it takes a ready request model like the RPC forwards below, it goes through the
     * default body rather than a proxy, so this class calls no note service directly.
     */
    @Override
    public void queryNoteList(@NotNull MoziQueryNoteListReqModel moziQueryNoteListReqModel, @NotNull ResultCallback<MoziQueryNoteListRspModel> resultCallback){
        MinutesDetailGateway.DefaultImpls.queryNoteList(this, moziQueryNoteListReqModel, resultCallback);
    }

    /**
     * Uuid-only variant of note loading, again left to the default body, which receives this and
     * so can reach queryNoteList above.
     */
    @Override
    public void loadNoteList(@NotNull String taskUuid, @NotNull ResultCallback<List<MinutesNoteDetailModel>> callback){
        MinutesDetailGateway.DefaultImpls.loadNoteList(this, taskUuid, callback);
    }

    /**
     * PortalMinutesI names this call minutesDetailByMinuteId. forward hands the reply model to
     * callback as is and maps a failed call to a ServiceError whose code falls back to "-1".
     */
    @Override
    public void getDetailByMinuteId(@NotNull MinutesDetailByMinuteIdReqModel request, @NotNull ResultCallback<MinutesDetailByMinuteIdRspModel> callback){
        service(PortalMinutesI.class).minutesDetailByMinuteId(request, RpcResults.forward(callback));
    }

    /**
     * Sends the request model straight to PortalMinutesI.updateParagraph. Not to be confused with
     * updateParagraphItems, which goes through the default body and answers with a list of
     * paragraph models.
     */
    @Override
    public void updateParagraph(@NotNull MinutesUpdateParagraphRequestModel minutesUpdateParagraphRequestModel, @NotNull ResultCallback<MinutesUpdateParagraphResponseModel> resultCallback){
        service(PortalMinutesI.class).updateParagraph(minutesUpdateParagraphRequestModel, RpcResults.forward(resultCallback));
    }

    /**
     * Only the uuid is sent, as a plain string argument rather than a request model.
     */
    @Override
    public void queryPlayInfo(@NotNull String uuid, @NotNull ResultCallback<QueryPlayInfo> callback){
        service(PortalMinutesI.class).queryPlayInfo(uuid, RpcResults.forward(callback));
    }

    /**
     * The only call routed to MinutesExportAppI, whose method is minutesExportLocal.
     */
    @Override
    public void exportLocal(@NotNull MinutesExportLocalRequestModel minutesExportLocalRequestModel, @NotNull ResultCallback<MinutesExportLocalResponseModel> resultCallback){
        service(MinutesExportAppI.class).minutesExportLocal(minutesExportLocalRequestModel, RpcResults.forward(resultCallback));
    }

    /**
     * Maps to MinutesAppI.minutesSupportLanguages. loadLanguages further down takes just a uuid
     * and uses the default body instead.
     */
    @Override
    public void loadLanguageList(@NotNull MinutesLanguageRequestModel minutesLanguageRequestModel, @NotNull ResultCallback<MinutesLanguageResponseModel> resultCallback){
        service(MinutesAppI.class).minutesSupportLanguages(minutesLanguageRequestModel, RpcResults.forward(resultCallback));
    }

    /**
     * Answers with the same MeetingBriefResponse type as queryMeetingBrief, but takes a
     * TranslateMeetingBriefRequestModel.
     */
    @Override
    public void translateMeetingBrief(@NotNull TranslateMeetingBriefRequestModel request, @NotNull ResultCallback<MeetingBriefResponse> callback){
        service(PortalMinutesI.class).translateMeetingBrief(request, RpcResults.forward(callback));
    }

    /**
     * MinutesAppI calls this minutesParagraphList. translateParagraphs below gets the same
     * response type from minutesParagraphTranslateList.
     */
    @Override
    public void queryParagraphs(@NotNull MinutesParagraphRequestModel request, @NotNull ResultCallback<MinutesParagraphResponseModel> callback){
        service(MinutesAppI.class).minutesParagraphList(request, RpcResults.forward(callback));
    }

    /**
     * unit discards whatever the RPC returns and reports Unit.INSTANCE. setCollected further down,
     * which takes a uuid and a flag, is the default-body entry point.
     */
    @Override
    public void collectMinutes(@NotNull CollectMinutesReqModel collectMinutesReqModel, @NotNull ResultCallback<Unit> resultCallback){
        service(PortalMinutesI.class).collectMinutes(collectMinutesReqModel, RpcResults.unit(resultCallback));
    }

    /**
     * Goes to PortalMinutesI.deleteTaskV2 and reports Unit on success. deleteTask, which takes
     * uuid, id and type separately, runs the default body instead.
     */
    @Override
    public void deleteMinutesTask(@NotNull DeleteMinutesTaskRequest deleteMinutesTaskRequest, @NotNull ResultCallback<Unit> resultCallback){
        service(PortalMinutesI.class).deleteTaskV2(deleteMinutesTaskRequest, RpcResults.unit(resultCallback));
    }

    /**
     * Request and reply models pass through unchanged, so any URL in the reply reaches the caller
     * exactly as the RPC layer delivered it.
     */
    @Override
    public void queryDownloadUrl(@NotNull QueryDownloadUrlRequest queryDownloadUrlRequest, @NotNull ResultCallback<QueryDownloadUrlResponse> resultCallback){
        service(PortalMinutesI.class).queryDownloadUrl(queryDownloadUrlRequest, RpcResults.forward(resultCallback));
    }

    /**
     * The PortalMinutesI method is getMinutesIncognitoSetting, and the reply model reaches the
     * caller untouched.
     */
    @Override
    public void getIncognitoSetting(@NotNull GetMinutesIncognitoSettingRequestModel getMinutesIncognitoSettingRequestModel, @NotNull ResultCallback<GetMinutesIncognitoSettingResponseModel> resultCallback){
        service(PortalMinutesI.class).getMinutesIncognitoSetting(getMinutesIncognitoSettingRequestModel, RpcResults.forward(resultCallback));
    }

    /**
     * The list of MeetingBriefItem is built by the default body; the raw MeetingBriefResponse
     * comes from queryMeetingBrief just below.
     */
    @Override
    public void loadMeetingBriefItems(@NotNull String taskUuid, @NotNull ResultCallback<List<MeetingBriefItem>> resultCallback){
        MinutesDetailGateway.DefaultImpls.loadMeetingBriefItems(this, taskUuid, resultCallback);
    }

    /**
     * Passes the task uuid as a bare string, like queryPlayInfo.
     */
    @Override
    public void queryMeetingBrief(@NotNull String taskUuid, @NotNull ResultCallback<MeetingBriefResponse> callback){
        service(PortalMinutesI.class).queryMeetingBrief(taskUuid, RpcResults.forward(callback));
    }

    /**
     * The MinutesTranslateLanguages result comes from the default body, not directly from any
     * proxy reply.
     */
    @Override
    public void loadLanguages(@NotNull String taskUuid, @NotNull ResultCallback<MinutesTranslateLanguages> resultCallback){
        MinutesDetailGateway.DefaultImpls.loadLanguages(this, taskUuid, resultCallback);
    }

    /**
     * paragraphUuid may be null, while startTime and pageSize are primitives. All paging arguments
     * go to the default body unchanged, so the paging rules live there.
     */
    @Override
    public void loadTranscript(@NotNull String taskUuid, @Nullable Long paragraphUuid, long startTime, int pageSize, @NotNull ResultCallback<MinutesTranscriptPage> resultCallback){
        MinutesDetailGateway.DefaultImpls.loadTranscript(this, taskUuid, paragraphUuid, startTime, pageSize, resultCallback);
    }

    /**
     * Takes the same paging arguments as loadTranscript plus a target language and a mode string,
     * each forwarded without any check here.
     */
    @Override
    public void loadTranslate(@NotNull String taskUuid, @NotNull String language, @Nullable Long paragraphUuid, long startTime, @NotNull String mode, int pageSize, @NotNull ResultCallback<MinutesTranslatePage> resultCallback){
        MinutesDetailGateway.DefaultImpls.loadTranslate(this, taskUuid, language, paragraphUuid, startTime, mode, pageSize, resultCallback);
    }

    /**
     * Calls MinutesAppI.minutesParagraphTranslateList; the caller builds the translate request
     * model itself.
     */
    @Override
    public void translateParagraphs(@NotNull MinutesParagraphTranslateRequestModel minutesParagraphTranslateRequestModel, @NotNull ResultCallback<MinutesParagraphResponseModel> resultCallback){
        service(MinutesAppI.class).minutesParagraphTranslateList(minutesParagraphTranslateRequestModel, RpcResults.forward(resultCallback));
    }

    /**
     * version may be null and is passed through; sourceLanguage and targetLanguage are not
     * compared with each other here.
     */
    @Override
    public void loadTranslatedChapters(@NotNull String taskUuid, @NotNull String sourceLanguage, @NotNull String targetLanguage, @Nullable String version, @NotNull ResultCallback<List<MeetingBriefItem>> resultCallback){
        MinutesDetailGateway.DefaultImpls.loadTranslatedChapters(this, taskUuid, sourceLanguage, targetLanguage, version, resultCallback);
    }

    @Override
    public void updateParagraphItems(@NotNull MinutesUpdateParagraphRequestModel minutesUpdateParagraphRequestModel, @NotNull ResultCallback<List<MinutesParagraphModel>> resultCallback){
        MinutesDetailGateway.DefaultImpls.updateParagraphItems(this, minutesUpdateParagraphRequestModel, resultCallback);
    }

    /**
     * taskId may be null while taskUuid is required; type is a free string forwarded as given.
     */
    @Override
    public void loadSpeakers(@Nullable Long taskId, @NotNull String taskUuid, @NotNull String type, @NotNull ResultCallback<List<SpeakerInfo>> resultCallback){
        MinutesDetailGateway.DefaultImpls.loadSpeakers(this, taskId, taskUuid, type, resultCallback);
    }

    /**
     * The only call routed to MinutesMarkedSpeakerI. loadMarkedSpeakers is the default-body method
     * whose result is a list of strings.
     */
    @Override
    public void getMarkedSpeakerList(@NotNull GetMarkedSpeakerListRequestModel getMarkedSpeakerListRequestModel, @NotNull ResultCallback<GetMarkedSpeakerListResponseModel> resultCallback){
        service(MinutesMarkedSpeakerI.class).getMarkedSpeakerList(getMarkedSpeakerListRequestModel, RpcResults.forward(resultCallback));
    }

    /**
     * Takes a speaker id and a task uuid only; no request model for querySpeakerAudioPreview is
     * built in this class.
     */
    @Override
    public void loadSpeakerAudio(@NotNull String taskUuid, @NotNull String speakerId, @NotNull ResultCallback<SpeakerAudioPreview> resultCallback){
        MinutesDetailGateway.DefaultImpls.loadSpeakerAudio(this, taskUuid, speakerId, resultCallback);
    }

    /**
     * Sent to PortalMinutesI, not MinutesMarkedSpeakerI, even though it concerns a speaker.
     */
    @Override
    public void querySpeakerAudioPreview(@NotNull QuerySpeakerAudioPreviewRequestModel querySpeakerAudioPreviewRequestModel, @NotNull ResultCallback<SpeakerAudioPreviewResponseModel> resultCallback){
        service(PortalMinutesI.class).querySpeakerAudioPreview(querySpeakerAudioPreviewRequestModel, RpcResults.forward(resultCallback));
    }

    /**
     * Shares its name with the PortalMinutesI RPC but does not call it directly. It takes loose
     * fields (paragraph list, single paragraph, old and new nickname, applyAll) and runs the
     * default body; the RPC itself is reached through batchUpdateNickName.
     */
    @Override
    public void batchUpdateParagraphNickName(@NotNull String taskUuid, @NotNull List<ParagraphID> paragraphIds, @Nullable ParagraphID paragraphId, @Nullable String oldNickName, @NotNull String newNickName, boolean applyAll, @NotNull ResultCallback<MinutesBatchUpdateParagraphNickNameResponseModel> resultCallback){
        MinutesDetailGateway.DefaultImpls.batchUpdateParagraphNickName(this, taskUuid, paragraphIds, paragraphId, oldNickName, newNickName, applyAll, resultCallback);
    }

    /**
     * The caller supplies the complete request model; nothing here fills in fields from loose
     * arguments.
     */
    @Override
    public void batchUpdateNickName(@NotNull MinutesBatchUpdateParagraphNickNameRequestModel minutesBatchUpdateParagraphNickNameRequestModel, @NotNull ResultCallback<MinutesBatchUpdateParagraphNickNameResponseModel> resultCallback){
        service(PortalMinutesI.class).batchUpdateParagraphNickName(minutesBatchUpdateParagraphNickNameRequestModel, RpcResults.forward(resultCallback));
    }

    /**
     * taskId and type are both nullable boxed values and are passed through as given.
     */
    @Override
    public void deleteTask(@NotNull String taskUuid, @Nullable Long taskId, @Nullable Integer type, @NotNull ResultCallback<Unit> callback){
        MinutesDetailGateway.DefaultImpls.deleteTask(this, taskUuid, taskId, type, callback);
    }

    /**
     * This is not MinutesAppI.submitFeedback, which is reached through submitMinutesFeedback. This
     * method runs the default body with a FeedbackTarget and a submission.
     */
    @Override
    public void submitFeedback(@NotNull String taskUuid, @NotNull FeedbackTarget target, @NotNull MinutesFeedbackSubmission input, @NotNull ResultCallback<Unit> callback){
        MinutesDetailGateway.DefaultImpls.submitFeedback(this, taskUuid, target, input, callback);
    }

    /**
     * Calls MinutesAppI.queryFeedback and passes the reply model through.
     */
    @Override
    public void queryFeedback(@NotNull QueryMinutesFeedbackRequestModel request, @NotNull ResultCallback<QueryMinutesFeedbackResponseModel> callback){
        service(MinutesAppI.class).queryFeedback(request, RpcResults.forward(callback));
    }

    @Override
    public void submitMinutesFeedback(@NotNull SubmitMinutesFeedbackRequestModel request, @NotNull ResultCallback<SubmitMinutesFeedbackResponseModel> callback){
        service(MinutesAppI.class).submitFeedback(request, RpcResults.forward(callback));
    }

    /**
     * loadTranscriptFeedback and saveFeedback below both run default bodies, so no RPC is named
     * for them in this class.
     */
    @Override
    public void loadTranscriptFeedback(@NotNull String taskUuid, @NotNull ResultCallback<Feedback> callback){
        MinutesDetailGateway.DefaultImpls.loadTranscriptFeedback(this, taskUuid, callback);
    }

    @Override
    public void saveFeedback(@NotNull String taskUuid, @NotNull Feedback feedback, @NotNull ResultCallback<Unit> callback){
        MinutesDetailGateway.DefaultImpls.saveFeedback(this, taskUuid, feedback, callback);
    }

    @Override
    public void setCollected(@NotNull String taskUuid, boolean collected, @NotNull ResultCallback<Unit> callback){
        MinutesDetailGateway.DefaultImpls.setCollected(this, taskUuid, collected, callback);
    }

    /**
     * The language and the enabled flag go to the default body. updateDetailTranslateLanguage
     * below is the method that reaches PortalMinutesI directly and reports only Unit.
     */
    @Override
    public void setTranslateLanguage(@NotNull String taskUuid, @NotNull String language, boolean enabled, @NotNull ResultCallback<Unit> resultCallback){
        MinutesDetailGateway.DefaultImpls.setTranslateLanguage(this, taskUuid, language, enabled, resultCallback);
    }

    @Override
    public void updateDetailTranslateLanguage(@NotNull UpdateDetailTranslateLanguageRequestModel updateDetailTranslateLanguageRequestModel, @NotNull ResultCallback<Unit> resultCallback){
        service(PortalMinutesI.class).updateDetailTranslateLanguage(updateDetailTranslateLanguageRequestModel, RpcResults.unit(resultCallback));
    }

    @Override
    public void loadFeedback(@NotNull String taskUuid, @NotNull FeedbackTarget target, @NotNull ResultCallback<FeedbackSummary> callback){
        MinutesDetailGateway.DefaultImpls.loadFeedback(this, taskUuid, target, callback);
    }

    @Override
    public void loadMarkedSpeakers(@NotNull ResultCallback<List<String>> callback){
        MinutesDetailGateway.DefaultImpls.loadMarkedSpeakers(this, callback);
    }

    /**
     * title may be null and is passed on unchecked.
     */
    @Override
    public void exportContentUrl(@NotNull String taskUuid, @NotNull ExportContentType type, @Nullable String title, @NotNull ResultCallback<String> callback){
        MinutesDetailGateway.DefaultImpls.exportContentUrl(this, taskUuid, type, title, callback);
    }

    /**
     * Calls PortalMinutesI.minutesDetailV2 and answers with a MinutesTaskDetailModelV2. It differs
     * from getDetailByMinuteId in its RPC name and in both request and reply models.
     */
    @Override
    public void getMinutesDetail(@NotNull MinutesDetailRequestV2 request, @NotNull ResultCallback<MinutesTaskDetailModelV2> callback){
        service(PortalMinutesI.class).minutesDetailV2(request, RpcResults.forward(callback));
    }
}
